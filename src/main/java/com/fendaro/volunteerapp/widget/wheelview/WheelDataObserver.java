/*
 * Passes adapter data events to the wheel, calling invalidateWheel with false on a change and true
 * on an invalidation.
 */
package com.fendaro.volunteerapp.widget.wheelview;

import android.database.DataSetObserver;

/**
 * 数据改变
 */
class WheelDataObserver extends DataSetObserver {

    final WheelView wheel;

    WheelDataObserver(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onChanged() {
        wheel.invalidateWheel(false);
    }

    @Override
    public void onInvalidated() {
        wheel.invalidateWheel(true);
    }
}
