/*
 * Contract for items that hold sub-items, can be expanded or collapsed, and report a nesting
 * level.
 */
package com.talrarel.ui.uibase.adapter.recycler.bean;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();
    void setExpanded(boolean expanded);
    List<T> getSubItems();
    int getLevel();
}
