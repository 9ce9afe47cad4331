/*
 * Offers four sort orders through SelectListView. A chosen row's position is reported as a string
 * code with its label. The initial show text is "智能排序".
 */
package com.fendaro.volunteerapp.pup.view;

import android.content.Context;

/**
 * Sort orders; the value is the intelligentSort code, "0" being the default order.
 */
public class ViewMiddle extends SelectListView {

    private OnSortSelectListener sortListener;

    public ViewMiddle(Context context) {
        super(context, "智能排序", new String[]{"智能排序", "最受欢迎", "人气最多", "离我最近"},
                new String[]{"0", "1", "2", "3"});
    }

    public void setOnSelectListener(OnSortSelectListener listener) {
        sortListener = listener;
    }

    @Override
    void onSelected(int position, String label) {
        if (sortListener != null) {
            // The position as a string matches the values array. For example, "离我最近" at position 3
            // reports "3".
            sortListener.onSortSelected(String.valueOf(position), label);
        }
    }
}
