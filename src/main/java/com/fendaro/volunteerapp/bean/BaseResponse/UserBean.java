/*
 * Carries one user's data between the app and the server, mixing login and session values such as
 * token, password, new password and verification code with profile details such as name, area,
 * contact person, identity document and scores. It serves several requests, so each call fills
 * only the fields it needs and the rest stay null or 0. Every member is a private field with a
 * matching plain getter and setter, with no checks or conversions.
 */
package com.fendaro.volunteerapp.bean.BaseResponse;

import java.io.Serializable;

public class UserBean implements Serializable {

    /**
     * currentUserId and userId are separate fields; nothing here copies one into the other, so
     * each must be set wherever it is needed.
     */
    private String currentUserId;
    private String userId;
    /**
     * head and portrait are both plain Strings with no link between them.
     */
    private String head;
    private String token;
    private String userName;
    private String portrait;

    /**
     * userPwd and userPwdNew hold the current and replacement passwords exactly as given; the
     * class neither checks nor transforms them.
     */
    private String userPwd;
    private String loginName;
    /**
     * gender, idcardType and politicalStatus are int codes; a value missing from a reply reads as
     * 0, so check how the server treats 0 before taking it as a real choice.
     */
    private int gender;
    private String nation;
    private String area;
    private String idcardCode;
    /**
     * serviceTime is an int that stays 0 when absent; no unit conversion happens here.
     */
    private int serviceTime;
    private String createDate;
    private String linkMan;
    private String linkPhone;
    private String occupation;
    private String degree;
    private int idcardType;
    private int politicalStatus;


    /**
     * queryPurview is an int while purview further down is a String; the two are independent and
     * neither is derived from the other.
     */
    private int queryPurview;
    /**
     * areaName sits beside area and areaId, all Strings that no code here keeps consistent with
     * each other.
     */
    private String areaName;

    private String verifyCode;

    private String userPwdNew;
    /**
     * 个人积分
     */

    private int integral;

    private String areaId;

    private String mobile;
    private String email;
    private String purview;

    /**
     * birthDay and createDate are plain Strings, so their format is whatever was set, with no
     * parsing.
     */
    private String birthDay;
    /**
     * 志愿者积分本身
     */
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

    /**
     * vvalue and integral are two separate int scores; setting one never changes the other.
     */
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
