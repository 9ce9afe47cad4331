/*
 * Click handler for a zone item's collect label: it reads the ZoneData stored as the clicked
 * view's tag, calls the owning fragment's cancelLike with that item and the row's tv_collect
 * TextView, then bounces the view with 300.
 */
package com.fendaro.volunteerapp.fragment;

import android.view.View;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.ViewHolder;
import com.fendaro.volunteerapp.animation.BounceAnimator;
import com.fendaro.volunteerapp.bean.BaseResponse.ZoneData;

class CollectClickListener implements View.OnClickListener{
    final ZoneListAdapter adapter;
    final ViewHolder itemHolder;

    CollectClickListener(ZoneListAdapter adapter, final ViewHolder itemHolder){
        this.adapter = adapter;
        this.itemHolder = itemHolder;
    }

    @Override
    public void onClick(View v) {
        final ZoneData data = (ZoneData) v.getTag();
        adapter.fragment.cancelLike(data, itemHolder.getTextView(R.id.tv_collect));
        BounceAnimator.bounce(v, 300);
    }
}
