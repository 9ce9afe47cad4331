/*
 * Holds one district record as plain fields: a text id and a text parent id, a numeric level, a
 * name, two integer flags, and the strings permCode and permNo. Setters store values unchecked, so
 * the caller must do any parsing or validation, and getters return them unchanged.
 */
package com.fendaro.volunteerapp.bean;

import java.io.Serializable;

public class DistrictBean implements Serializable{

    /**
     * Both ids are Strings, so they must be compared with equals and not with ==.
     */
    private String districtId;
    private int districtLevel;
    private String districtName;
    private String districtParentId;
    /**
     * Held as an int and not a boolean, so callers test it against a number.
     */
    private int haveChild;
    /**
     * Also an int flag, so it is read the same way as haveChild.
     */
    private int isOrg;
    private String permCode;
    private String permNo;

    public String getDistrictId() {
        return districtId;
    }

    public int getDistrictLevel() {
        return districtLevel;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getDistrictParentId() {
        return districtParentId;
    }

    public int getHaveChild() {
        return haveChild;
    }

    public int getIsOrg() {
        return isOrg;
    }

    public String getPermCode() {
        return permCode;
    }

    public String getPermNo() {
        return permNo;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setDistrictLevel(int districtLevel) {
        this.districtLevel = districtLevel;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setDistrictParentId(String districtParentId) {
        this.districtParentId = districtParentId;
    }

    public void setHaveChild(int haveChild) {
        this.haveChild = haveChild;
    }

    public void setIsOrg(int isOrg) {
        this.isOrg = isOrg;
    }

    public void setPermCode(String permCode) {
        this.permCode = permCode;
    }

    public void setPermNo(String permNo) {
        this.permNo = permNo;
    }
}
