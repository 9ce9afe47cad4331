/*
 * Flat holder for one flight-plan entry: date and time strings, plan name, monitor, a person limit
 * and a joined count, a type and a join flag each paired with a text form, a remark, and the plan
 * and mission ids. Nothing here derives one field from another. flightDateTime, flightTypeStr and
 * isJoinStr are stored apart from date, starttime, endtime, flightType and isJoin, so whoever
 * fills the object decides whether each pair agrees. Unlike most of its neighbours in this
 * package, it does not implement Serializable.
 */
package com.fendaro.volunteerapp.bean.BaseResponse;

public class FlightsInfo {

    /** 飞行日期 */
    private String date;
    /** 开始时间 */
    private String starttime;
    /** 结束时间 */
    private String endtime;
    /** 日期及起止时间 */
    private String flightDateTime;
    /** 计划名称 */
    private String planName;
    /** 监控员 */
    private String monitor;
    /** 飞行类型 */
    private int flightType;
    /** 飞行类型 */
    private String flightTypeStr;
    /** 限飞人数 */
    private int personUpperLimit;
    /** 是否参与 */
    private int isJoin;
    /**
     * Text counterpart of isJoin, set independently of it; changing isJoin leaves this string as
     * it was.
     */
    private String isJoinStr;
    /** 已参与人数 */
    private int joinedCount;
    /** 飞行计划id */
    private int flightId;
    /** 备注 */
    private String caption;
    /** 任务id */
    private int missionId;

    public String getCaption() {
        return caption;
    }

    public String getDate() {
        return date;
    }

    /**
     * Returned as stored; nothing here parses it or orders it against starttime.
     */
    public String getEndtime() {
        return endtime;
    }

    public String getFlightDateTime() {
        return flightDateTime;
    }

    /**
     * Returns 0 when never set, since int fields default to zero. The same holds for every int
     * field in this class.
     */
    public int getFlightId() {
        return flightId;
    }

    public int getFlightType() {
        return flightType;
    }

    public String getFlightTypeStr() {
        return flightTypeStr;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public String getIsJoinStr() {
        return isJoinStr;
    }

    public int getJoinedCount() {
        return joinedCount;
    }

    public int getMissionId() {
        return missionId;
    }

    public String getMonitor() {
        return monitor;
    }

    /**
     * No check ties joinedCount to this limit; callers compare the two themselves.
     */
    public int getPersonUpperLimit() {
        return personUpperLimit;
    }

    public String getPlanName() {
        return planName;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setFlightDateTime(String flightDateTime) {
        this.flightDateTime = flightDateTime;
    }

    public void setFlightId(int flightId) {
        this.flightId = flightId;
    }

    public void setFlightType(int flightType) {
        this.flightType = flightType;
    }

    public void setFlightTypeStr(String flightTypeStr) {
        this.flightTypeStr = flightTypeStr;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public void setIsJoinStr(String isJoinStr) {
        this.isJoinStr = isJoinStr;
    }

    public void setJoinedCount(int joinedCount) {
        this.joinedCount = joinedCount;
    }

    public void setMissionId(int missionId) {
        this.missionId = missionId;
    }

    public void setMonitor(String monitor) {
        this.monitor = monitor;
    }

    public void setPersonUpperLimit(int personUpperLimit) {
        this.personUpperLimit = personUpperLimit;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }
}
