/*
 * Click handler for a mission row's like button. It bounces the button and asks a logged-out user
 * to log in; otherwise it sends a like request carrying the mission id and current user id.
 * LikeCallback then applies the reply to the same adapter, row and button.
 */
package com.fendaro.volunteerapp.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.animation.BounceAnimator;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.utils.UrlContents;

/**
 * 任务项赞的处理
 */
class LikeClickListener implements OnClickListener {  
    final ImageView imageView;  
    final MissionAdapter adapter;
    final int position;
    
    LikeClickListener(final MissionAdapter adapter, final ImageView imageView,final int position) {  
        this.adapter = adapter;  
        this.imageView = imageView;  
        this.position = position;
    }  
  
    @Override  
    public void onClick(final View v) {  
    	BounceAnimator.bounce(imageView, 300);
    	// An empty account is treated as logged out, and no request is sent.
    	if (BaseApp.getInstance().getAccount().isEmpty()) {
			  BaseApp.getInstance().showToast("请先登录哟！");
	     }else{
        String like_mission_url = UrlContents.LIKE_MISSION_PATH + "?MissionId="
				+ adapter.getItem(position).getMissionId()
				+ "&currentUserId=" + BaseApp.getInstance().getCurrentUserId();
        HttpRequestManager
		.getInstance().getRequest(
				adapter.context,
				like_mission_url,
				true, false,new LikeCallback(this));
      }
    }

	
}
