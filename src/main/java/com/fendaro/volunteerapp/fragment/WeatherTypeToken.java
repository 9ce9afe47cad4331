/*
 * Gson type token for GsonBean; subclassing captures the generic type, and the fragment reference
 * is only stored.
 */
package com.fendaro.volunteerapp.fragment;

import com.fendaro.volunteerapp.utils.GsonBean;
import com.google.gson.reflect.TypeToken;

class WeatherTypeToken extends TypeToken<GsonBean> {
    final WeatherFragment fragment;

    WeatherTypeToken(WeatherFragment fragment){
        super();
        this.fragment = fragment;
    }
}
