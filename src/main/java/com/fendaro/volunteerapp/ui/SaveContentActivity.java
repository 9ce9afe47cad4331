/*
 * Shows one saved content item, passed as the "SaveData" intent extra, in a WebView with its title
 * in the header. If the extra is missing the activity finishes at once, before any view is set up.
 * Otherwise initViews injects the views and sets the header, and loadContent shows a loading
 * indicator, loads the server page for the item's URL and, one second later, runs
 * SaveContentRunnable on the WebView's queue.
 */
package com.fendaro.volunteerapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.bulesave.SaveData;
import com.fendaro.volunteerapp.utils.AppManager;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class SaveContentActivity extends BaseActivity {
	
	@ViewInject(R.id.webView)
	private WebView webView;
	
	private SaveData saveData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save_content);
		
		Intent intent = this.getIntent();
		saveData = (SaveData)intent.getSerializableExtra("SaveData");
		// Returning here matters: initViews and loadContent both read saveData and would throw on
		// null.
		if(saveData == null){
			AppManager.getAppManager().finishActivity(this);
			return;
		}
		initViews();
		loadContent();
	}
	
	private void loadContent(){
		loading("正在加载。。。");
		MyLog.v("getSitePage", "" + saveData.getContent());
		// The CSS only targets elements inside the .pic wrapper: taller paragraph lines, 18px span
		// text, and images capped at 310px wide with height kept in proportion.
		String cssText = "<style>"
				+".pic p{line-height:300%!important}"
				+".pic span{font-size:18px!important}"
				+".pic img{  max-width:310px!important;width:expression(document.body.clientWidth > 310?\"310px\":\"auto\" );border:0; height: auto !important;}"
				+"</style>";
		String htmlString = String.format("<html lang=\"zh-cn\"><head>" +
				"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>" +
				"</head><body><div class=\"pic\">%s %s</div></body></html>", cssText, saveData.getContent());
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setSupportZoom(true);
		// The page address is the server root joined to the item's relative URL with a single
		// slash.
		webView.loadUrl(UrlContents.SERVER + "/" + saveData.getUrl());
		webView.postDelayed(new SaveContentRunnable(this), 1000);
		
	}
	
	private void initViews(){
		// Fills the @ViewInject fields; webView stays null until this runs, which is why initViews
		// is called before loadContent.
		ViewUtils.inject(this);
		setLeftBtn("");
		setCenter(saveData.getTitle());
		setLayoutTitleColor(R.color.register_bg);
		
	}

	@Override
	@OnClick({R.id.linear_left})
	public void onClick(View v) {
		// Only the left header button is wired; it closes this screen.
		switch(v.getId()){
		case R.id.linear_left:
			finish();
			break;
		}
	}

}
