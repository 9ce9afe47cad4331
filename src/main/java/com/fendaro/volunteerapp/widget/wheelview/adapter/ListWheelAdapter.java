/*
 * Adapts a list to the wheel: the item count is the list size, and each item's text is
 * String.valueOf its element.
 */
package com.fendaro.volunteerapp.widget.wheelview.adapter;

import android.content.Context;

import java.util.List;

/**
 * One wheel item per list element, shown as its string value.
 */
public class ListWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final List<T> items;

    public ListWheelAdapter(Context context, List<T> items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        // A null element is shown as the text null; an index outside the list makes get throw.
        return String.valueOf(items.get(index));
    }
}
