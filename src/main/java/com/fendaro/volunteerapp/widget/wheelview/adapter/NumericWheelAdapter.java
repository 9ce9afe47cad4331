/*
 * Shows the integers min through max on a wheel: slot index i maps to min + i, and that number is
 * turned into text by the format pattern.
 */
package com.fendaro.volunteerapp.widget.wheelview.adapter;

import android.content.Context;

/**
 * The numbers min .. max, each written with format (e.g. "%1$s年").
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private final int min;
    private final int max;
    private final String format;

    public NumericWheelAdapter(Context context, int min, int max, String format) {
        super(context);
        this.min = min;
        this.max = max;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // Both ends count, so min 1 and max 12 give 12 slots.
        return max - min + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        return String.format(format, min + index);
    }
}
