/*
 * Turns a finger drag distance into a damped image bottom for DampView: the starting bottom plus
 * the offset divided by 2.5.
 */
package com.fendaro.volunteerapp.widget;

public class DampCalculator {
    final DampView view;
    private int startBottom;
    private int startLeft;

    public DampCalculator(DampView dampLayout, int startLeft, int startBottom, int toLeft, int toBottom) {
        view = dampLayout;
        this.startLeft = startLeft;
        this.startBottom = startBottom;
    }

    public int dampedOffset(float offset) {
        // For example, startBottom 300 and a 100 px drag give 300 + 40 = 340.
        return (int) (startBottom + offset / 2.5f);
    }
}
