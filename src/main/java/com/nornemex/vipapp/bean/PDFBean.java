package com.nornemex.vipapp.bean;

/**
 * A PDF file saved on the device.
 */
public class PDFBean {

    private String fileName;
    private String filePart;
    private String fileSize;

    public PDFBean(String fileName, String filePart, String fileSize) {
        this.fileName = fileName;
        this.filePart = filePart;
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePart() {
        return filePart;
    }

    public String getFileSize() {
        return fileSize;
    }
}
