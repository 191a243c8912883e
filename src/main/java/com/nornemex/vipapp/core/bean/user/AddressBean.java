/*
 * A delivery address that crosses Android component boundaries as a Parcel. The Parcel constructor
 * and writeToParcel move the same six fields in the same order, and Android rebuilds instances
 * through CREATOR. After creation only isDefault can change, through its setter.
 */
package com.nornemex.vipapp.core.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address; area is "province,city,district". isDefault is 1 for the user's default.
 */
public class AddressBean implements Parcelable {

    private int id;
    private String acceptName;
    private String mobile;
    private String area;
    private String address;
    private int isDefault;

    /**
     * Reads in exactly the order writeToParcel writes: an int, four strings, then an int; adding
     * or moving a field on one side only shifts every later read.
     */
    protected AddressBean(Parcel in) {
        id = in.readInt();
        acceptName = in.readString();
        mobile = in.readString();
        area = in.readString();
        address = in.readString();
        isDefault = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(acceptName);
        dest.writeString(mobile);
        dest.writeString(area);
        dest.writeString(address);
        dest.writeInt(isDefault);
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks this public static field up by name to rebuild instances; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getAcceptName() {
        return acceptName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
