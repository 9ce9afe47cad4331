/*
 * Contract for a component that reloads its content when asked.
 */
package com.fendaro.volunteerapp.ui.activity;

public interface Refreshable {
    void onRefresh();
}
