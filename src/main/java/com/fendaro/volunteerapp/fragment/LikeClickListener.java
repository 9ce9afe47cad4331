/*
 * Click handler for a zone item's like label: it takes the weibo id from the ZoneData tag on the
 * clicked view, passes it with the row's tv_like TextView to the fragment's setLike, then bounces
 * the view with 300.
 */
package com.fendaro.volunteerapp.fragment;

import android.view.View;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.ViewHolder;
import com.fendaro.volunteerapp.animation.BounceAnimator;
import com.fendaro.volunteerapp.bean.BaseResponse.ZoneData;

class LikeClickListener implements View.OnClickListener{
    final ZoneListAdapter adapter;
    final ViewHolder itemHolder;

    LikeClickListener(ZoneListAdapter adapter, final ViewHolder itemHolder){
        this.adapter = adapter;
        this.itemHolder = itemHolder;
    }

    @Override
    public void onClick(View v) {
        final ZoneData data = (ZoneData) v.getTag();
        adapter.fragment.setLike(data.getWeiboId(), itemHolder.getTextView(R.id.tv_like));
        BounceAnimator.bounce(v, 300);
    }
}
