/*
 * Holds the feature-switch response: a status, a message and a GameData payload. GameLoadCallback
 * fills it with fastjson's parseObject, reads only the payload, and uses its flags to decide which
 * tool tiles show.
 */
package com.fendaro.volunteerapp.bean.BaseResponse;

import java.io.Serializable;

/**
 * 描述: 功能开关的响应结构
 */
public class GameBean implements Serializable {
    private String status;
    private String msg;
    private GameData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public GameData getData() {
        return data;
    }

    public void setData(GameData data) {
        this.data = data;
    }
}
