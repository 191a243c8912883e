package com.utils.picker.model;

/**
 * Java类描述：pickerView 数据规则
 */
public interface IPickerViewData {
    /**
     * 数据需要实现此方法，pickerView显示此方法的返回值
     */
    String getPickerViewText();
}
