// Stand-in for the Umeng push SDK (UmengNotificationClickHandler), written for this project; not the library itself.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
