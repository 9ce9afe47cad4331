package com.fendaro.volunteerapp.pup.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fendaro.volunteerapp.adapter.SelectionListener;
import com.fendaro.volunteerapp.adapter.SingleChoiceAdapter;

/**
 * The list shown in an ExpandTabView popup. A choice becomes the show text and is reported as its
 * label and value.
 */
public abstract class SelectListView extends LinearLayout {

    /**
     * Callers implement one of the two forms; the two-argument form hands on to the other.
     */
    public interface OnSelectListener {
        /**
         * Both forms default to doing nothing, so a listener that overrides neither receives no
         * choices.
         */
        default void getValue(String showText) {
        }

        default void getValue(String showText, String value) {
            getValue(showText);
        }
    }

    /**
     * This is package-visible so that subclasses can set their own adapter on it.
     */
    final ListView listView;
    private String showText;
    private OnSelectListener selectListener;

    /**
     * Subclasses using this form set the adapter themselves and call select on a choice.
     */
    SelectListView(Context context, String showText) {
        super(context);
        this.showText = showText;
        setBackgroundColor(Color.WHITE);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Lists the labels; the value of a row is the entry of values at its position.
     */
    SelectListView(Context context, String showText, final String[] labels, final String[] values) {
        this(context, showText);
        // labels and values are indexed by the same row position, so they must be the same length.
        SingleChoiceAdapter adapter = new SingleChoiceAdapter(context, labels,
                android.R.color.darker_gray, android.R.color.white);
        adapter.setTextSize(16);
        adapter.setSelectionListener(new SelectionListener() {
            @Override
            public void onItemSelected(View selected, int position) {
                select(position, labels[position], values[position]);
            }
        });
        listView.setAdapter(adapter);
    }

    public String getShowText() {
        return showText;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    final void select(int position, String label, String value) {
        // This is set before any listener runs, so getShowText inside a callback already returns
        // the new label.
        showText = label;
        if (selectListener != null) {
            selectListener.getValue(label, value);
        }
        // The generic listener runs first, then the subclass's typed listener.
        onSelected(position, label);
    }

    /**
     * Tells the listener of the subclass's own type.
     */
    abstract void onSelected(int position, String label);
}
