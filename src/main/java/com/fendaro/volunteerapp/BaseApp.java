/*
 * Application subclass that sets up app-wide services when the process starts and serves as a
 * facade over persisted user settings. onCreate first publishes the instance and context in static
 * fields, then initializes push, image loading, location, common parameters and other SDKs, and
 * attaches the push click and message handlers defined in this package. Each save and get method
 * reads or writes one value through PushManager.from(this) under one of the key fields, passing ""
 * or 0 as the default. Both showToast overloads share one Toast, so a new message updates the
 * existing toast instead of creating another. The start receiver is registered lazily by the
 * notification click handler and unregistered by MainActivity when it is destroyed.
 */
package com.fendaro.volunteerapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.Toast;

import com.baidu.apistore.sdk.ApiStoreSDK;
import com.fendaro.volunteerapp.config.AppConfig;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.config.PushManager;
import com.fendaro.volunteerapp.location.LocationCallback;
import com.fendaro.volunteerapp.location.LocationHelper;
import com.fendaro.volunteerapp.receiver.StartReceiver;
import com.fendaro.volunteerapp.utils.FrescoHelper;
import com.fendaro.volunteerapp.utils.MyLog;
import com.ixletra.api.launcher.LockLauncher;
import com.d.a.j;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

/**
 * 描述: 基础应用
 */

public class BaseApp extends Application implements LocationCallback {
    /**
     * Static and shared; in this class it is only read, appended after the city in the startup
     * log.
     */
    public static float accuracy;
    /**
     * Assigned the application itself in onCreate; unregisterStartReceiver and the device-token
     * lookup depend on it being set.
     */
    public static Context context;
    /**
     * Returned by both getAppConfig and getCacheInfo, so the two give the same object.
     */
    public static AppConfig appConfig;
    /**
     * Null until onCreate runs; every BaseApp.getInstance() caller in this package depends on
     * onCreate having run first.
     */
    private static BaseApp instance;
    private PushAgent pushAgent; //友盟推送 消息通知
    private LocationHelper locationService;//定位服务
    private StartReceiver startReceiver;
    /**
     * Created lazily by the first showToast call and reused after that.
     */
    public static Toast toast;

    /**
     * Storage key names. A getter and its setter must use the same field, or the getter only ever
     * sees the default.
     */
    public final String tokenKey = "token";
    public final String accountKey = "account";
    public final String passwordKey = "password";
    public final String autoLoginKey = "autoLogin";
    public final String versonKey = "verson";
    public final String userNameKey = "userName";
    public final String areaIdKey = "areaID";
    public final String areaNameKey = "areaName";
    public final String purviewKey = "purview";
    public final String userIdKey = "userId";
    public final String emailKey = "email";
    public final String iconKey = "icon";
    public final String mobileKey = "mobile";
    public final String genderKey = "gender";
    public final String serviceTimeKey = "serviceTime";
    public final String integralKey = "integral";
    public final String vvalueKey = "vvalue";
    public final String queryPurviewKey = "queryPurview";
    public final String politicalStatusKey = "politicalStatus";
    public final String isFristKey = "isFrist";
    public final String pushSwitchKey = "tuisong";
    public final String userKey = "user";
    public final String cacheKey = "huancun";
    /**
     * zoneKey and ZONE hold the same text, so both name the same stored entry.
     */
    public final String zoneKey = "ZONE";
    public final String ZONE = "ZONE";
    public final String districtIdKey = "districtId";

    public static BaseApp getInstance() {
        return instance;
    }

    public static AppConfig getAppConfig() {
        return appConfig;
    }

