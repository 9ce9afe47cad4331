/*
 * Holds one plan record: caption, plan id and name, start date, start and end times as text, and
 * integer type, range and person-limit values. The fields have package access, so other classes in
 * this package can read or write them directly as well as through the accessors.
 */
package com.fendaro.volunteerapp.bean;

import java.io.Serializable;


public class FlightBean implements Serializable {
    /**
     * Start date, start time and end time are separate strings, so any combining or comparing of
     * times has to parse them outside this class.
     */
    String caption;
    String endtime;
    int flightType;

    public String getCaption() {
        return caption;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getFlightType() {
        return flightType;
    }

    public int getPersonUpperLimit() {
        return personUpperLimit;
    }

    public int getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public int getRangeType() {
        return rangeType;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getStarttime() {
        return starttime;
    }

    /**
     * These are declared below the getters that read them. In Java, field order within a class
     * does not affect access, so moving them changes nothing.
     */
    int personUpperLimit;
    int planId;
    String planName;
    int rangeType;
    String startdate;
    String starttime;

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setFlightType(int flightType) {
        this.flightType = flightType;
    }

    public void setPersonUpperLimit(int personUpperLimit) {
        this.personUpperLimit = personUpperLimit;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setRangeType(int rangeType) {
        this.rangeType = rangeType;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }
}
