/*
 * Holds one zone record: integer area_id, pid and sort values plus a title. It has only plain
 * getters and setters, and the snake-case field names stand as written.
 */
package com.fendaro.volunteerapp.bean;

/**
 * 描述: 省市区域 (assets/zones.txt)
 */
public class Zone {
    private int area_id;
    private int pid;
    private String title;
    private int sort;

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
