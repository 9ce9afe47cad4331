/*
 * Shows the result of the ID card check on RegisterActivity. Success puts iconDrawable at the
 * right end of idCardEdit, and any other reply shows the server message as a toast and in
 * noticeText. Network failures are ignored.
 */
package com.fendaro.volunteerapp.ui;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;

class RegisterIdCardCallback implements RequestListener {
  final RegisterActivity activity;
  
  RegisterIdCardCallback(RegisterActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis)
  {
    
  }

  public void onFinish(int what)  { }

  public void onSucceed(int what, com.d.a.f.q<String> response)
  {
    MyLog.e("身份证号：", response.e());
    try {
      ResponBean resp = com.alibaba.fastjson.JSONObject.parseObject(response.e(), ResponBean.class);
      if ((resp != null) && (resp.isSuccess())) {
    	  // setCompoundDrawables needs the drawable's bounds already set in order to draw it; the
    	  // arguments are left, top, right and bottom.
    	  this.activity.idCardEdit.setCompoundDrawables(null, null, this.activity.iconDrawable, null);
    	  
      } else {
    	  BaseApp.getInstance().showToast(resp.getMsg());
    	  this.activity.noticeText.setText(resp.getMsg());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    
  }
}
