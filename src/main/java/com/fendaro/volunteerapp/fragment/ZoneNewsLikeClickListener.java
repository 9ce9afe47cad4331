/*
 * Handles taps on a row's like label. If Tools.isLogin passes, it sends the tagged post's weiboId
 * and the row's tvLike text to the fragment's likeWeibo, then bounces the view for 300 ms.
 */
package com.fendaro.volunteerapp.fragment;

import android.view.View;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.ViewHolder;
import com.fendaro.volunteerapp.animation.BounceAnimator;
import com.fendaro.volunteerapp.bean.BaseResponse.ZoneData;
import com.fendaro.volunteerapp.utils.Tools;

class ZoneNewsLikeClickListener implements View.OnClickListener
{
    final  ZoneNewsAdapter  adapter;
    final  ViewHolder  holder;

    ZoneNewsLikeClickListener(  ZoneNewsAdapter adapter,   ViewHolder holder ) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ZoneData data = (ZoneData) view.getTag();
        if (Tools.isLogin(adapter.fragment.getActivity())) {
            // Only the post id is passed here, while the collect path passes the whole ZoneData.
            adapter.fragment.likeWeibo(data.getWeiboId(), holder.getTextView(R.id.tvLike));
            BounceAnimator.bounce(view, 300);
        }
    }
}
