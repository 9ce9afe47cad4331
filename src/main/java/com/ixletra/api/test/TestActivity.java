/*
 * Test screen with two buttons, one to open the optimization screen and one to request the lock
 * pattern. Request code 2 is shared with UnlockRequestListener, and the pattern result comes back
 * through onActivityResult.
 */
package com.ixletra.api.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.ixletra.api.launcher.LockLauncher;
import com.ixletra.api.resources.LayoutRes;
import com.ixletra.api.resources.ResId;

public class TestActivity extends Activity {
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Only request code 2, the pattern request, is handled. Its result code is passed to
        // LockLauncher.
        if(requestCode == 2)
            LockLauncher.handleUnlockResult(this, resultCode);
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.bdn_layout_test_activity);
		
		Button button1 = (Button) findViewById(ResId.button1);
		Button button2 = (Button) findViewById(ResId.button2);
		button1.setOnClickListener(new OpenOptimizationListener(this));
		// The listener keeps this activity so it can start the request for a result.
		button2.setOnClickListener(new UnlockRequestListener(this));
		
	}
}
