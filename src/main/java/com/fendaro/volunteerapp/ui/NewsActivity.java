/*
 * Shows a single news item received through the Intent extra "news". Its page title goes into the
 * header, and its HTML body is rendered into contentText while a loading indicator is shown. A
 * ShowContentTask is then posted to run one second later.
 */
package com.fendaro.volunteerapp.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.NewsData;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class NewsActivity extends BaseActivity {

    private NewsData.DataListBean newsItem;

    @ViewInject(R.id.new_content)
    private TextView contentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // The Intent must carry extras, and "news" must hold a NewsData.DataListBean; otherwise
        // this line throws before anything is shown.
        newsItem= (NewsData.DataListBean) getIntent().getExtras().get("news");
        initData();
    }

    private void initData() {
        // Injection happens here, before loadContentDelayed reads contentText.
        ViewUtils.inject(this);
        setCenter(newsItem.getPageTile());
        setLeftBtn("");
        loading("正在加载。。。");
        loadContentDelayed();
    }

    private void loadContentDelayed() {
        // The HTML is rendered at once. Only the ShowContentTask waits, running 1000 ms later on
        // the text view's queue.
        contentText.setText(Html.fromHtml(newsItem.getPageCtx()));
        contentText.postDelayed(new ShowContentTask(this),1000);
    }

    @Override
    @OnClick({R.id.main_bottom_text1,R.id.main_bottom_text2,R.id.main_bottom_text3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_bottom_text1:
                break;
            case R.id.main_bottom_text2:
                break;
            case R.id.main_bottom_text3:


                break;
        }
    }
}
