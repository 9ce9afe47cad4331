/*
 * Click handler for a mission row's collect button. It bounces the button, then either asks a
 * logged-out user to log in or sends a collect request for the row's mission and the current user.
 * It hands itself to CollectCallback so the reply can reach the same adapter, row and button.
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

class CollectClickListener implements OnClickListener {  
    final ImageView imageView;  
    final MissionAdapter adapter;  
    /**
     * Row index captured at bind time; the callback resolves the mission from it, not from a
     * stored bean.
     */
    final int position;  
    CollectClickListener(final MissionAdapter adapter, final ImageView imageView,final int position) {  
        this.adapter = adapter;  
        this.imageView = imageView;  
        this.position = position;
    }  
  
    @Override  
    public void onClick(final View v) {
    	BounceAnimator.bounce(imageView, 300);
    	if (BaseApp.getInstance().getAccount().isEmpty()) {
    		  BaseApp.getInstance().showToast("请先登录哟！");
		}else{
		String mission_collect_url=UrlContents.COLLECT_MISSION_PATH + "?missionId="
				+ adapter.getItem(position).getMissionId()
				+ "&currentUserId="
				+ BaseApp.getInstance().getCurrentUserId();
		
		HttpRequestManager
		.getInstance().getRequest(
				adapter.context,
				mission_collect_url,
				true, false,new CollectCallback(this));
    }
    }

	
  
}
