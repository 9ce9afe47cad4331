/*
 * Full-screen startup screen with no title bar that, 300 ms after creation, runs
 * SplashDelayRunnable; checkVersionAndNavigate picks the next screen. When the installed version
 * code is higher than the one saved in preferences, it saves a push switch setting, opens the
 * guide screen and stores the new version; otherwise it opens the main screen. In both cases the
 * splash finishes itself with a fade transition.
 */
package com.fendaro.volunteerapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.MainActivity;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.utils.AppManager;
import com.fendaro.volunteerapp.utils.PrefConstants;
import com.fendaro.volunteerapp.utils.SAppUtil;

public class SpalshActivity extends BaseActivity{
    @Override
    public void onClick(View view){
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // These flags and the window feature are set before super.onCreate and setContentView,
        // since requestWindowFeature must come before any content is added.
        isNeedTitle = false;
        isNeedNetError = false;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);
        new Handler().postDelayed(new SplashDelayRunnable(this), 300);
    }
    
    final void checkVersionAndNavigate(){
        int localVersion = PrefConstants.getAppPrefInt(this,
                "version_code");
        int currentVersion = SAppUtil.getAppVersionCode(this);
        // Example: saved 3 and installed 4 opens the guide and stores 4, so the next launch (4 > 4
        // is false) goes straight to the main screen.
        if (currentVersion > localVersion){
            BaseApp.getInstance().savePushSwitch("tuisong");
        	startActivity(new Intent(this, GuideActivity.class));
            PrefConstants.putAppPrefInt(this, "version_code",
                    currentVersion);
        }else{
            startActivity(new Intent(this, MainActivity.class));
        }
        AppManager.getAppManager().finishActivity(this);
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }
}
