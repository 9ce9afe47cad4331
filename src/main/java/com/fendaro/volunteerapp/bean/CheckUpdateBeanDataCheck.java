/*
 * Carries an update-check payload as plain fields: a record id, an update time, a numeric version,
 * a download address and a remark, each with a getter and a setter.
 */
package com.fendaro.volunteerapp.bean;

import java.io.Serializable;

public class CheckUpdateBeanDataCheck implements Serializable{

    private int id;
    /**
     * Kept as raw text, and nothing here parses it as a date.
     */
    private String updateTime;
    /**
     * Stored as a double, so it holds one number such as 1.2 and cannot hold a dotted form with
     * more parts, such as 1.2.3.
     */
    private double appVersionNum;
    private String appUrl;
    private String appRemark;

    public String getAppRemark() {
        return appRemark;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public double getAppVersionNum() {
        return appVersionNum;
    }

    public int getId() {
        return id;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAppRemark(String appRemark) {
        this.appRemark = appRemark;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setAppVersionNum(double appVersionNum) {
        this.appVersionNum = appVersionNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
