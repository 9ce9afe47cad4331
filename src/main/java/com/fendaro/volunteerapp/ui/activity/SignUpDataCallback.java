/*
 * Handles the reply listing sign-up dates for SignUpActivity, and every outcome first restores the
 * content view. A non-empty body is parsed with Gson into signUpDateBean. If the status is OK and
 * there are dates, it builds one SignUpFragment per date for the first four and keeps any later
 * dates in dateList behind the more button. It then attaches the pager adapter and tab layout and
 * schedules a refresh. An empty body or an empty date list shows the activity's empty layout.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.BaseData.SignUpDateBean;
import com.fendaro.volunteerapp.fragment.SignUpFragment;
import com.fendaro.volunteerapp.network.RequestListener;
import com.d.a.f.q;
import com.google.gson.Gson;

import java.util.ArrayList;

class SignUpDataCallback implements RequestListener {
    final SignUpActivity activity;

    SignUpDataCallback(SignUpActivity signUpActivity) {
        this.activity = signUpActivity;
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        this.activity.showContent();
        // Reads whatever bean was last parsed, so an earlier successful load decides whether the
        // empty layout shows after a later failure.
        if (this.activity.signUpDateBean.getDataList().size() == 0) {
            this.activity.layout.setVisibility(View.VISIBLE);
        } else {
            this.activity.layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish(int what) {
        this.activity.showContent();
    }

    @Override
    public void onSucceed(int what, q<String> result) {
        this.activity.showContent();
        if (TextUtils.isEmpty(result.e())) {
            BaseApp.getInstance().showToast("没有信息");
            this.activity.layout.setVisibility(View.VISIBLE);
            return;
        }
        try {
            Gson gson = new Gson();
            this.activity.signUpDateBean = gson.fromJson(result.e(), SignUpDateBean.class);
            // The status must equal the text OK. A null parse or any other status shows an error
            // toast and leaves the layout and pager unchanged.
            if (this.activity.signUpDateBean == null || !this.activity.signUpDateBean.getStatus().equals("OK")) {
                BaseApp.getInstance().showToast("信息错误或为空");
                return;
            } else if (this.activity.signUpDateBean.getDataList() == null || this.activity.signUpDateBean.getDataList().size() == 0) {
                BaseApp.getInstance().showToast("暂无班次信息");
                this.activity.layout.setVisibility(View.VISIBLE);
                return;
            } else {
                int i = 0;
                // tabTitles becomes the parsed date list itself, and the pager adapter takes its
                // titles and page count from it.
                this.activity.tabTitles = (ArrayList) this.activity.signUpDateBean.getDataList();
                // dates beyond the first four go to the "more" list
                if (this.activity.tabTitles.size() > 4) {
                    this.activity.mTvMore.setVisibility(View.VISIBLE);
                    this.activity.dateList = new ArrayList<>();
                    for (int j = 4; j < this.activity.tabTitles.size(); j++) {
                        this.activity.dateList.add(this.activity.tabTitles.get(j));
                    }
                }
                // Only indexes 0 to 3 get fragments, matching the pager's cap of four; for
                // example, six dates give four fragments, and dateList holds dates 4 and 5.
                while (i < this.activity.tabTitles.size()) {
                    if (i < 4) {
                        SignUpFragment instance = SignUpFragment.getInstance();
                        Bundle bundle = new Bundle();
                        bundle.putString("date", this.activity.tabTitles.get(i));
                        // Each fragment receives its date, the mission id and its tab index.
                        bundle.putString("missionId", this.activity.getMissionId());
                        bundle.putInt("fragment_id", i);
                        instance.setArguments(bundle);
                        this.activity.fragments.add(instance);
                    }
                    i++;
                }
                // The adapter is attached only after fragments is filled, because its getItem
                // reads that list by position.
                this.activity.mViewPager.setAdapter(this.activity.pagerAdapter);
                this.activity.mTabLayout.setupWithViewPager(this.activity.mViewPager);
                // Runs the activity's onRefresh 300 ms later, after the pager and tabs are set up.
                this.activity.mRefefreshView.postDelayed(new SignUpRefreshRunnable(this), 300);
                if (this.activity.signUpDateBean.getDataList().size() == 0) {
                    this.activity.layout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    this.activity.layout.setVisibility(View.GONE);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
