/*
 * Receives the result of a BuleSave list request and updates BuleSaveFragment. Either outcome
 * stops both refresh indicators. On success the string from response.e() is parsed into a
 * BuleSaveBean, stored in the app config under cacheKey and put into the adapter. The fragment's
 * page decides whether rows are appended or replace the list. tvNum is shown only when the adapter
 * ends up empty.
 */
package com.fendaro.volunteerapp.fragment;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.bulesave.BuleSaveBean;
import com.fendaro.volunteerapp.network.RequestListener;

class BuleSaveResponseCallback implements RequestListener
{
    final  BuleSaveFragment  fragment;
    final  String  cacheKey;

    BuleSaveResponseCallback(  BuleSaveFragment fragment,   String cacheKey ) {
        super();
        this.fragment = fragment;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCodeOrNotifyId, long networkMillis) {
        fragment.mRefreshLayout.setRefreshing(false);
        fragment.refreshListView.onRefreshComplete();
        if (fragment.adapter.getCount() > 0) {
            fragment.tvNum.setVisibility(View.GONE);
        } else {
            fragment.tvNum.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onFinish(int what) {
    }

    @Override
    public void onSucceed(int what, com.d.a.f.q<String> response) {
        // Set before parsing, so hasNextPage is true after every success, even when the page came
        // back empty or could not be parsed.
        fragment.hasNextPage = true;
        fragment.refreshListView.onRefreshComplete();
        fragment.mRefreshLayout.setRefreshing(false);
        if (response != null) {
            try {
                BuleSaveBean buleSaveBean = JSONObject.parseObject(response.e(), BuleSaveBean.class);
                // An empty array leaves both the cache and the adapter untouched, so rows already
                // on screen stay.
                if (buleSaveBean != null && buleSaveBean.getData().getArray().size() > 0) {
                    // Removing before saving leaves the key holding only the latest page.
                    if (BaseApp.getAppConfig().get(cacheKey) != null) {
                        BaseApp.getAppConfig().remove(cacheKey);
                    }
                    BaseApp.getAppConfig().save(cacheKey, buleSaveBean);

                    // Example: page 3 is appended after pages 1 and 2, while page 1, as set by a
                    // pull-down refresh, replaces every row.
                    if (fragment.page > 1) {
                        fragment.adapter.addItems(buleSaveBean.getData().getArray());
                    } else {
                        fragment.adapter.setItems(buleSaveBean.getData().getArray());
                    }

                }
            } catch (Exception e){
                // Parse errors, including a null nested data object, are only logged; control
                // falls through to the visibility update below.
                e.printStackTrace();
            }

        }

        if (fragment.adapter.getCount() > 0) {
            fragment.tvNum.setVisibility(View.GONE);
        } else {
            fragment.tvNum.setVisibility(View.VISIBLE);

        }
    }
}
