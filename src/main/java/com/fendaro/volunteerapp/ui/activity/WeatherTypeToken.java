/*
 * A Gson type token for GsonBean; the type it captures can serve as the Type a weather reply is
 * parsed into.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.fendaro.volunteerapp.utils.GsonBean;
import com.google.gson.reflect.TypeToken;

class WeatherTypeToken extends TypeToken<GsonBean> {
        final WeatherActivity activity;

        WeatherTypeToken(WeatherActivity activity) {
            this.activity = activity;
        }
    }
