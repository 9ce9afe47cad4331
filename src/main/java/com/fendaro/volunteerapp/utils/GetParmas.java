/*
 * Builds request parameter sets for paged and fixed-id requests. Most builders write a new object
 * into the shared static parmas and return it, while findParmas, signParmas and myParmas return
 * whatever that field last held, so they depend on a builder having run first. The paging map and
 * newsHParmas fix the page size at 6.
 */
package com.fendaro.volunteerapp.utils;

import com.fendaro.volunteerapp.common.CommonParams;
import com.lidroid.xutils.http.RequestParams;

import java.util.Hashtable;
import java.util.Map;

/**
 * function:封装参数
 */
public class GetParmas {
    /**
     * Per-instance set from CommonParams, separate from the static field; getParmas adds its
     * paging entries to this same object instead of building a new one.
     */
    RequestParams paramas = CommonParams.getInstance().build();
    private static RequestParams parmas;

    public static RequestParams findParmas() {

        return parmas;
    }

    public static Map<String,String> map(int index) {
        // Hashtable rejects null keys and values; here every key is fixed and every value is a
        // constant or derived from an int.
        Map<String, String> map = new Hashtable<String, String>();
        map.put("pageIndex",String.valueOf(index));
        map.put("pageSize", "6");
        return map;
    }

    public static RequestParams newsHParmas(int index) {
        parmas = CommonParams.getInstance().build();
        parmas.addBodyParameter("pageIndex", String.valueOf(index));
        parmas.addBodyParameter("pageSize", "6");
        return parmas;
    }

    public static RequestParams newsParmas() {
        parmas = new RequestParams();
        parmas.addBodyParameter("ClassId", "14");
        parmas.addBodyParameter("beginid", "1");
        parmas.addBodyParameter("endid", "15");
        return parmas;
    }

    public RequestParams getParmas() {
        paramas.addBodyParameter("pageIndex", "0");
        paramas.addBodyParameter("pageSize", "20");
        return paramas;
    }

    public RequestParams homeParmas(int index) {
        parmas = new RequestParams();
        parmas.addBodyParameter("tabid", "11");
        parmas.addBodyParameter("gender", "2");
        parmas.addBodyParameter("p", String.valueOf(index));
        return parmas;
    }

    public RequestParams moreParmas() {
        parmas = new RequestParams();
        parmas.addBodyParameter("Id", "15");
        return parmas;
    }

    public RequestParams signParmas() {
        return parmas;
    }

    public RequestParams myParmas() {
        return parmas;
    }
}
