/*
 * Wraps a status string and a list of DataListBean entries, each carrying the fields of
 * HomeListEntityDataListBean.
 */
package com.fendaro.volunteerapp.bean;

import java.io.Serializable;
import java.util.List;

public class HomeListEntity implements Serializable {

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
     * Adds no members. It only gives the list element a nested name, so its fields are exactly
     * those of HomeListEntityDataListBean.
     */
    public static class DataListBean extends HomeListEntityDataListBean {
    }
}
