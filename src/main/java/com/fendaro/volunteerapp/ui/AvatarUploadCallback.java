/*
 * Handles the server reply to an avatar upload started from UserInfoActivity, updating the shared
 * static iconUser view and the stored icon path. On failure the view falls back to the saved icon
 * URL, or to the bundled look_icon drawable when none is saved. On success the locally held bitmap
 * is shown at once, and the new URL is saved and PushManager is refreshed. onFailed and onFinish
 * both call showContent on the activity.
 */
package com.fendaro.volunteerapp.ui;

import android.graphics.Bitmap;
import android.net.Uri;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.config.PushManager;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.FrescoHelper;
import com.fendaro.volunteerapp.utils.MyLog;

   class AvatarUploadCallback implements RequestListener
  {

    final UserInfoActivity activity;
    /**
     * Image picked by the user, shown directly on success so the view updates without reloading it
     * over the network; when null the view keeps its current image.
     */
    private final Bitmap bitmap;

    AvatarUploadCallback(UserInfoActivity activity, Bitmap bitmap2)
    {
      this.activity = activity;
      this.bitmap=bitmap2;
    }

    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis)
    {
      if (BaseApp.getInstance().getIcon() != null) {
    	  FrescoHelper.setdraweeView(UserInfoActivity.iconUser, Uri.parse(BaseApp.getInstance().getIcon()), FrescoHelper.getResizeOptions(150, 150));
      } else {
    	  UserInfoActivity.iconUser.setImageResource(R.drawable.look_icon);
      }
      activity.showContent();
    }

    public void onFinish(int what)
    {
      activity.showContent();
    }

    public void onSucceed(int what, com.d.a.f.q<String> response)
    {
      try {
    	  ResponBean resp = com.alibaba.fastjson.JSONObject.parseObject(response.e(), ResponBean.class);
          if ((resp != null) && (resp.isSuccess())) {
        	  // tempPath is written back to the activity as the image URL that CommonParams builds
        	  // from the response data, and only a non-null result is saved as the icon.
        	  activity.tempPath = CommonParams.getInstance().getImageUrl(resp.getData());
            BaseApp.getInstance().showToast("修改头像成功！");
            if (bitmap != null) {
            	UserInfoActivity.iconUser.setImageBitmap(bitmap);
            }
            if (activity.tempPath != null)
            {
              MyLog.e("----imgPath-------", activity.tempPath + "--------" + response.e());
              PushManager.getInstance(activity).refresh();
              BaseApp.getInstance().saveIcon(activity.tempPath);
            }
          }
          // An alert reply shows the server message and restores the previously saved icon, using
          // the same fallback as onFailed.
          if ((resp != null) && (resp.isAlert())) {
            BaseApp.getInstance().showToast(resp.getMsg());
            if (BaseApp.getInstance().getIcon() != null) {
            	FrescoHelper.setdraweeView(UserInfoActivity.iconUser, Uri.parse(BaseApp.getInstance().getIcon()), FrescoHelper.getResizeOptions(150, 150));
            } else {
            	UserInfoActivity.iconUser.setImageResource(R.drawable.look_icon);
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
  }
