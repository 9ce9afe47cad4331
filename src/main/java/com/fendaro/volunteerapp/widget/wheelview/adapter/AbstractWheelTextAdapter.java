/*
 * Supplies wheel items as single-line TextViews. A subclass gives the text for each index, and
 * getItem and getEmptyItem both reuse a passed-in TextView or build a new styled one. Data-set
 * observers are kept in a private DataSetObservable.
 */
package com.fendaro.volunteerapp.widget.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows each item as one line of text given by getItemText.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected final Context context;
    private final DataSetObservable observable = new DataSetObservable();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView view = getTextView(convertView);
        view.setText(getItemText(index));
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = getTextView(convertView);
        // Empty slots get the same kind of TextView with blank text, so they keep the height and
        // padding of real rows.
        view.setText("");
        return view;
    }

    private TextView getTextView(View convertView) {
        // Any TextView passed in is reused as it is, with its own style; only its text is
        // replaced.
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setTextColor(0xFF333333);
        view.setSingleLine();
        // 8dp converted to pixels, for example 16 px at density 2; the int cast drops any
        // fraction.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // DataSetObservable throws IllegalStateException when an observer is registered twice and
        // IllegalArgumentException for a null observer.
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
