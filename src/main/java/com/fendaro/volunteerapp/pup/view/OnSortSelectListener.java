package com.fendaro.volunteerapp.pup.view;

/**
 * Told the sort order chosen in ViewMiddle: its code ("0" to "3") and label.
 */
public interface OnSortSelectListener {
    void onSortSelected(String id, String label);
}