    public static AppConfig getCacheInfo() {
        return appConfig;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, because the log at the end of onCreate calls
        // BaseApp.getInstance().
        instance = this;
        j.a(this);
        context = this;
        appConfig = AppConfig.getInstance();
        pushAgent = PushAgent.getInstance(this);
        pushAgent.setDebugMode(true);
        Fresco.initialize(this, FrescoHelper.getImafePipelineConfig(this));
        locationService = LocationHelper.getInstance();
        locationService.setCallback(this);
        // Location updates resume only while no city is known; if a city is already present,
        // location is stopped.
        if (LocationHelper.getInstance().getCity() == null) {
            locationService.resumeLocation();
        } else {
            locationService.stopLocation();
        }
        CommonParams.init();
        ApiStoreSDK.init(this, "YOUR_APISTORE_API_KEY");
        LockLauncher.init(this);
        // The two handlers keep a reference to this application so they can reach
        // registerStartReceiver, showToast and startService.
        PushMessageHandler pushMessageHandler = new PushMessageHandler(this);
        NotificationClickListener noti = new NotificationClickListener(this);
        pushAgent.setNotificationClickHandler(noti);
        pushAgent.setMessageHandler(pushMessageHandler);
        String deviceToken = UmengRegistrar.getRegistrationId(context);
        // Reads the stored push switch through isPushEnabled, which is why instance must already
        // be set.
        MyLog.e("BaseApp是否开启推送：", BaseApp.getInstance().isPushEnabled() + " ----device_token" + deviceToken);
        MyLog.e("currentTimeMillis:", System.currentTimeMillis() + "");
        MyLog.e("地址:", LocationHelper.getInstance().getCity() + accuracy);
    }



    /**
     * 描述: 注册监听
     */
    final void registerStartReceiver() {
        // Guard against double registration: without it a second call would add a second receiver
        // and each start broadcast would be handled twice.
        if (startReceiver != null) return;
        startReceiver = new StartReceiver();
        IntentFilter itFilter = new IntentFilter();
        // Must equal the action of the intent that NotificationClickListener broadcasts, or the
        // receiver never fires.
        itFilter.addAction("com.fendaro.volunteerapp.start");
        registerReceiver(startReceiver, itFilter);
        MyLog.e("registerStartReceiver", "com.fendaro.volunteerapp.start");
    }

