/*
 * Reports the new index and its text whenever the list wheel moves, if a listener is set.
 */
package com.fendaro.volunteerapp.widget.wheelview;

class SingleItemChangeListener implements OnWheelChangedListener {
    final ListWheelPicker picker;

    SingleItemChangeListener(ListWheelPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        if (picker.listener != null) {
            // The text is taken from the adapter, so it matches what the wheel shows for that
            // index.
            picker.listener.onItemSelected(newValue, picker.adapter.getItemText(newValue).toString());
        }
    }
}
