/*
 * Contract for items tied to a block position, giving that position and the block's data.
 */
package com.talrarel.ui.uibase.adapter.recycler.bean;

public interface IBlockBean<T> {

    public int getBlockPosition();
    public T getBlockData();
}
