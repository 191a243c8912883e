/*
 * Holds an area's id and name; the name is also the text a picker wheel shows for it.
 */
package com.utils.picker.entity;

import com.utils.picker.model.IPickerViewData;

/**
 * 地区基类：编号和名称，滚轮上显示名称
 */
public abstract class Area implements IPickerViewData {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    @Override
    public String getPickerViewText() {
        return areaName;
    }
}
