/*
 * Wheel selection listener that copies the chosen nation into the nation field of
 * RegisterActivity.
 */
package com.fendaro.volunteerapp.ui;

import com.fendaro.volunteerapp.widget.wheelview.OnWheelItemSelectedListener;

class SelectItemListener implements OnWheelItemSelectedListener{
    final RegisterActivity activity;
    SelectItemListener(RegisterActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onItemSelected(int position, String item) {
        // The placeholder 请选择 (please select) counts as no choice, so it clears the field instead
        // of being shown.
        if (item.equals("请选择")) {
            activity.nationText.setText("");
        } else {
            activity.nationText.setText(item);
        }
    }

}
