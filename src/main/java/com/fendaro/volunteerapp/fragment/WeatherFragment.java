/*
 * Shows the current date, the located city and a three-slot weather forecast, showing cached JSON
 * first and then asking the weather API for the city that location has found. onCreateView finds
 * the views, then loadWeather parses any cached JSON into a GsonBean and passes it to showWeather
 * before starting the network request. That request's callback gets this fragment with the same
 * Gson and type. showWeather fills the texts and picks day or night icons and conditions by the
 * hour in GMT+8. The area field and onResume work together, so a request sent before any city was
 * known is sent again once one is.
 */
package com.fendaro.volunteerapp.fragment;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.apistore.sdk.ApiStoreSDK;
import com.baidu.apistore.sdk.network.Parameters;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.location.LocationHelper;
import com.fendaro.volunteerapp.utils.FrescoHelper;
import com.fendaro.volunteerapp.utils.GsonBean;
import com.fendaro.volunteerapp.utils.MyLog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.TimeZone;

public class WeatherFragment extends BaseFragment {
	private ImageView backButton;
	private TextView dateText, cityText;

	/**
	 * Slot 1 is the only slot with a wind power text; slots 2 and 3 show temperature, condition
	 * and wind direction only.
	 */
	private TextView temperatureText1, weatherText1, windDirectionText1, windPowerText1;
	private SimpleDraweeView pictureView1;
	/**
	 * Icon URLs for each slot, set on every showWeather call that gets this far; the hour then
	 * decides whether the day or night URL is loaded.
	 */
	private String dayPicUrl1, nightPicUrl1;

	private TextView temperatureText2, weatherText2, windDirectionText2;
	private SimpleDraweeView pictureView2;
	private String dayPicUrl2, nightPicUrl2;

	private TextView temperatureText3, weatherText3, windDirectionText3;
	private SimpleDraweeView pictureView3;
	private String dayPicUrl3, nightPicUrl3;

	public WeatherFragment() {
	}


	public static WeatherFragment newInstance() {
		WeatherFragment fragment = new WeatherFragment();
		return fragment;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		showTitle = false;
		View view = addTitle(R.layout.fragment_weather);
		// Replaces this thread's policy with one that permits every operation, so StrictMode flags
		// no disk or network work done on the main thread from here on.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// initViews must run first: loadWeather may call showWeather at once with cached data, and
		// showWeather writes into the views found there.
		initViews(view);
		loadWeather();
		return view;
	}

	private void initViews(View view) {
		// Location updates stop once a city is known and resume otherwise, so loadWeather reads
		// whatever city is set at this point.
		if (LocationHelper.getInstance().getCity() != null) {
			LocationHelper.getInstance().stopLocation();
		} else {
			LocationHelper.getInstance().resumeLocation();
		}
		if (LocationHelper.getInstance().getCity() != null) {
			LocationHelper.getInstance().stopLocation();
		} else {
			LocationHelper.getInstance().resumeLocation();
		}
		backButton = (ImageView) view.findViewById(R.id.weatheRBackImg);
		backButton.setVisibility(View.INVISIBLE);
		// The back button is hidden but still has a listener; its clicks go to
		// WeatherClickListener, not to onClick.
		backButton.setOnClickListener(new WeatherClickListener(this));
		pictureView1 = (SimpleDraweeView) view.findViewById(R.id.weatherImgIcon_1);
		pictureView2 = (SimpleDraweeView) view.findViewById(R.id.weatherImgIcon_2);
		pictureView3 = (SimpleDraweeView) view.findViewById(R.id.weatherImgIcon_3);

		dateText = (TextView) view.findViewById(R.id.weatherDate);

		cityText = (TextView) view.findViewById(R.id.weatherCity);

		temperatureText1 = (TextView) view.findViewById(R.id.weatherHeat_1);
		weatherText1 = (TextView) view.findViewById(R.id.weatherCondition_1);
		windDirectionText1 = (TextView) view.findViewById(R.id.weatherWinddirect_1);
		windPowerText1 = (TextView) view.findViewById(R.id.weatherWindsize_1);

		temperatureText2 = (TextView) view.findViewById(R.id.weatherHeat_2);
		weatherText2 = (TextView) view.findViewById(R.id.weatherCondition_2);
		windDirectionText2 = (TextView) view.findViewById(R.id.weatherWinddirect_2);


		temperatureText3 = (TextView) view.findViewById(R.id.weatherHeat_3);
		weatherText3 = (TextView) view.findViewById(R.id.weatherCondition_3);
		windDirectionText3 = (TextView) view.findViewById(R.id.weatherWinddirect_3);
	}


