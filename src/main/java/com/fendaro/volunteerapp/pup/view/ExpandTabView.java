/*
 * Builds a horizontal bar of equal-width tabs, each opening a matching view in one shared
 * PopupWindow dropped below the bar. setValue must run first: it pairs titles with views by
 * position, and tapping a tab calls toggle with that position. Only one tab is open at a time,
 * tracked by openTab, which is -1 when none is open. Opening recolours the tab. Any dismissal,
 * whether by closePopup, a tap outside or the back key, reaches onDismiss, which restores the
 * colour and clears openTab.
 */
package com.fendaro.volunteerapp.pup.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A bar of tabs; a tap on a tab drops its view down in a popup, a second tap closes it.
 */
public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener {

    private static final int NORMAL_COLOR = 0xFF333333;
    private static final int OPEN_COLOR = 0xFFFF6600;

    /**
     * The same index selects a tab in both lists: tabs.get(i) opens tabViews.get(i). views
     * therefore needs at least as many entries as titles.
     */
    private final ArrayList<TextView> tabs = new ArrayList<>();
    private final ArrayList<View> tabViews = new ArrayList<>();
    /**
     * Created on the first tap and then reused; only its content view changes per tab.
     */
    private PopupWindow popupWindow;
    private int openTab = -1;

    public ExpandTabView(Context context) {
        this(context, null);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * One tab per title, showing the view at the same position.
     */
    public void setValue(ArrayList<String> titles, ArrayList<View> views) {
        // The old tabs are dropped and rebuilt, so calling this again replaces the bar rather than
        // adding to it.
        removeAllViews();
        tabs.clear();
        tabViews.clear();
        tabViews.addAll(views);
        // The 12dp vertical padding is converted to pixels. At density 2.0 it becomes 24px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setTextColor(NORMAL_COLOR);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(index);
                }
            });
            tabs.add(tab);
            // Width 0 with weight 1 gives every tab an equal share of the bar.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void toggle(int index) {
        // Read before closePopup, because dismissing runs onDismiss and resets openTab to -1.
        // Tapping the open tab therefore only closes it, while tapping another tab closes the
        // first and opens the new one.
        boolean wasOpen = openTab == index;
        closePopup();
        if (wasOpen) {
            return;
        }
        if (popupWindow == null) {
            // Full width and as tall as its content. The listener routes every dismissal to
            // onDismiss.
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            popupWindow.setOnDismissListener(this);
        }
        popupWindow.setContentView(tabViews.get(index));
        openTab = index;
        tabs.get(index).setTextColor(OPEN_COLOR);
        popupWindow.showAsDropDown(this);
    }

    @Override
    public void onDismiss() {
        // The guard skips recolouring when no tab was open.
        if (openTab >= 0) {
            tabs.get(openTab).setTextColor(NORMAL_COLOR);
        }
        openTab = -1;
    }

    public void closePopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void hidePopup() {
        closePopup();
    }

    /**
     * Returns null until a tab has been tapped once.
     */
    public PopupWindow getPopupwindow() {
        return popupWindow;
    }

    /**
     * "" for a position without a tab.
     */
    public String getTitle(int position) {
        return position < tabs.size() ? tabs.get(position).getText().toString() : "";
    }

    /**
     * Ignored for a position without a tab (e.g. before setValue).
     */
    public void setTitle(String title, int position) {
        if (position < tabs.size()) {
            tabs.get(position).setText(title);
        }
    }
}
