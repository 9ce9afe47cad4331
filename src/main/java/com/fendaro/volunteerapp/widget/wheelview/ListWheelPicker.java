/*
 * Shows a single wheel of strings inside the given FrameLayout and reports the index and text of
 * each newly selected item through SingleItemChangeListener.
 */
package com.fendaro.volunteerapp.widget.wheelview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.widget.wheelview.adapter.ListWheelAdapter;

import java.util.List;

public class ListWheelPicker {

    Activity activity;
    OnWheelItemSelectedListener listener;

    private View view;
    private List<String> items;

    ListWheelAdapter<String> adapter;

    public ListWheelPicker(Activity activity, FrameLayout view, OnWheelItemSelectedListener listener, List<String> items) {
        this.activity = activity;
        // This is the FrameLayout itself; setupWheel finds the wheel among the children inflated
        // into it.
        this.view = view;
        this.listener = listener;
        this.items = items;
        view.addView(LayoutInflater.from(activity).inflate(R.layout.wheel_items, null));
        setupWheel();
    }

    private void setupWheel() {
        WheelView wheelView = (WheelView) view.findViewById(R.id.wheelview_items);
        // The adapter is kept in a field because SingleItemChangeListener reads item text from it.
        adapter = new ListWheelAdapter<>(activity, items);
        wheelView.setViewAdapter(adapter);
        wheelView.setCyclic(false);
        // Only later changes are reported; the starting item is never reported.
        wheelView.addChangingListener(new SingleItemChangeListener(this));
    }
}
