/*
 * Models a server reply envelope: a status string, a message, a plain data string and a UserBean
 * held in dataList. isSuccess and isFailure classify the reply by its status.
 */
package com.fendaro.volunteerapp.bean.BaseResponse;

import java.io.Serializable;

public class BaseBean implements Serializable {
    private String data;
    private UserBean dataList;
    private String msg;
    private String status;

    public String getData() {
        return data;
    }

    public UserBean getDataList() {
        return dataList;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The comparison ignores case, so "error" or "Error" also count. It throws
     * NullPointerException if status was never set or was set to null.
     */
    public boolean isFailure() {
        return status.equalsIgnoreCase("ERROR");
    }

    /**
     * A status that matches neither word makes both this check and isFailure return false.
     */
    public boolean isSuccess() {
        return status.equalsIgnoreCase("OK");
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataList(UserBean dataList) {
        this.dataList = dataList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
