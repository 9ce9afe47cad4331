/*
 * Carries one mission's details: subject, summary and detail text, date strings, venue and
 * district, contact data, three image sizes plus an images string, counters, and int flags named
 * isCollected, isJoined, isLiked and isAllowJoin. It holds values only, and no method checks or
 * derives anything. disabledApply and isAllowJoin are therefore set independently, and callers
 * decide how they combine. MissionEntity wraps one of these in its dataList field.
 */
package com.fendaro.volunteerapp.bean.BaseResponse;

import java.io.Serializable;

public class MissionBean implements Serializable {
    private int applyAccepted;
    /**
     * Fields with no access modifier, like this one, are package-private. Other classes in this
     * package can read or write them directly, bypassing the setters, while the private fields are
     * reached only through accessors.
     */
    String applyDeadlineString;
    private String applyString;
    /**
     * browseCount, collectNum and praiseNum are copied as given. No method here increments them or
     * keeps them in step with isLiked or isCollected.
     */
    private int browseCount;
    private int collectNum;
    String contactName;
    String contactPhone;
    String detailInfo;
    /**
     * Paired with disabledApplyReason. It defaults to false, so applying counts as not disabled
     * unless a setter or incoming data sets it.
     */
    private boolean disabledApply;
    private String disabledApplyReason;
    String districtName;
    String endDateString;
    /**
     * Kept as one string next to the three sized image paths. Nothing here splits it or relates it
     * to missionImgBig, missionImgMid or missionImgSmall.
     */
    private String images;
    /**
     * Stored as an int rather than a boolean, like isCollected, isJoined and isLiked. An unset
     * value reads 0, which cannot be told apart from a 0 that was actually sent.
     */
    int isAllowJoin;

    private int isCollected;
    int isJoined;
    private int isLiked;

    private int latitude;
    private int longitude;
    /**
     * Defaults to 0 when never set, so a 0 here may mean the value was missing.
     */
    private int missionId;
    private String missionImgBig;
    private String missionImgMid;
    private String missionImgSmall;
    private int praiseNum;
    String remark;
    /**
     * The start, end and apply-deadline dates are all held as text. No ordering between them is
     * checked, and callers must parse them before comparing.
     */
    String startDateString;
    String state;
    String subject;
    String summary;
    /**
     * A free string; this class enforces no set of allowed values.
     */
    private String type;
    String venue;

    String venueAddress;

    public int getApplyAccepted() {
        return applyAccepted;
    }

    public String getApplyDeadlineString() {
        return applyDeadlineString;
    }

    public String getApplyString() {
        return applyString;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public String getDisabledApplyReason() {
        return disabledApplyReason;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getEndDateString() {
        return endDateString;
    }

    public String getImages() {
        return images;
    }

    public int getIsAllowJoin() {
        return isAllowJoin;
    }

    public int getIsCollected() {
        return isCollected;
    }

    public int getIsJoined() {
        return isJoined;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public int getLatitude() {
        return latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    public int getMissionId() {
        return missionId;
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

    public int getPraiseNum() {
        return praiseNum;
    }

    public String getRemark() {
        return remark;
    }

    public String getStartDateString() {
        return startDateString;
    }

    public String getState() {
        return state;
    }

    public String getSubject() {
        return subject;
    }

    public String getSummary() {
        return summary;
    }

    public String getType() {
        return type;
    }

    public String getVenue() {
        return venue;
    }

    public String getVenueAddress() {
        return venueAddress;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean. Renaming it to getDisabledApply
     * would change the property name that bean-style tools see.
     */
    public boolean isDisabledApply() {
        return disabledApply;
    }

    public void setApplyAccepted(int applyAccepted) {
        this.applyAccepted = applyAccepted;
    }

    public void setApplyDeadlineString(String applyDeadlineString) {
        this.applyDeadlineString = applyDeadlineString;
    }

    public void setApplyString(String applyString) {
        this.applyString = applyString;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }

    public void setDisabledApply(boolean disabledApply) {
        this.disabledApply = disabledApply;
    }

    public void setDisabledApplyReason(String disabledApplyReason) {
        this.disabledApplyReason = disabledApplyReason;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setEndDateString(String endDateString) {
        this.endDateString = endDateString;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setIsAllowJoin(int isAllowJoin) {
        this.isAllowJoin = isAllowJoin;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public void setIsJoined(int isJoined) {
        this.isJoined = isJoined;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public void setMissionId(int missionId) {
        this.missionId = missionId;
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

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartDateString(String startDateString) {
        this.startDateString = startDateString;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public void setVenueAddress(String venueAddress) {
        this.venueAddress = venueAddress;
    }
}
