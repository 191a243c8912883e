/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry here serves:
 * only the members this project calls.
 */
package com.chad.library.adapter.base.entity;

/**
 * The same expandable item as the UI library's, under the name the app's beans use.
 */
public interface IExpandable<T> extends com.talrarel.ui.uibase.adapter.recycler.bean.IExpandable<T> {
}
