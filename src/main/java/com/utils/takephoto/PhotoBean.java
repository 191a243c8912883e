/*
 * Carries the settings of a photo request, namely a folder path, a crop size, and whether to crop
 * and compress, and passes between components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order (string, two ints, two bytes), or values are read
 * into the wrong fields.
 */
package com.utils.takephoto;

import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 拍照参数：保存目录、裁剪输出尺寸、是否裁剪、是否压缩
 */
public class PhotoBean implements Parcelable {
    //照片保存目录
    private String filePath;
    //裁剪输出宽高
    private int outputX;
    private int outputY;
    private boolean crop;
    private boolean compress;

    /**
     * Defaults: the public Pictures folder, a 300x300 crop size, no crop, compressed.
     */
    public PhotoBean() {
        // Uses the shared Pictures directory path as it is at construction time.
        this(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath(),
                300, 300, false, true);
    }

    public PhotoBean(String filePath, int outputX, int outputY, boolean crop, boolean compress) {
        this.filePath = filePath;
        this.outputX = outputX;
        this.outputY = outputY;
        this.crop = crop;
        this.compress = compress;
    }

    protected PhotoBean(Parcel in) {
        // Java evaluates arguments left to right, matching the write order; any byte other than 0
        // reads as true.
        this(in.readString(), in.readInt(), in.readInt(), in.readByte() != 0, in.readByte() != 0);
    }

    public String getFilePath() {
        return filePath;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public boolean isCrop() {
        return crop;
    }

    public boolean isCompress() {
        return compress;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeInt(outputX);
        dest.writeInt(outputY);
        // Booleans are written as single bytes, 1 for true and 0 for false.
        dest.writeByte((byte) (crop ? 1 : 0));
        dest.writeByte((byte) (compress ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoBean> CREATOR = new Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel in) {
            return new PhotoBean(in);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };
}
