/*
 * A city area whose counties sit in a list that starts empty and is returned directly.
 */
package com.utils.picker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市，含下属区县
 */
public class City extends Area {
    private List<County> counties = new ArrayList<>();

    public List<County> getCounties() {
        return counties;
    }
}