	/**
	* 绑定数据方法
	*/
	void showWeather(GsonBean gsonBean_weather) {
		// Everything runs in one try: if the body, city info or any forecast entity is missing,
		// the exception is printed and views not yet reached keep their earlier text.
		try {
			dateText.setText(formatDate());
			cityText.setText(gsonBean_weather.getShowapi_res_body().getCityInfo().getC3());
			GsonBean.ShowapiResBodyEntity.F1Entity f1Entity_weather = gsonBean_weather.getShowapi_res_body().getF1();
			GsonBean.ShowapiResBodyEntity.F2Entity f2Entity_weather = gsonBean_weather.getShowapi_res_body().getF2();
			GsonBean.ShowapiResBodyEntity.F3Entity f3Entity_weather = gsonBean_weather.getShowapi_res_body().getF3();
			dayPicUrl1 = f1Entity_weather.getDay_weather_pic();
			dayPicUrl2 = f2Entity_weather.getDay_weather_pic();
			dayPicUrl3 = f3Entity_weather.getDay_weather_pic();
			MyLog.v("Log", dayPicUrl3);
			nightPicUrl1 = f1Entity_weather.getNight_weather_pic();
			nightPicUrl2 = f2Entity_weather.getNight_weather_pic();
			nightPicUrl3 = f3Entity_weather.getNight_weather_pic();
			// Shown as night low then day high; for example, night 12 and day 20 give "12℃~20℃".
			temperatureText1.setText(f1Entity_weather.getNight_air_temperature()+"℃~"+f1Entity_weather.getDay_air_temperature()+"℃");
			temperatureText2.setText(f2Entity_weather.getNight_air_temperature()+"℃~"+f2Entity_weather.getDay_air_temperature()+"℃");
			temperatureText3.setText(f3Entity_weather.getNight_air_temperature()+"℃~"+f3Entity_weather.getDay_air_temperature()+"℃");
			Calendar cal = Calendar.getInstance();
			// The hour is read in GMT+8 whatever the device zone is, as formatDate also does.
			cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
			// HOUR_OF_DAY runs from 0 to 23; because the test below includes 18, 18:59 still
			// counts as day and 19:00 is the first night hour.
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			// 6点到18点显示白天天气，其余显示夜间天气
			if(hour>=6&&hour<=18){
				// Slot 1 loads its icon straight into the view; slots 2 and 3 go through
				// FrescoHelper with 200 by 200 resize options.
				pictureView1.setImageURI(Uri.parse(dayPicUrl1));
				FrescoHelper.setdraweeView(pictureView2,Uri.parse(dayPicUrl2),FrescoHelper.getResizeOptions(200,200));
				FrescoHelper.setdraweeView(pictureView3,Uri.parse(dayPicUrl3),FrescoHelper.getResizeOptions(200,200));
				weatherText3.setText(f3Entity_weather.getDay_weather());
				windDirectionText3.setText(f3Entity_weather.getDay_wind_direction());
				weatherText2.setText(f2Entity_weather.getDay_weather());
				windDirectionText2.setText(f2Entity_weather.getDay_wind_direction());
				weatherText1.setText(f1Entity_weather.getDay_weather());
				windDirectionText1.setText(f1Entity_weather.getDay_wind_direction());
				windPowerText1.setText(f1Entity_weather.getDay_wind_power());
			}else{
				pictureView1.setImageURI(Uri.parse(nightPicUrl1));
				FrescoHelper.setdraweeView(pictureView2,Uri.parse(nightPicUrl2),FrescoHelper.getResizeOptions(200,200));
				FrescoHelper.setdraweeView(pictureView3,Uri.parse(nightPicUrl3),FrescoHelper.getResizeOptions(200,200));
				weatherText3.setText(f3Entity_weather.getNight_weather());
				windDirectionText3.setText(f3Entity_weather.getNight_wind_direction());
				weatherText2.setText(f2Entity_weather.getNight_weather());
				windDirectionText2.setText(f2Entity_weather.getNight_wind_direction());
				weatherText1.setText(f1Entity_weather.getNight_weather());
				windDirectionText1.setText(f1Entity_weather.getNight_wind_direction());
				windPowerText1.setText(f1Entity_weather.getNight_wind_power());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Last bean parsed from the cached JSON by loadWeather.
	 */
	GsonBean gsonBean_weather;
	/**
	 * The area the last request asked for; null while location had found no city.
	 */
	private String area;


	private void loadWeather() {
		// Cached JSON is stored under the key "WeatherActivity"; when it is present it is shown at
		// once and the loading message is skipped.
		String json_weather = BaseApp.getAppConfig().getAsString("WeatherActivity");
		Gson gson_weather = new Gson();
		Type gsonType_weather = new TypeToken<GsonBean>() {
		}.getType();
		if (json_weather != null) {
			gsonBean_weather = gson_weather.fromJson(json_weather, gsonType_weather);
			MyLog.e("entity", "缓存数据：" + json_weather);
			showWeather(gsonBean_weather);
		} else {
			loading("加载中。。。");
		}

		//添加请求参数
		Parameters parameters = new Parameters();
		// The city may still be null here if location has not found one yet; onResume asks again
		// once it is known.
		area = LocationHelper.getInstance().getCity();
		parameters.put("area", area);

		// The request is sent whether or not a cache was found; WeatherApiCallBack receives this
		// fragment together with the Gson instance and GsonBean type built above.
		ApiStoreSDK.execute("http://apis.baidu.com/showapi_open_bus/weather_showapi/address",
				"GET",
				parameters,
				new WeatherApiCallBack(this,gson_weather,gsonType_weather)
		);
	}

	private String formatDate() {
		Calendar cal = Calendar.getInstance();
		cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		String year = String.valueOf(cal.get(Calendar.YEAR));
		// Calendar.MONTH counts from 0, so one is added: 0 becomes "1" for the first month.
		String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
		String day = String.valueOf(cal.get(Calendar.DATE));
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; the chain maps 1 to "天" and 2 to 7
		// to "一" through "六", so 4 gives "(星期三)".
		String week = String.valueOf(cal.get(Calendar.DAY_OF_WEEK));
		if ("1".equals(week)) {
			week = "天";
		} else if ("2".equals(week)) {
			week = "一";
		} else if ("3".equals(week)) {
			week = "二";
		} else if ("4".equals(week)) {
			week = "三";
		} else if ("5".equals(week)) {
			week = "四";
		} else if ("6".equals(week)) {
			week = "五";
		} else if ("7".equals(week)) {
			week = "六";
		}
		return year + "年" + month + "月" + day + "日" + "(星期" + week + ")";
	}

	/*
	* 组件事件方法封装
	*/
	@Override
	public void onClick(View v) {
	}

	@Override
	public void initData() {
	}

	@Override
	public void onResume() {
		// Location is checked again on each resume, so it starts once more if no city was found
		// earlier; a city found since a request without one asks for its weather.
		super.onResume();
		if (LocationHelper.getInstance().getCity() != null) {
			LocationHelper.getInstance().stopLocation();
			if (area == null) {
				loadWeather();
			}
		} else {
			LocationHelper.getInstance().resumeLocation();
		}

	}
}
