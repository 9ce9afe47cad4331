/*
 * Applies the server's registration check to RegisterActivity. A failure reply shows its message
 * and disables the submit button with the unregister background, and anything else clears the hint
 * and enables the button. Network failures change nothing.
 */
package com.fendaro.volunteerapp.ui;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;

class RegisterCheckCallback implements RequestListener {
  final RegisterActivity activity;

  RegisterCheckCallback(RegisterActivity activity)
  {

    this.activity = activity;
  }

  public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis)
  {
  }

  public void onFinish(int what) { }

  /**
   * Parse errors are caught and printed, leaving the button state as it was.
   */
  public void onSucceed(int what, com.d.a.f.q<String> response)
  {
    MyLog.e("判断：success", response.e());
    try {
      ResponBean resp = com.alibaba.fastjson.JSONObject.parseObject(response.e(), ResponBean.class);
      if ((resp != null) && (resp.isFailure())) {
    	  this.activity.hintText.setText(resp.getMsg());
    	  this.activity.submitButton.setBackgroundResource(R.drawable.btn_unregister_bg);
    	  this.activity.submitButton.setEnabled(false);
      } else {
    	  this.activity.hintText.setText("");
    	  this.activity.submitButton.setBackgroundResource(R.drawable.btn_register_bg);
    	  this.activity.submitButton.setEnabled(true);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    
  }
}
