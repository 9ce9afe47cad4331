/*
 * Holds five on/off switches for optional app features. Each is a primitive boolean read through
 * an is-prefixed getter, the form JavaBean tools expect for such fields.
 */
package com.fendaro.volunteerapp.bean.BaseResponse;

import java.io.Serializable;

/**
 * Every switch defaults to false. No serialVersionUID is declared, so adding or removing a switch
 * changes the derived one, and copies serialized earlier stop loading.
 */
public class GameData implements Serializable {
    //是否开启查询天气
    private boolean weather;
    //是否开启安全小贴士
    private boolean secureInfo;
    //是否开启更多功能
    private boolean moreFunction;
    //是否开启应用锁
    private boolean appLocker;
    //是否开启网络测速
    private boolean mobileSpeed;

    public boolean isAppLocker() {
        return appLocker;
    }

    public boolean isMobileSpeed() {
        return mobileSpeed;
    }

    public boolean isMoreFunction() {
        return moreFunction;
    }

    public boolean isSecureInfo() {
        return secureInfo;
    }

    public boolean isWeather() {
        return weather;
    }

    public void setAppLocker(boolean appLocker) {
        this.appLocker = appLocker;
    }

    public void setMobileSpeed(boolean mobileSpeed) {
        this.mobileSpeed = mobileSpeed;
    }

    public void setMoreFunction(boolean moreFunction) {
        this.moreFunction = moreFunction;
    }

    public void setSecureInfo(boolean secureInfo) {
        this.secureInfo = secureInfo;
    }

    public void setWeather(boolean weather) {
        this.weather = weather;
    }
}
