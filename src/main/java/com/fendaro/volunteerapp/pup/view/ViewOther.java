package com.fendaro.volunteerapp.pup.view;

import android.content.Context;

/**
 * Time and family filters. A time value is the findDate code ("0" to "3"); a family value is "1"
 * followed by the isFamily code.
 */
public class ViewOther extends SelectListView {

    private FilterChangeListener filterListener;

    public ViewOther(Context context) {
        // "11" and "10" are "1" followed by isFamily 1 or 0.
        super(context, "筛选", new String[]{"全部", "最近一周", "最近一个月", "最近3个月", "亲子项目", "非亲子项目"},
                new String[]{"0", "1", "2", "3", "11", "10"});
    }

    public void setOnSelectListener(FilterChangeListener listener) {
        filterListener = listener;
    }

    @Override
    void onSelected(int position, String label) {
        if (filterListener != null) {
            // Only the label is passed on; the code reaches callers as the value given to
            // OnSelectListener.
            filterListener.onFilterChanged(label);
        }
    }
}
