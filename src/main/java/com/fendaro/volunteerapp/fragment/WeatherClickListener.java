/*
 * Click listener created with a WeatherFragment reference; its onClick body is empty.
 */
package com.fendaro.volunteerapp.fragment;

import android.view.View;

class WeatherClickListener implements View.OnClickListener{
    final WeatherFragment fragment;

    WeatherClickListener(WeatherFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
