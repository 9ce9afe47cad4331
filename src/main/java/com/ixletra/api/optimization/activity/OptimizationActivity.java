/*
 * Activity that only sets its content view from a layout resource on creation and keeps no state
 * of its own.
 */
package com.ixletra.api.optimization.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ixletra.api.resources.LayoutRes;

public class OptimizationActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.bdn_activity_optimization);
    }
}
