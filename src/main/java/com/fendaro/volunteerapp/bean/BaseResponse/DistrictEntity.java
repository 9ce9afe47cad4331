/*
 * Reply envelope whose data field carries a DistrictBean, alongside msg and a status string that
 * isSuccess and isFailure test.
 */
package com.fendaro.volunteerapp.bean.BaseResponse;

import com.fendaro.volunteerapp.bean.DistrictBean;

import java.io.Serializable;

public class DistrictEntity implements Serializable {
    private DistrictBean data;
    private String msg;
    private String status;

    public DistrictBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Matches ERROR in any letter case. A null status throws NullPointerException, and any other
     * value makes both this and isSuccess false.
     */
    public boolean isFailure() {
        return status.equalsIgnoreCase("ERROR");
    }

    public boolean isSuccess() {
        return status.equalsIgnoreCase("OK");
    }

    public void setData(DistrictBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
