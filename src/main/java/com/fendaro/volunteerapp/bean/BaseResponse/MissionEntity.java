/*
 * Reply envelope carrying a single MissionBean in dataList, together with a plain data string, a
 * message, and a status read by isSuccess and isFailure.
 */
package com.fendaro.volunteerapp.bean.BaseResponse;

import java.io.Serializable;

public class MissionEntity implements Serializable {
    private String data;
    private MissionBean dataList;
    private String msg;
    private String status;

    public String getData() {
        return data;
    }

    public MissionBean getDataList() {
        return dataList;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Both checks call equalsIgnoreCase on status, so a null status throws NullPointerException.
     * Any value other than OK or ERROR makes both return false.
     */
    public boolean isFailure() {
        return status.equalsIgnoreCase("ERROR");
    }

    public boolean isSuccess() {
        return status.equalsIgnoreCase("OK");
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataList(MissionBean dataList) {
        this.dataList = dataList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
