/*
 * Parcelable record of one download that travels as the "FileEntity" extra of the progress
 * broadcasts. The Parcel constructor reads back through the main constructor in the order
 * writeToParcel writes: id, fileName, url, length, finished. Only length and finished can change
 * after construction.
 */
package com.nornemex.vipapp.core.version;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The file being downloaded: where from, under which name, its length and how much of it is done.
 */
public class FileEntity implements Parcelable {

    private int id;
    private String fileName;
    private String url;
    private int length;
    private int finished;

    public FileEntity(int id, String fileName, String url, int length, int finished) {
        this.id = id;
        this.fileName = fileName;
        this.url = url;
        this.length = length;
        this.finished = finished;
    }

    protected FileEntity(Parcel in) {
        // Java evaluates arguments left to right, so the reads follow the written order;
        // reordering these arguments would put values into the wrong fields.
        this(in.readInt(), in.readString(), in.readString(), in.readInt(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(fileName);
        dest.writeString(url);
        dest.writeInt(length);
        dest.writeInt(finished);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds the entity from an Intent extra through this required static field.
     */
    public static final Creator<FileEntity> CREATOR = new Creator<FileEntity>() {
        @Override
        public FileEntity createFromParcel(Parcel in) {
            return new FileEntity(in);
        }

        @Override
        public FileEntity[] newArray(int size) {
            return new FileEntity[size];
        }
    };

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }
}
