/*
 * Holds one server reply used around mission service logging: the check-in and check-out record,
 * counts of checked and spot-checked logs, mission details, and summary totals. When the object is
 * bound with fastjson, three annotated fields take underscore-prefixed JSON keys while keeping
 * plain Java names. There is no behaviour beyond plain get and set. Any field a reply lacks stays
 * at its Java default, 0 for int and null for String, so callers must tell a real zero from a
 * missing value themselves. No serialVersionUID is declared, so adding or removing fields changes
 * the computed one and breaks earlier serialized copies.
 */
package com.fendaro.volunteerapp.bean.BaseResponse;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * One class serves several different replies, so any one reply fills only the fields it sends and
 * leaves the rest at their defaults.
 */
public class ServerData implements Serializable {


    /**
     * isUpdated
     * missionServiceLogId
     * noSureLogCount
     * serviceMinute
     * sureLogCount
     * sumServiceMinute
     * userId
     * _checkOnDate
     * _endDatetime
     * _missionId
     * _startDatetime
     * _teamId
     * _userName
     * 以上是签入需要的数据
     *
     * missionEndTime
     * missionImage
     * missionName
     * missionStartTime
     * missionState
     * missionVenue
     * 以上是jpush的任务信息
     *
     * sumServiceMinuteStr
     * totalIntegral
     * 以上特殊
     */

    /**
     * 是否更新抽查情况 0:否 1:是
     */
    private int isUpdated;
    /**
     * 签入操作的id，签出的时候只需要把这个值传回服务器
     */
    private int missionServiceLogId;
    /**
     * These counts and minutes are int values; nothing in this class ties serviceMinute to
     * sumServiceMinute, so each is exactly what was last set.
     */
    private int noSureLogCount;
    private int serviceMinute;
    private int sureLogCount;
    private int sumServiceMinute;
    private String userId;
    /**
     * 签入签出标志，0：签入 1：签出
     */
    private String _checkOnDate;
    /**
     * The annotation makes fastjson read and write this field under the key _endDatetime, so the
     * Java name can drop the underscore; missionId and startDatetime below follow the same
     * pattern.
     */
    @JSONField(name = "_endDatetime")
    private String endDatetime;
    @JSONField(name = "_missionId")
    private int missionId;
    @JSONField(name = "_startDatetime")
    private String startDatetime;
    /**
     * _teamId and _userName carry no annotation, so their JSON keys depend on the underscore field
     * names and the get_/set_ accessors; renaming either the field or its accessor risks changing
     * the key.
     */
    private int _teamId;
    private String _userName;
    /**
     * Mission times and details are all Strings, so no date parsing or validation happens in this
     * class.
     */
    private String missionEndTime;
    private String missionImage;
    private String missionName;
    private String missionStartTime;
    /**
     * 1：待审批 2：审批不通过 3：发布中即招募中 4:执行终结 5:服务终结即招募结束
     */
    private String missionState;
    private String missionVenue;

    /**
     * 被抽到次数：noSureLogCount，修改成功：isUpdatedStr，抽查率：sureLogCount
     */
    private String isUpdatedStr;
    /**
     * sumServiceMinuteStr is stored apart from the int sumServiceMinute, and no setter updates the
     * other, so changing one leaves its companion unchanged.
     */
    private String sumServiceMinuteStr;
    private int totalIntegral;

    public int getIsUpdated() {
        return isUpdated;
    }

    public String getIsUpdatedStr() {
        return isUpdatedStr;
    }

    public String getMissionEndTime() {
        return missionEndTime;
    }

    public String getMissionImage() {
        return missionImage;
    }

    public String getMissionName() {
        return missionName;
    }

    public int getMissionServiceLogId() {
        return missionServiceLogId;
    }

    public String getMissionStartTime() {
        return missionStartTime;
    }

    public String getMissionState() {
        return missionState;
    }

    public String getMissionVenue() {
        return missionVenue;
    }

    public int getNoSureLogCount() {
        return noSureLogCount;
    }

    public int getServiceMinute() {
        return serviceMinute;
    }

    public int getSumServiceMinute() {
        return sumServiceMinute;
    }

    public String getSumServiceMinuteStr() {
        return sumServiceMinuteStr;
    }

    public int getSureLogCount() {
        return sureLogCount;
    }

    public int getTotalIntegral() {
        return totalIntegral;
    }

    public String getUserId() {
        return userId;
    }

    public String get_checkOnDate() {
        return _checkOnDate;
    }

    /**
     * get_endDatetime and set_endDatetime reach the renamed field endDatetime, keeping the JSON
     * key's underscore in the accessor name; get_missionId and get_startDatetime do the same.
     */
    public String get_endDatetime() {
        return endDatetime;
    }

    public int get_missionId() {
        return missionId;
    }

    public String get_startDatetime() {
        return startDatetime;
    }

    public int get_teamId() {
        return _teamId;
    }

    public String get_userName() {
        return _userName;
    }

    /**
     * setIsUpdated and setIsUpdatedStr write separate fields, so nothing keeps the int flag and
     * its String companion in step.
     */
    public void setIsUpdated(int isUpdated) {
        this.isUpdated = isUpdated;
    }

    public void setIsUpdatedStr(String isUpdatedStr) {
        this.isUpdatedStr = isUpdatedStr;
    }

    public void setMissionEndTime(String missionEndTime) {
        this.missionEndTime = missionEndTime;
    }

    public void setMissionImage(String missionImage) {
        this.missionImage = missionImage;
    }

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    public void setMissionServiceLogId(int missionServiceLogId) {
        this.missionServiceLogId = missionServiceLogId;
    }

    public void setMissionStartTime(String missionStartTime) {
        this.missionStartTime = missionStartTime;
    }

    public void setMissionState(String missionState) {
        this.missionState = missionState;
    }

    public void setMissionVenue(String missionVenue) {
        this.missionVenue = missionVenue;
    }

    public void setNoSureLogCount(int noSureLogCount) {
        this.noSureLogCount = noSureLogCount;
    }

    public void setServiceMinute(int serviceMinute) {
        this.serviceMinute = serviceMinute;
    }

    public void setSumServiceMinute(int sumServiceMinute) {
        this.sumServiceMinute = sumServiceMinute;
    }

    public void setSumServiceMinuteStr(String sumServiceMinuteStr) {
        this.sumServiceMinuteStr = sumServiceMinuteStr;
    }

    public void setSureLogCount(int sureLogCount) {
        this.sureLogCount = sureLogCount;
    }

    public void setTotalIntegral(int totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void set_checkOnDate(String _checkOnDate) {
        this._checkOnDate = _checkOnDate;
    }

    public void set_endDatetime(String _endDatetime) {
        this.endDatetime = _endDatetime;
    }

    public void set_missionId(int _missionId) {
        this.missionId = _missionId;
    }

    public void set_startDatetime(String _startDatetime) {
        this.startDatetime = _startDatetime;
    }

    public void set_teamId(int _teamId) {
        this._teamId = _teamId;
    }

    public void set_userName(String _userName) {
        this._userName = _userName;
    }
}
