/*
 * Handles taps on a row's collect label. If Tools.isLogin passes, it hands the post from the
 * view's tag and the row's tvCollect text to the fragment's unlikeWeibo, then bounces the view for
 * 300 ms.
 */
package com.fendaro.volunteerapp.fragment;

import android.view.View;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.ViewHolder;
import com.fendaro.volunteerapp.animation.BounceAnimator;
import com.fendaro.volunteerapp.bean.BaseResponse.ZoneData;
import com.fendaro.volunteerapp.utils.Tools;

class ZoneNewsCollectClickListener implements View.OnClickListener
{
    final  ZoneNewsAdapter  adapter;
    final  ViewHolder  holder;

    ZoneNewsCollectClickListener(  ZoneNewsAdapter adapter,   ViewHolder holder ) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The tag is the ZoneData that ZoneNewsAdapter set when it bound the row.
        ZoneData data = (ZoneData) view.getTag();
        if (Tools.isLogin(adapter.fragment.getActivity())) {
            adapter.fragment.unlikeWeibo(data, holder.getTextView(R.id.tvCollect));
            BounceAnimator.bounce(view, 300);
        }
    }
}
