/*
 * Main screen, which hosts the tab fragments and owns app-wide lifecycle cleanup. onCreate injects
 * the views, wires the scan button, requests the district id, builds the tab fragments, checks for
 * updates and registers for network changes. onDestroy reverses this: it unregisters, stops
 * location, cancels requests and unregisters BaseApp's start receiver. A static instance, set in
 * both the constructor and onCreate, is exposed through getInset. Back presses need two taps
 * within two seconds to exit.
 */
package com.fendaro.volunteerapp;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fendaro.volunteerapp.config.PushManager;
import com.fendaro.volunteerapp.fragment.GameFragment;
import com.fendaro.volunteerapp.fragment.HomeFragment;
import com.fendaro.volunteerapp.fragment.MineFragment2;
import com.fendaro.volunteerapp.fragment.ZoneFragment;
import com.fendaro.volunteerapp.location.LocationHelper;
import com.fendaro.volunteerapp.netstate.NetworkStateListener;
import com.fendaro.volunteerapp.netstate.NetworkStateReceiver;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.utils.AppManager;
import com.fendaro.volunteerapp.utils.CheckUpdate;
import com.fendaro.volunteerapp.utils.FragmentTabUtils;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.ixletra.api.launcher.LockLauncher;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements FragmentTabUtils.OnRgsExtraCheckedChangedListener {
    /**
     * Holds the most recently constructed activity; getInset returns it.
     */
    private static MainActivity instance; // 当前activity的实例
    private long lastBackPressTime; //当点击返回键的时候记录当前的时间
    private int checkedIndex;
    private NetworkStateListener networkStateListener = new MainNetworkListener(this);//网络监听接口
    @ViewInject(R.id.radiogroup)
    public RadioGroup radioGroup;//布局中的radioGroup
    @ViewInject(R.id.btn_saoyisao)
    RadioButton scanButton;// 扫一扫的按钮
    /**
     * The list order is the tab order that FragmentTabUtils switches between.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();//fragment 的集合
    /**
     * Filled by the first successful getAppVersionName call so later calls skip the package
     * lookup.
     */
    private String cachedVersionName;//缓存当前版本信息


    private void initView() {
        setNavigationBarColor(R.color.transparent);
        scanButton.setOnClickListener(new CaptureClickListener(this));
        HttpRequestManager.getInstance().getRequest(this, UrlContents.getGD, true, false, new DistrictCallback(this));
    }

    /**
     * 初始化界面添加Fragment
     */
    private void initFragments() {
        fragments.add(HomeFragment.newInstance());
        fragments.add(ZoneFragment.newInstance());
        // An empty Fragment fills position 2 so the fragments after it keep their positions.
        fragments.add(new Fragment());
        fragments.add(MineFragment2.newInstance());
        fragments.add(GameFragment.newInstance());
        // The helper is not stored. It receives this activity as the listener that
        // OnRgsExtraCheckedChanged reports to.
        new FragmentTabUtils(getSupportFragmentManager(), fragments, R.id.content, radioGroup, this);
    }

    /**
     * 把当前类对象当做单例对象 通过getInset方法调用
     */
    public MainActivity() {
        instance = this;
    }

    public static MainActivity getInset() {
        return instance;
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * 描述: fragment之间的选择状态
     */
    @Override
    public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
        // Stores the checked radio button id, not the index argument.
        checkedIndex = checkedId;
    }


    /**
     * 描述: 获取当前的版本信息
     */
    public String getAppVersionName() {
        // Returns "" if the package lookup throws NameNotFoundException. In that case nothing is
        // cached, so the next call tries again.
        String appVersonName = "";
        try {
            if (!TextUtils.isEmpty(cachedVersionName)) {
                appVersonName = cachedVersionName;
            } else {
                PackageInfo packageInfo = BaseApp.getInstance().getPackageManager()
                        .getPackageInfo(BaseApp.getInstance().getPackageName(), 0);
                appVersonName = packageInfo.versionName;
                cachedVersionName = appVersonName;

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersonName;
    }

    /**
     * Only results that come back with this request code are passed to LockLauncher.
     */
    public static final int PrivacyShieldRequestCode = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PrivacyShieldRequestCode) {
            LockLauncher.handleUnlockResult(this, resultCode);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it is already false when BaseActivity.onCreate runs.
        isNeedTitle = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run after setContentView and before initView and initFragments, which use
        // scanButton and radioGroup.
        ViewUtils.inject(this);
        instance = this; // 当前类对象实例化
        initView();// 界面初始化
        initFragments(); // 加载fragment
        CheckUpdate.changeUpdate(MainActivity.this); //检查版本更新
        registerNetworkStateReceiver();//注册网络监听
    }

    /**
     * 描述: 当点击返回键的时候  两秒之内再次点击则退出程序
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // lastBackPressTime starts at 0, so the first press always shows the toast. Example: a
        // press at 10000 ms stores 10000; a press at 11500 ms gives 1500 ≤ 2000 and exits; a press
        // at 12500 ms instead gives 2500, shows the toast again and resets the time.
        if (currentTime - lastBackPressTime > 2000) {
            lastBackPressTime = currentTime;
            BaseApp.getInstance().showToast("再按一次退出程序");
        } else {
            AppManager.getAppManager().finishActivity(this);
            AppManager.getAppManager().AppExit(BaseApp.getInstance());
        }
        // Logged after either branch, including after an exit was requested.
        String stack = "";
        if (AppManager.getAppManager().getStack() != null) {
            stack = AppManager.getAppManager().getStack().size() + "";
        } else {
            stack = "没有了";
        }
        MyLog.e("堆栈大小：", stack);

    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reverses registerNetworkStateReceiver, so both listeners are removed.
        unegisterNetworkStateReceiver();// 解注册网络监听
        /**
         * 停止定位
         */
        LocationHelper.getInstance().stopLocation();
        //取消所有的网络请求
        HttpRequestManager.getInstance().cancelRequest();
        BaseApp.getInstance().unregisterStartReceiver();//解注册开始服务的接口
    }

    @Override
    public void onPause() {
        super.onPause();
        // PushManager.save is called each time this activity pauses.
        PushManager.from(this).save();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * 描述: 注册网络监听
     */
    public void registerNetworkStateReceiver() {
        // Registers both the listener object and the activity itself; the unregister method
        // removes the same two.
        NetworkStateReceiver.register(networkStateListener);
        NetworkStateReceiver.register(MainActivity.this);

    }

    /**
     * 描述: 反注册网络监听
     */
    public void unegisterNetworkStateReceiver() {
        NetworkStateReceiver.unregister(networkStateListener);
        NetworkStateReceiver.unregister(MainActivity.this);

    }
}
