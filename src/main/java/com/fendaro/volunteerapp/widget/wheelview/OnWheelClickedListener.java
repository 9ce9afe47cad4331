package com.fendaro.volunteerapp.widget.wheelview;

/**
 * Wheel clicked listener interface.
 * The onWheelClicked() method is called whenever a wheel item is clicked
 */
public interface OnWheelClickedListener {

    /**
     * Callback method to be invoked when current item clicked
     * 当前条目
     *
     * @param wheel    the wheel view
     * @param itemIndex the item index
     */
    void onWheelClicked(WheelView wheel, int itemIndex);
}
