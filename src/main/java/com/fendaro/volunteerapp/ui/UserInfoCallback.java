/*
 * Fills the rank label of UserInfoActivity from the request reply. A success reply shows the data
 * followed by a fixed suffix and hides the progress bar. The parsed reply is stored in the static
 * defaultResponse.
 */
package com.fendaro.volunteerapp.ui;

import android.view.View;

import com.fendaro.volunteerapp.bean.BaseResponse.BaseBean;
import com.fendaro.volunteerapp.network.RequestListener;

class UserInfoCallback implements RequestListener {
  final UserInfoActivity activity;
  
  UserInfoCallback(UserInfoActivity activity)
  {
    this.activity = activity;
  }
  
  public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis)
  {
    UserInfoActivity.progressBar.setVisibility(View.GONE);
  }
  
  public void onFinish(int what) { }
  
  public void onSucceed(int what, com.d.a.f.q<String> response)
  {
    try
    {
        UserInfoActivity.defaultResponse = com.alibaba.fastjson.JSONObject.parseObject(response.e(), BaseBean.class);
      // The progress bar is hidden here only on success; a reply that is not a success leaves it
      // visible.
      if ((UserInfoActivity.defaultResponse != null) && (UserInfoActivity.defaultResponse.isSuccess())) { 
    	  UserInfoActivity.rank.setText(UserInfoActivity.defaultResponse.getData() + "名");
    	  UserInfoActivity.progressBar.setVisibility(View.GONE);
      }
      
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
