/*
 * Confirm handler for ZoneNewsFragment's delete dialog. It dismisses the dialog, then deletes the
 * post only if its userId equals the current user's id; otherwise it shows a toast.
 */
package com.fendaro.volunteerapp.fragment;

import android.content.DialogInterface;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ZoneData;

class ZoneNewsDeleteClickListener implements DialogInterface.OnClickListener
{
    final  ZoneNewsFragment  fragment;
    final  ZoneData  data;

    ZoneNewsDeleteClickListener(  ZoneNewsFragment fragment,   ZoneData data ) {
        super();
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A null post also takes the toast branch instead of being deleted.
        if (data != null && data.getUserId().equals(BaseApp.getInstance().getCurrentUserId())) {
            fragment.deleteWeibo(data);
        } else {
            BaseApp.getInstance().showToast("亲，不能删除他人的发帖哟！");
        }
    }
}
