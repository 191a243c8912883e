/*
 * A province area whose cities sit in a list that starts empty and is returned directly.
 */
package com.utils.picker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份，含下属城市
 */
public class Province extends Area {
    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }
}
