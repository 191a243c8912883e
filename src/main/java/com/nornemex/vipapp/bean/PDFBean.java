/*
 * Holds a saved PDF's name, path and size, all set once by the constructor; with no setters, each
 * entry stays fixed after creation.
 */
package com.nornemex.vipapp.bean;

/**
 * A PDF file saved on the device.
 */
public class PDFBean {

    private String fileName;
    private String filePath;
    private String fileSize;

    public PDFBean(String fileName, String filePath, String fileSize) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileSize() {
        return fileSize;
    }
}
