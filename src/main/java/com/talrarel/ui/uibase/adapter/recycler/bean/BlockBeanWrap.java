/*
 * Pairs any value with a block position and exposes both through IBlockBean.
 */
package com.talrarel.ui.uibase.adapter.recycler.bean;

public class BlockBeanWrap<T> implements IBlockBean{

    private int blockPosition;
    private T t;

    public BlockBeanWrap() {}

    public BlockBeanWrap(int blockPosition) {
        this.blockPosition = blockPosition;
    }

    public BlockBeanWrap(int blockPosition, T t) {
        this.blockPosition = blockPosition;
        this.t = t;
    }

    public void setBlockPosition(int blockPosition) {
        this.blockPosition = blockPosition;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    @Override
    public int getBlockPosition() {
        return this.blockPosition;
    }

    /**
     * Because the raw IBlockBean is implemented, this returns Object; it is the same value getT
     * returns, so callers must cast it.
     */
    @Override
    public Object getBlockData() {
        return t;
    }
}
