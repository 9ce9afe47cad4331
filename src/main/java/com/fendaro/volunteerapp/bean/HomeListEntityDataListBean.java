package com.fendaro.volunteerapp.bean;

import java.io.Serializable;

/**
 * Holds one mission entry as a flat record: text fields, dates kept as preformatted strings,
 * integer counters and flags, one boolean, and three sized image addresses alongside a single
 * images string. Every accessor passes its value through unchanged, so an unset String reads as
 * null, an unset int as 0 and the boolean as false. It is the parent of
 * HomeListEntity.DataListBean, so any field added here appears in every entry of that list.
 */
public class HomeListEntityDataListBean implements Serializable {

    /**
     * Counts and states such as join, collect and like are all ints. The is fields are flags held
     * as numbers, so callers compare them against a value instead of testing them as true or
     * false.
     */
    private int applyAccepted;
    /**
     * The deadline, start and end dates are held as strings. Nothing here parses or orders them,
     * so any date comparison has to parse them first.
     */
    private String applyDeadlineString;
    private String applyString;
    private int browseCount;
    private int collectNum;
    private String contactName;
    /**
     * Contact name and phone are stored as plain strings, with no format check.
     */
    private String contactPhone;
    private String detailInfo;
    private String districtName;
    private String endDateString;
    private String images;
    private int isAllowJoin;
    private int isCollected;
    private int isJoined;
    private int isLiked;
    /**
     * Latitude and longitude are held as whole numbers, so a coordinate stored here keeps no
     * fractional part. For example, 30.5 would be stored as 30.
     */
    private int latitude;
    private int longitude;
    private int missionId;
    private int praiseNum;
    private String startDateString;
    /**
     * state is text, so callers compare it by string content and not by number.
     */
    private String state;
    private String subject;
    private String venue;
    private String venueAddress;
    /**
     * The only boolean field. It sits alongside the int isAllowJoin, and neither one is derived
     * from the other.
     */
    private boolean disabledApply;
    private String remark;

    /**
     * The big, mid and small image fields are set and read independently of each other and of
     * images.
     */
    private String missionImgBig;
    private String missionImgMid;
    private String missionImgSmall;

    private String summary;

    /**
     * Uses the is prefix because the field is a boolean. It returns false until setDisabledApply
     * is called.
     */
    public boolean isDisabledApply() {
        return disabledApply;
    }

    public void setDisabledApply(boolean disabledApply) {
        this.disabledApply = disabledApply;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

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

    public int getPraiseNum() {
        return praiseNum;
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

    public String getVenue() {
        return venue;
    }

    public String getVenueAddress() {
        return venueAddress;
    }

    /**
     * Setters store values unchecked, so a negative count or an unexpected flag value is kept as
     * it is.
     */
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

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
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

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public void setVenueAddress(String venueAddress) {
        this.venueAddress = venueAddress;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Each size has its own getter. None falls back to another size or to images when its field is
     * null.
     */
    public String getMissionImgBig() {
        return missionImgBig;
    }

    public String getMissionImgMid() {
        return missionImgMid;
    }

    public String getMissionImgSmall() {
        return missionImgSmall;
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
}
