/*
 * Takes a scanned QR result and posts it as a sign request, together with the user and the current
 * location. onCreate injects the views, then reads the "result" extra and calls requestSign.
 * requestSign shows the loading layout and then takes one of two paths. With a city from
 * LocationHelper it sends the request and hands the response to QrContentRequestCallback. Without
 * one it restarts location and shows an empty-state message.
 */
package com.fendaro.volunteerapp.ui.qractivity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.location.LocationHelper;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Map;

public class QrConentActvity extends BaseActivity {

	@ViewInject(R.id.emptyLayout)
	RelativeLayout loadingLayout;

	@ViewInject(R.id.emptyImage)
	ImageView emptyImage;

	@ViewInject(R.id.emptyText)
	TextView messageText;

	String scanResult;

	private Handler handler = new Handler();
	Handler uiHandler = new Handler();
	boolean hasFocus = true;

	private void readIntentAndQuery() {
		scanResult = getIntent().getStringExtra("result");

		requestSign();
	}

	ResponBean responseBean;

	private void requestSign() {

		loadingLayout.setVisibility(View.VISIBLE);

		// A non-null city decides whether to post. Location is stopped first, and parmas then
		// reads longitude and latitude from LocationHelper.
		if (LocationHelper.getInstance().getCity() != null) {
			LocationHelper.getInstance().stopLocation();
			HttpRequestManager.getInstance().postRequest(this, UrlContents.SIGN_PATH, parmas(), true, false, new QrContentRequestCallback(this));
		} else {
			LocationHelper.getInstance().resumeLocation();
			BaseApp.getInstance().showToast("获取不到当前位置哦");
			emptyImage.setImageResource(R.drawable.empty_no_data);
			emptyImage.setVisibility(View.VISIBLE);
			messageText.setText("获取不到当前位置哦");
			loadingLayout.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		ViewUtils.inject(this);
		setCenter("扫描结果");
		setLeftBtn("");
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainrcode);
		initViews();
		readIntentAndQuery();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		this.hasFocus = hasFocus;
	}



	/**
	 * Adds the sign fields to the base parameters from CommonParams: the user id under two keys,
	 * the scanned text as scanCheck, the user name and the token. Longitude and latitude are added
	 * as decimal strings built with String.valueOf.
	 */
	public Map<String, String> parmas() {
		Map<String, String> params = CommonParams.getInstance().getBaseParams();
		params.put("signVo.user_id", BaseApp.getInstance().getCurrentUserId());
		params.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
		params.put("scanCheck", scanResult);
		params.put("signVo.username", BaseApp.getInstance().getUserName());
		params.put("signVo.zyz_longitude", String.valueOf(LocationHelper.getInstance().getLongitude()));
		params.put("signVo.zyz_latitude", String.valueOf(LocationHelper.getInstance().getLatitude()));
		params.put("token", BaseApp.getInstance().getToken());
		MyLog.e("-getUserId()-", ";;;;" + BaseApp.getInstance().getCurrentUserId());
		return params;
	}

}
