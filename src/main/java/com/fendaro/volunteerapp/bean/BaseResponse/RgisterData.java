/*
 * Collects a user's account and profile values in one Serializable object. These include login and
 * display names, contact details, identity document data, area, education and occupation, a token,
 * both a current and a new password field, and a verify code. The class has no logic: every
 * accessor reads or writes one field directly. Nothing checks formats or required values, or that
 * userPwd and userPwdNew differ. Int fields such as gender, idcardType, politicalStatus and
 * queryPurview hold whatever numbers are set; nothing here maps them to labels.
 */
package com.fendaro.volunteerapp.bean.BaseResponse;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes it, and instances serialized earlier then fail to load.
 */
public class RgisterData implements Serializable {
    /**
     * area, areaId and areaName are three separate strings; setting one does not update the
     * others.
     */
    private String area;
    private String areaId;
    private String areaName;
    /**
     * birthDay and createDate are kept as text, so no date parsing or range check happens here.
     */
    private String birthDay;
    private String createDate;
    /**
     * currentUserId and userId are separate fields, and nothing here copies one into the other.
     */
    private String currentUserId;
    private String degree;
    private String email;
    /**
     * gender and the other int fields read 0 until set, so an unset value looks the same as a 0
     * that was sent.
     */
    private int gender;
    private String head;
    /**
     * idcardCode is a String and idcardType an int; nothing here checks the code against the type.
     */
    private String idcardCode;
    private int idcardType;
    /**
     * integral and serviceTime are plain ints with no bounds, so large or negative values are
     * stored as given.
     */
    private int integral;
    private String linkMan;
    private String linkPhone;
    private String loginName;
    /**
     * mobile and linkPhone are separate phone strings, and neither format is checked.
     */
    private String mobile;
    private String nation;
    private String occupation;
    private int politicalStatus;
    private String portrait;
    /**
     * purview is a String while queryPurview is an int. They are stored separately, and nothing
     * here relates them.
     */
    private String purview;
    private int queryPurview;
    private int serviceTime;
    /**
     * Stored as given and returned unchanged by getToken; this class never clears or refreshes it.
     */
    private String token;
    private String userId;
    private String userName;
    /**
     * userPwd and userPwdNew are independent; setting the new one leaves userPwd unchanged.
     */
    private String userPwd;
    private String userPwdNew;
    private String verifyCode;
    private int vvalue;

    public String getArea() {
        return area;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public String getDegree() {
        return degree;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public String getHead() {
        return head;
    }

    public String getIdcardCode() {
        return idcardCode;
    }

    public int getIdcardType() {
        return idcardType;
    }

    public int getIntegral() {
        return integral;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNation() {
        return nation;
    }

    public String getOccupation() {
        return occupation;
    }

    public int getPoliticalStatus() {
        return politicalStatus;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getPurview() {
        return purview;
    }

    public int getQueryPurview() {
        return queryPurview;
    }

    public int getServiceTime() {
        return serviceTime;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public String getUserPwdNew() {
        return userPwdNew;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public int getVvalue() {
        return vvalue;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setIdcardCode(String idcardCode) {
        this.idcardCode = idcardCode;
    }

    public void setIdcardType(int idcardType) {
        this.idcardType = idcardType;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setPoliticalStatus(int politicalStatus) {
        this.politicalStatus = politicalStatus;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setPurview(String purview) {
        this.purview = purview;
    }

    public void setQueryPurview(int queryPurview) {
        this.queryPurview = queryPurview;
    }

    public void setServiceTime(int serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public void setUserPwdNew(String userPwdNew) {
        this.userPwdNew = userPwdNew;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setVvalue(int vvalue) {
        this.vvalue = vvalue;
    }
}
