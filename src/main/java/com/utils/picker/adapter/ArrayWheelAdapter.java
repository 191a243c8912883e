/*
 * Answers a wheel's count, item and index queries straight from the wrapped list, without copying
 * or sorting it, so later changes to that list show through.
 */
package com.utils.picker.adapter;

import java.util.List;

/**
 * WheelAdapter over a list; the list is shown as given.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return items.get(index);
    }

    @Override
    public int indexOf(T option) {
        return items.indexOf(option);
    }
}
