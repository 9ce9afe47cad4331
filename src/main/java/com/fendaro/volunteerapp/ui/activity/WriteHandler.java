/*
 * Routes messages for WriteActivity on the handler's thread: a message whose what is 0 makes the
 * activity send its post, and any other code is ignored.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.os.Handler;
import android.os.Message;

class WriteHandler extends Handler {
    final WriteActivity activity;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates this
     * object.
     */
    WriteHandler(WriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
            	activity.sendWeibo();
                break;
        }
    }
}
