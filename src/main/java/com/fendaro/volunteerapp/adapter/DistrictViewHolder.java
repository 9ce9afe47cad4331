/*
 * Caches the name, checkbox and arrow views of one district row; createView stores it as the row's
 * tag.
 */
package com.fendaro.volunteerapp.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class DistrictViewHolder {

    final DistrictAdapter adapter;
    TextView nameView;

    CheckBox checkBox;

    ImageView arrowView;

    DistrictViewHolder(DistrictAdapter adapter) {
        this.adapter = adapter;
    }
}
