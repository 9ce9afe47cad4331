/*
 * Wraps a status string and a list of news entries whose element type is the nested DataListBean.
 */
package com.fendaro.volunteerapp.bean;

import java.io.Serializable;
import java.util.List;

public class NewsData implements Serializable{

    private String status;
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public String getStatus() {
        return status;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Declares no members, so all of its fields come from NewsDataDataListBean.
     */
    public static class DataListBean extends NewsDataDataListBean {
    }
}
