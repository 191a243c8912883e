/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry here serves:
 * only the members this project calls.
 */
package com.chad.library.adapter.base.entity;

/**
 * A list item that tells its adapter which layout type it is shown with.
 */
public interface MultiItemEntity {
    int getItemType();
}
