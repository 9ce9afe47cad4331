// Stand-in for the Umeng push SDK (UmengRegistrar), written for this project; not the library itself.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    /** The device never registers with a push service, so its id is empty. */
    public static String getRegistrationId(Context context) {
        return "";
    }
}
