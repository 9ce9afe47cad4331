/*
 * Holds a mission's summary values together with person values. The mission side covers subject,
 * date strings, images and coordinates, plus a state text and a numeric stateId. The person side
 * covers userName, mobile, _sex and _userId. The class only stores and returns values, and every
 * setter overwrites its field without checks.
 */
package com.fendaro.volunteerapp.bean.BaseResponse;

import java.io.Serializable;

public class MyProjectsData implements Serializable {
    /**
     * A plain int that defaults to 0. Nothing here reads it against the other fields, so its value
     * is whatever the writer puts in.
     */
    private int selection;
    /**
     * Both dates are text; nothing parses them or checks that the start comes before the end.
     */
    private String endDate;
    private String images;
    private int latitude;
    private int longitude;
    private String missionImgBig;
    private String missionImgMid;
    private String missionImgSmall;
    /**
     * missionPersonlId and mission_id are separate ints. Both read 0 when unset, and nothing links
     * one to the other.
     */
    private int missionPersonlId;
    private int mission_id;
    private String mobile;
    private String startDate;
    /**
     * state and stateId are stored separately, and setting one leaves the other unchanged. Any
     * agreement between them depends on whoever sets them.
     */
    private String state;
    private int stateId;
    private String subject;
    private String userName;
    /**
     * The leading underscores are part of the property names. The accessors are get_sex/set_sex
     * and get_userId/set_userId, so bean-style property lookup sees _sex and _userId.
     */
    private int _sex;
    /**
     * Held as a String, while the other ids in this class are ints.
     */
    private String _userId;

    public String getEndDate() {
        return endDate;
    }

    public String getImages() {
        return images;
    }

    public int getLatitude() {
        return latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    public String getMissionImgBig() {
        return missionImgBig;
    }

    public String getMissionImgMid() {
        return missionImgMid;
    }

    public String getMissionImgSmall() {
        return missionImgSmall;
    }

    public int getMissionPersonlId() {
        return missionPersonlId;
    }

    public int getMission_id() {
        return mission_id;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSelection() {
        return selection;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getState() {
        return state;
    }

    public int getStateId() {
        return stateId;
    }

    public String getSubject() {
        return subject;
    }

    public String getUserName() {
        return userName;
    }

    public int get_sex() {
        return _sex;
    }

    public String get_userId() {
        return _userId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public void setMissionImgBig(String missionImgBig) {
        this.missionImgBig = missionImgBig;
    }

    public void setMissionImgMid(String missionImgMid) {
        this.missionImgMid = missionImgMid;
    }

    public void setMissionImgSmall(String missionImgSmall) {
        this.missionImgSmall = missionImgSmall;
    }

    public void setMissionPersonlId(int missionPersonlId) {
        this.missionPersonlId = missionPersonlId;
    }

    public void setMission_id(int mission_id) {
        this.mission_id = mission_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void set_sex(int _sex) {
        this._sex = _sex;
    }

    public void set_userId(String _userId) {
        this._userId = _userId;
    }
}
