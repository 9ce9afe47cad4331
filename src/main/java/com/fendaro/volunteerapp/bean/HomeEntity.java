/*
 * Groups two lists from one reply: main holds HomeData items and dataList holds OldData items.
 * Each list stays null until its setter runs.
 */
package com.fendaro.volunteerapp.bean;

import java.io.Serializable;
import java.util.List;

public class HomeEntity implements Serializable{


    private List<HomeData> main;
    private List<OldData> dataList;

    public List<OldData> getDataList() {
        return dataList;
    }

    public List<HomeData> getMain() {
        return main;
    }

    public void setDataList(List<OldData> dataList) {
        this.dataList = dataList;
    }

    public void setMain(List<HomeData> main) {
        this.main = main;
    }

}
