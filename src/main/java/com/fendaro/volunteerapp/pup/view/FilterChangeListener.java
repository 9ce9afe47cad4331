package com.fendaro.volunteerapp.pup.view;

/**
 * Told the label of the filter chosen in ViewOther.
 */
public interface FilterChangeListener {
    void onFilterChanged(String label);
}