    /**
     * Takes a string resource id. The first call creates the toast; later calls change its text
     * and show it again.
     */
    public void showToast(int message) {
        if (toast == null) {
            toast = Toast.makeText(BaseApp.this, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }


    /**
     * Same reuse pattern as the resource-id overload, sharing the same static toast.
     */
    public void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(BaseApp.this, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }


    @Override
    public void onLocation(String city, double lat, double lon, float speed, float accuracy) {

    }

    public void saveAccount(String account, String password) {
        PushManager.from(BaseApp.this).putString(this.accountKey, account);
        PushManager.from(BaseApp.this).putString(this.passwordKey, password);
    }

    public void saveGender(int gender) {
        PushManager.from(this).putInt(this.genderKey, gender);
    }

    public void saveUserName(String userName) {
        PushManager.from(BaseApp.this).putString(this.userNameKey, userName);
    }


    public PushAgent getPushAgent() {
        return pushAgent;
    }


    public void saveVvalue(int vvalue) {
        PushManager.from(BaseApp.this).putInt(this.vvalueKey, vvalue);
    }


    /**
     * Writes the stored value first, then updates the in-memory CommonParams copy so current users
     * see the new id at once.
     */
    public void saveDistrictId(String districtId) {
        PushManager.from(BaseApp.this).putString(this.districtIdKey, districtId);
        CommonParams.getInstance().districtId = districtId;
    }

    public LocationHelper getLocationService() {
        return locationService;
    }


    public void saveServiceTime(int serviceTime) {
        PushManager.from(BaseApp.this).putInt(this.serviceTimeKey, serviceTime);
    }



    public void saveZone(String zone) {
        PushManager.from(BaseApp.this).putString(this.zoneKey, zone);
    }


    /**
     * Nulling the field lets registerStartReceiver register again later; a second call while
     * already null does nothing.
     */
    public void unregisterStartReceiver() {
        if (startReceiver != null) {
            context.unregisterReceiver(startReceiver);
            startReceiver = null;
        }
    }



    public void saveIntegral(int integral) {
        PushManager.from(BaseApp.this).putInt(this.integralKey, integral);
    }


    public void saveCache(String isCache) {
        PushManager.from(BaseApp.this).putString(this.cacheKey, isCache);
    }

    public String getAccount() {
        return PushManager.from(this).getString(this.accountKey, "");
    }


    public void saveIsFrist(String isFrist) {
        PushManager.from(BaseApp.this).putString(this.isFristKey, isFrist);
    }


    public String getPassword() {
        return PushManager.from(this).getString(this.passwordKey, "");
    }

    /**
     * Written with putValue; isPushEnabled reads the same key back with getBoolean.
     */
    public void savePushSwitch(String tuisong) {
        PushManager.from(BaseApp.this).putValue(this.pushSwitchKey, tuisong);
    }

    /**
     * In this code, starting push only stores the switch value; it makes no call on pushAgent.
     */
    public void startPush(String tuisong) {
        savePushSwitch(tuisong);
    }

    /**
     * 描述: 需要登录时提示, 确定后用浏览器打开登录页
     */
    public void showDialog(final Activity activity, final String casLoginUrl) {
        new AlertDialog.Builder(activity).setTitle("提示").setMessage("请先登录")
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If no installed app can handle the parsed URL, startActivity throws
                        // ActivityNotFoundException.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(casLoginUrl)));
                    }
                }).setNegativeButton("取消", null).show();
    }

    public String getUserName() {
        return PushManager.from(this).getString(this.userNameKey, "");
    }

    public void saveUserId(String userId) {
        PushManager.from(BaseApp.this).putString(this.userIdKey, userId);
    }

    public String getDistrictId() {
        return PushManager.from(this).getString(this.districtIdKey, "");
    }


    public void saveToken(String token) {
        PushManager.from(BaseApp.this).putString(this.tokenKey, token);
    }

    public String getZone() {
        return PushManager.from(this).getString(this.zoneKey, "");
    }


    public void savePurview(String purview) {
        PushManager.from(BaseApp.this).putString(this.purviewKey, purview);
    }

    public String getCache() {
        return PushManager.from(this).getString(this.cacheKey, "");
    }

    public void saveAreaName(String areaName) {
        PushManager.from(BaseApp.this).putString(this.areaNameKey, areaName);
    }


    public String getIsFrist() {
        return PushManager.from(this).getString(this.isFristKey, "");
    }

    public void saveAreaId(String areaId) {
        PushManager.from(BaseApp.this).putString(this.areaIdKey, areaId);
    }

    public void saveIcon(String icon) {
        PushManager.from(BaseApp.this).putString(this.iconKey, icon);
    }


    public boolean isPushEnabled() {
        // Reads the switch saved by savePushSwitch or startPush.
        return PushManager.from(this).getBoolean(this.pushSwitchKey, "");
    }

    public String getCurrentUserId() {
        // An empty result is treated as "not logged in" by CaptureClickListener.
        return PushManager.from(this).getString(this.userIdKey, "");
    }


    public void saveEmail(String email) {
        PushManager.from(BaseApp.this).putString(this.emailKey, email);
    }

    public String getPurview() {
        return PushManager.from(this).getString(this.purviewKey, "");
    }

    public void saveMobile(String mobile) {
        PushManager.from(BaseApp.this).putString(this.mobileKey, mobile);
    }


    public String getToken() {
        return PushManager.from(this).getString(this.tokenKey, "");
    }

    public String getAreaName() {
        return PushManager.from(this).getString(this.areaNameKey, "");
    }

    public String getAreaId() {
        return PushManager.from(this).getString(this.areaIdKey, "");
    }

    public String getIcon() {
        return PushManager.from(this).getString(this.iconKey, "");
    }

    public String getEmail() {
        return PushManager.from(this).getString(this.emailKey, "");
    }

    public String getMobile() {
        return PushManager.from(this).getString(this.mobileKey, "");
    }

    public int getGender() {
        // Default 0, so a stored 0 and a missing entry look the same; the same holds for the other
        // int getters below.
        return PushManager.from(this).getInt(this.genderKey, 0);
    }

    public int getVvalue() {
        return PushManager.from(this).getInt(this.vvalueKey, 0);
    }

    public int getServiceTime() {
        return PushManager.from(this).getInt(this.serviceTimeKey, 0);
    }

    public int getIntegral() {
        return PushManager.from(this).getInt(this.integralKey, 0);
    }

}
