/*
 * Renders one content page for HorContentActivity from a JSON reply into its WebView and sets the
 * toolbar title. The type field picks the fallback title: 0 and 1 each have a fixed title, and
 * other values set none. Every outcome stops the swipe-refresh spinner. Failures and ERROR replies
 * show layoutTip, while success hides it. The url field is used only for logging.
 */
package com.fendaro.volunteerapp.ui;

import android.text.TextUtils;
import android.view.View;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.netstate.NetworkUtils;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.Tools;

import org.json.JSONException;
import org.json.JSONObject;

class HorContentCallback implements RequestListener {
  final HorContentActivity activity;
  final int type;
  final String url;
  
  HorContentCallback(HorContentActivity activity, int type, String url)
  {
    super();
    this.activity = activity;
    this.type = type;
    this.url = url;
  }
  
  public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis)
  {
	  // With no network the activity shows its own network error; otherwise the request failed for
	  // another reason and the tip layout is shown.
	  if (!NetworkUtils.isNetworkAvailable(activity)) {
		  activity.netError();
      } else {
    	  activity.layoutTip.setVisibility(View.VISIBLE);
      }
      if (type == 0) {
    	  activity.setCenter("新闻资讯");
      } else if (type == 1) {
    	  activity.setCenter("志愿资讯");
      } 
      activity.refreshLayout.setRefreshing(false);
  }
  
  public void onFinish(int what)
  {
	  activity.refreshLayout.setRefreshing(false);
  }
  
  public void onSucceed(int what, com.d.a.f.q<String> response)
  {
	  activity.refreshLayout.setRefreshing(false);
	  activity.layoutTip.setVisibility(View.GONE);
      MyLog.e("type=" + type, url + "?pageNo=" + activity.pageNo);
      MyLog.e("getSitePage", response.e());
      MyLog.e("id", activity.pageNo);
      try
      {
          // The body is parsed again for each read, and a missing status or msg key throws
          // JSONException, which is handled below.
          if (new JSONObject(response.e()).getString("status").equals("ERROR"))
          {
            if (type == 0) {
            	activity.setCenter("新闻资讯");
            } else if (type == 1) {
            	activity.setCenter("志愿资讯");
            }
            BaseApp.getInstance().showToast(new JSONObject(response.e()).getString("msg"));
            activity.layoutTip.setVisibility(View.VISIBLE);
          } else {
              JSONObject info = new JSONObject(response.e()).getJSONObject("dataList");
              // Title priority is the page's pageTile, then the title extra of the launching
              // Intent, then the fixed title for the type. For example, when Tools.isNull rejects
              // pageTile but the Intent has a title extra, the extra is shown.
              activity.pageTitle = info.getString("pageTile");
              if (!Tools.isNull(activity.pageTitle)) {
            	  activity.setCenter(activity.pageTitle);
              } else if (!Tools.isNull(activity.getIntent().getStringExtra("title"))) {
            	  activity.setCenter(activity.getIntent().getStringExtra("title"));
              } else {
                if (type == 0) {
                	activity.setCenter("新闻资讯");
                } else if (type == 1) {
                	activity.setCenter("志愿资讯");
                } 
              }
              MyLog.e("title", activity.pageTitle);
              // optString yields an empty string rather than throwing when pageCtx or addDate is
              // absent.
              String content = info.optString("pageCtx");
              activity.webView.getSettings().setDefaultTextEncodingName("utf-8");
              activity.webView.getSettings().setSupportZoom(true);
              StringBuffer sb = new StringBuffer();
              // Title and date are HTML-escaped before insertion, while pageCtx is inserted as it
              // arrives so its markup renders.
              String titleHtml = activity.pageTitle == null ? null : TextUtils.htmlEncode(activity.pageTitle);
              String dateHtml = TextUtils.htmlEncode(info.optString("addDate"));
              sb.append(activity.formatHtml("<html ><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"></head><div class=\"wrapper\"><h3>%s</h3><div class=\"infor\"><span>%s</span></div><br /><div class=\"text\">%s</div>", titleHtml, dateHtml, content));
              activity.webView.loadData(sb.toString(), "text/html; charset=UTF-8", null);
            }
      } catch (JSONException e) {
        e.printStackTrace();
        // A malformed reply restores the content view and the fallback title, and shows the tip.
        activity.showContent();
        if (type == 0) {
        	activity.setCenter("新闻资讯");
        } else if (type == 1) {
        	activity.setCenter("志愿资讯");
        } 
        activity.layoutTip.setVisibility(View.VISIBLE);
      }
  }
}
