/*
 * Serializable response holder: a DataBean payload plus an int rcd, a cmd string, a hasnext flag
 * and an int total. Each field is read and written only through its own getter and setter, which
 * store values as given without checks, so a field never set stays null, false or 0.
 */
package com.fendaro.volunteerapp.bean.bulesave;

import java.io.Serializable;

public class BuleSaveBean implements Serializable {

    private DataBean data;
    private int rcd;
    private String cmd;
    private boolean hasnext;
    private int total;

    public boolean isHasnext() {
        return hasnext;
    }

    public void setHasnext(boolean hasnext) {
        this.hasnext = hasnext;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getRcd() {
        return rcd;
    }

    public void setRcd(int rcd) {
        this.rcd = rcd;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }


}
