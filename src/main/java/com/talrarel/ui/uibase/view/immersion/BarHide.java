package com.talrarel.ui.uibase.view.immersion;

/**
 * Selects which system bars to hide; FLAG_SHOW_BAR undoes any earlier hiding.
 */
public enum BarHide {
    FLAG_HIDE_STATUS_BAR, //隐藏状态栏
    FLAG_HIDE_NAVIGATION_BAR,//隐藏导航栏
    FLAG_HIDE_BAR,//隐藏状态栏、导航栏
    FLAG_SHOW_BAR//显示状态栏、导航栏,相同于取消隐藏
}
