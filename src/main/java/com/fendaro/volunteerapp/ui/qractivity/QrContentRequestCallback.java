/*
 * Receives the network response for scanned QR content and updates the QrConentActvity result
 * page. On failure it shows the no-network image and a rescan prompt. On success it parses the
 * text into ResponBean and shows its message with a success or failure image. An alert flag adds a
 * prompt leading to sign-up for the mission. onFinish hides the loading layout whatever the
 * outcome.
 */
package com.fendaro.volunteerapp.ui.qractivity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.dialog.DialogBuilder;
import com.fendaro.volunteerapp.netstate.NetworkUtils;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;
import com.d.a.f.q;

class QrContentRequestCallback
  implements RequestListener
{
  public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis)
  {
    this.activity.loadingLayout.setVisibility(View.GONE);
    this.activity.emptyImage.setImageResource(R.drawable.empty_nonet);
    this.activity.emptyImage.setVisibility(View.VISIBLE);
    this.activity.messageText.setText("请重新扫描！");
    // netError runs only when checkNetwork returns true for the activity.
    if (NetworkUtils.checkNetwork(this.activity))
      this.activity.netError();
  }

  public void onFinish(int what)
  {
    this.activity.loadingLayout.setVisibility(View.GONE);
  }

  public void onSucceed(int what, q<String> response)
  {
    this.activity.loadingLayout.setVisibility(View.GONE);
    MyLog.e("------QrConentActvity-", response.e());
    try {
		// The stored bean is read later by GoToMissionListener for the mission id.
		this.activity.responseBean = JSONObject.parseObject(response.e(), ResponBean.class);
		if (this.activity.responseBean.isSuccess()) {
		    this.activity.messageText.setText(this.activity.responseBean.getMsg());
		    this.activity.emptyImage.setImageResource(R.drawable.empty_success);
		    this.activity.emptyImage.setVisibility(View.VISIBLE);
		} else {
		    this.activity.messageText.setText(this.activity.responseBean.getMsg());
		    this.activity.emptyImage.setImageResource(R.drawable.empty_nonet);
		    this.activity.emptyImage.setVisibility(View.VISIBLE);
		}
		
		// Checked after the success branch, so an alert overrides the message just shown.
		if (this.activity.responseBean.isAlert()) {
		    this.activity.messageText.setText("你尚未报名此项目");
		    DialogBuilder localDialog = new DialogBuilder(this.activity);
		    localDialog.setTitle(R.string.dialog_default_title);
		    localDialog.setMessage("你尚未报名此项目，先去报名？");
		    localDialog.setPositiveButton(R.string.dialog_positive_btn, new GoToMissionListener(this));
		    localDialog.setNegativeButton(R.string.dialog_nagative_btn, new DismissDialogListener(this));
		    // The dialog is posted 300 ms later on uiHandler, and only while the activity has
		    // focus; without focus it is never shown.
		    if (this.activity.hasFocus)
		      this.activity.uiHandler.postDelayed(new ShowDialogRunnable(this, localDialog), 300L);
		}
	} catch (Exception e) {
		e.printStackTrace();
		// 8 is View.GONE; the loading layout is hidden if parsing or any update above throws.
		this.activity.loadingLayout.setVisibility(8);
	}
  }

  QrContentRequestCallback(QrConentActvity activity)
  {
    this.activity = activity;
  }

  final QrConentActvity activity;
}
