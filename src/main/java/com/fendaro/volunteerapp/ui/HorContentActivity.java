/*
 * Shows one news or volunteer item on a pull-to-refresh screen. The item id arrives in the "id"
 * extra and the kind in the "type" extra. loadPage picks the title and endpoint from type and
 * sends a GET whose reply is handled by HorContentCallback. Pulling to refresh or tapping the tip
 * image calls loadPage again.
 */
package com.fendaro.volunteerapp.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.utils.AppManager;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class HorContentActivity extends BaseActivity {
    @ViewInject(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    @ViewInject(R.id.webView)
    WebView webView;
    @ViewInject(R.id.layoutTip)
    RelativeLayout layoutTip;

    /**
     * Item id from the "id" extra; when it is null, loadPage closes the screen.
     */
    String pageNo;

    @Override
    @OnClick({R.id.btn_navigation_left, R.id.imageTip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigation_left:
                finish();
                break;
            case R.id.imageTip:
                layoutTip.setVisibility(View.GONE);
                loadPage();
                break;
        }
    }

    /**
     * The three %s slots take title, time and body, in that order, as filled by formatHtml.
     */
    public static final String FRAME = "<html ><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"></head><div class=\"wrapper\">" +
            "<h3>%s</h3><div class=\"infor\"><span>%s</span></div><br /><div class=\"text\">%s</div>";

    final String formatHtml(String format, String title, String time, String body) {
        return String.format(format, title, time, body);
    }

    String pageTitle;

    /**
     * The title is set before the checks, so types 0 and 1 label the screen even if it then
     * closes. A missing id or type -1 closes the screen through AppManager. Any type other than 0
     * uses GET_GD_STIE_PAGE; for example, type 1 with id "25" requests GET_GD_STIE_PAGE +
     * "?pageNo=25".
     */
    final void loadPage() {
        int type = getIntent().getIntExtra("type", -1);
        MyLog.e("getSitePage", "pageNo=" + pageNo + "type=" + type);
        if (type == 0) {
            setCenter("新闻资讯");
        } else if (type == 1) {
            setCenter("志愿资讯");
        }
        if (pageNo == null || type == -1) {
            AppManager.getAppManager().finishActivity(this);
            return;
        }
        String url = null;
        if (type == 0) {
            url = UrlContents.GET_STIE_PAGE;
        } else {
            url = UrlContents.GET_GD_STIE_PAGE;
        }
        HttpRequestManager.getInstance().getRequest(this, url + "?pageNo=" + pageNo, true, false, new HorContentCallback(this, type, url));
    }


    /**
     * inject must come first, because it fills refreshLayout, which is used next. The refresh
     * runnable is posted so it runs from the main-thread queue after this call returns.
     */
    private void initView() {
        ViewUtils.inject(this);
        setLeftBtn("");
        refreshLayout.setColorSchemeResources(R.color.blue,
                R.color.green);
        refreshLayout.post(new SetRefreshingRunnable(this));
        refreshLayout.setOnRefreshListener(new HorContentRefreshListener(this));
    }

    /**
     * pageNo must be read before loadPage, which closes the screen when it is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v_refresh);
        pageNo = getIntent().getStringExtra("id");
        initView();
        loadPage();
    }
}
