/*
 * Shows a three-day weather forecast for the city given in the "mycity" extra. onCreate binds the
 * views, shows any cached reply from the app config through weather(), or a loading message if
 * there is none, and then sends a fresh request. WeatherApiCallback handles the reply with the
 * same Gson and type. weather() fills the date, the city, each day's icon, temperature range,
 * condition and wind direction, and the wind power of the first day.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.apistore.sdk.ApiStoreSDK;
import com.baidu.apistore.sdk.network.Parameters;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.utils.GsonBean;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Three-day weather for the city passed as "mycity": the cached reply is shown first, then the
 * weather service is asked again.
 */
public class WeatherActivity extends BaseActivity {
    GsonBean gsonBean;
    private TextView dateText, cityText, windPowerText;
    private final SimpleDraweeView[] pictureViews = new SimpleDraweeView[3];
    private final TextView[] temperatureTexts = new TextView[3], weatherTexts = new TextView[3], windDirectionTexts = new TextView[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when BaseActivity's onCreate
        // runs.
        isNeedTitle = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_weather);
        findViewById(R.id.weatheRBackImg).setOnClickListener(new CloseClickListener(this));
        dateText = (TextView) findViewById(R.id.weatherDate);
        cityText = (TextView) findViewById(R.id.weatherCity);
        windPowerText = (TextView) findViewById(R.id.weatherWindsize_1);
        // One row per forecast day, in the column order the loop reads: picture, temperature,
        // condition, wind direction.
        int[][] ids = {{R.id.weatherImgIcon_1, R.id.weatherHeat_1, R.id.weatherCondition_1, R.id.weatherWinddirect_1},
                {R.id.weatherImgIcon_2, R.id.weatherHeat_2, R.id.weatherCondition_2, R.id.weatherWinddirect_2},
                {R.id.weatherImgIcon_3, R.id.weatherHeat_3, R.id.weatherCondition_3, R.id.weatherWinddirect_3}};
        for (int i = 0; i < 3; i++) {
            pictureViews[i] = (SimpleDraweeView) findViewById(ids[i][0]);
            temperatureTexts[i] = (TextView) findViewById(ids[i][1]);
            weatherTexts[i] = (TextView) findViewById(ids[i][2]);
            windDirectionTexts[i] = (TextView) findViewById(ids[i][3]);
        }

        Gson gson = new Gson();
        Type type = new WeatherTypeToken(this).getType();
        // Cached under the key "WeatherActivity". If there is no cache, the loading message stays
        // up until the request completes.
        String json = BaseApp.getAppConfig().getAsString("WeatherActivity");
        if (json != null) {
            gsonBean = gson.fromJson(json, type);
            weather(gsonBean);
        } else {
            loading("加载中。。。");
        }
        Parameters parameters = new Parameters();
        // If "mycity" is absent, the area parameter is null.
        parameters.put("area", getIntent().getStringExtra("mycity"));
        ApiStoreSDK.execute("http://apis.baidu.com/showapi_open_bus/weather_showapi/address", "GET", parameters,
                new WeatherApiCallback(this, gson, type));
    }

    /**
     * Day values from 6 to 18 o'clock (GMT+8), night values otherwise, as the weather tab does.
     */
    void weather(GsonBean bean) {
        try {
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
            SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日(EEEE)", Locale.CHINA);
            // The formatter gets the calendar's zone so the date matches GMT+8 whatever the device
            // zone is.
            format.setTimeZone(cal.getTimeZone());
            dateText.setText(format.format(cal.getTime()));
            // Both bounds are inclusive on the hour: 18:59 counts as day, 19:00 and 05:59 as
            // night.
            boolean day = cal.get(Calendar.HOUR_OF_DAY) >= 6 && cal.get(Calendar.HOUR_OF_DAY) <= 18;
            GsonBean.ShowapiResBodyEntity body = bean.getShowapi_res_body();
            cityText.setText(body.getCityInfo().getC3());
            GsonBean.ShowapiResBodyEntity.F1Entity f1 = body.getF1();
            GsonBean.ShowapiResBodyEntity.F2Entity f2 = body.getF2();
            GsonBean.ShowapiResBodyEntity.F3Entity f3 = body.getF3();
            // The night temperature fills the low slot and the day temperature the high slot, so
            // the text reads night℃~day℃.
            showDay(0, day ? f1.getDay_weather_pic() : f1.getNight_weather_pic(), f1.getNight_air_temperature(), f1.getDay_air_temperature(),
                    day ? f1.getDay_weather() : f1.getNight_weather(), day ? f1.getDay_wind_direction() : f1.getNight_wind_direction());
            showDay(1, day ? f2.getDay_weather_pic() : f2.getNight_weather_pic(), f2.getNight_air_temperature(), f2.getDay_air_temperature(),
                    day ? f2.getDay_weather() : f2.getNight_weather(), day ? f2.getDay_wind_direction() : f2.getNight_wind_direction());
            showDay(2, day ? f3.getDay_weather_pic() : f3.getNight_weather_pic(), f3.getNight_air_temperature(), f3.getDay_air_temperature(),
                    day ? f3.getDay_weather() : f3.getNight_weather(), day ? f3.getDay_wind_direction() : f3.getNight_wind_direction());
            // Only the first day's wind power is shown, picked by the same day/night test.
            windPowerText.setText(day ? f1.getDay_wind_power() : f1.getNight_wind_power());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDay(int i, String picUrl, String low, String high, String weather, String windDirection) {
        pictureViews[i].setImageURI(Uri.parse(picUrl));
        temperatureTexts[i].setText(low + "℃~" + high + "℃");
        weatherTexts[i].setText(weather);
        windDirectionTexts[i].setText(windDirection);
    }

    @Override
    public void onClick(View v) {
    }
}
