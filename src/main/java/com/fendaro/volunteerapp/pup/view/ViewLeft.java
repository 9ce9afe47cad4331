/*
 * Lists areas for filtering: two fixed entries, "附近" (id "-1") and "地球" (id "-2"), followed by
 * districts fetched once from the server at construction. The list and DistrictAdapter2 share one
 * List. A row tap goes through SelectListView.select, which updates the show text and tells any
 * generic OnSelectListener. It then calls onSelected here, which hands the whole DistrictBean to
 * the DistrictChangeListener.
 */
package com.fendaro.volunteerapp.pup.view;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.d.a.f.q;
import com.fendaro.volunteerapp.adapter.DistrictAdapter2;
import com.fendaro.volunteerapp.adapter.ItemClickListener;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.bean.DistrictBean;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.UrlContents;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Areas: "附近" (value "-1"), "地球" (value "-2"), then the districts under the app's district,
 * loaded from the server. A district's value is its id.
 */
public class ViewLeft extends SelectListView {

    /**
     * Backs the adapter directly. Positions 0 and 1 are always the two fixed entries, and fetched
     * districts start at position 2.
     */
    private final List<DistrictBean> districts = new ArrayList<>();
    private final DistrictAdapter2 adapter;
    private DistrictChangeListener districtListener;

    public ViewLeft(Context context) {
        super(context, "附近");
        districts.add(district("-1", "附近"));
        districts.add(district("-2", "地球"));
        adapter = new DistrictAdapter2(context, districts, android.R.color.darker_gray, android.R.color.white);
        adapter.setTextSize(16);
        adapter.setOnItemSelectListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DistrictBean district = districts.get(position);
                // The district id becomes the reported value, so the fixed entries report "-1" and
                // "-2".
                select(position, district.getDistrictName(), district.getDistrictId());
            }
        });
        listView.setAdapter(adapter);
        // Started after the adapter is set, so the fixed entries show at once and fetched ones are
        // appended when the reply arrives.
        loadDistricts();
    }

    private static DistrictBean district(String id, String name) {
        DistrictBean district = new DistrictBean();
        district.setDistrictId(id);
        district.setDistrictName(name);
        return district;
    }

    private void loadDistricts() {
        Map<String, String> params = CommonParams.getInstance().getBaseParams();
        // Asks for districts under the app-wide districtId. Only page 1, with at most 20 entries,
        // is ever requested.
        params.put("districtId", CommonParams.getInstance().districtId);
        params.put("pageIndex", "1");
        params.put("pageSize", "20");
        HttpRequestManager.getInstance().postNoContext(UrlContents.DISTRICTLIST_PATH, params, false, false, new RequestListener() {
            @Override
            public void onSucceed(int what, q<String> response) {
                ResponBean<DistrictBean> bean;
                try {
                    bean = JSONObject.parseObject(response.e(),
                            new TypeReference<ResponBean<DistrictBean>>() {
                            });
                } catch (JSONException e) {
                    // An unparsable reply leaves just the two fixed entries.
                    return;
                }
                if (bean != null && bean.isSuccess() && bean.getDataList() != null) {
                    districts.addAll(bean.getDataList());
                    // Needed because the list was changed in place under the adapter.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * An overload distinct from the inherited setOnSelectListener(OnSelectListener). Both
     * listeners can be set, and both are told on each choice.
     */
    public void setOnSelectListener(DistrictChangeListener listener) {
        districtListener = listener;
    }

    @Override
    void onSelected(int position, String label) {
        if (districtListener != null) {
            districtListener.onDistrictChanged(districts.get(position));
        }
    }
}
