/*
 * Opens ZoneNewsFragment's delete dialog for a long-pressed row of its own list.
 */
package com.fendaro.volunteerapp.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fendaro.volunteerapp.bean.BaseResponse.ZoneData;

class ZoneNewsItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final  ZoneNewsFragment  fragment;

    ZoneNewsItemLongClickListener(  ZoneNewsFragment fragment ) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == fragment.listView) {
            if (fragment.adapter.getCount() > 0) {
                // The position is shifted down by one, so a press at position 1 reads adapter item
                // 0.
                final ZoneData data = fragment.adapter.getItem(position-1);
                if (data != null) {
                    fragment.showDeleteDialog(data);
                }
                // Returning true consumes the press even when no item was found; other lists or an
                // empty adapter return false, so normal handling continues.
                return true;
            }
        }
        return false;
    }
}
