/*
 * Holds an update-check reply: a status string, a message and a payload, with two status tests for
 * branching on success or failure.
 */
package com.fendaro.volunteerapp.bean;

import java.io.Serializable;

public class CheckUpdateBean implements Serializable{


    private CheckUpdateBeanDataCheck data;
    private String msg;
    private String status;

    public CheckUpdateBeanDataCheck getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    /**
     * True when status is ERROR in any letter case, and status must be set before this is called.
     * A status that is neither ERROR nor OK makes both this and isSuccess return false.
     */
    public boolean isFailure(){
        if(status.equalsIgnoreCase("ERROR")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * True only for OK in any letter case, such as ok or Ok.
     */
    public boolean isSuccess(){
        if(status.equalsIgnoreCase("OK")){
            return true;
        }else{
            return false;
        }
    }

    public void setData(CheckUpdateBeanDataCheck data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
