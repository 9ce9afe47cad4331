package com.fendaro.volunteerapp.widget.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the item views of a WheelView. convertView is a recycled view or null.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    /**
     * Return the view for index. Reuse convertView when it is not null.
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * The view for a slot beyond the ends of a non-cyclic wheel.
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
