/*
 * Holds a generic server reply: a status word, a message, a single string payload and a typed
 * list, plus a result code and a like count. Callers parse JSON into it, as FindSearchCallback
 * does, and then branch on the status helpers.
 */
package com.fendaro.volunteerapp.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 描述: 通用的响应结构 status 为 OK/ERROR/ALERT, data 为字符串, dataList 为列表
 */
public class ResponBean<T> implements Serializable {
    private String status;
    private String msg;
    private String data;
    private List<T> dataList;
    private int resultCode;
    private String likeCount;

    /**
     * The comparison is case-insensitive and starts from the literal, so "ok" counts as success
     * and a null status gives false instead of throwing. isFailure and isAlert work the same way,
     * so a null or unknown status makes all three false.
     */
    public boolean isSuccess() {
        return "OK".equalsIgnoreCase(status);
    }

    public boolean isFailure() {
        return "ERROR".equalsIgnoreCase(status);
    }

    public boolean isAlert() {
        return "ALERT".equalsIgnoreCase(status);
    }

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    /**
     * Returns the same list object that getDataList returns.
     */
    public List<T> getObj() {
        return dataList;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }
}
