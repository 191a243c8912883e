package com.nornemex.vipapp.core.bean.user;

/**
 * A province with an id and a title, listed in a picker.
 */
public class ProvinceBean {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The picker shows an item by its text.
     */
    @Override
    public String toString() {
        return title;
    }
}
