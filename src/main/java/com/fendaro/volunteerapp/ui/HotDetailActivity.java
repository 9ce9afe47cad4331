/*
 * Shows the image, subject and detail text of a list item passed in the "item" extra, with the
 * base title bar turned off. The layout's own finish, share and love buttons stand in for the
 * navigation bar and reach onClick through annotation-based click binding.
 */
package com.fendaro.volunteerapp.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.HomeListEntity;
import com.fendaro.volunteerapp.utils.AppManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class HotDetailActivity extends BaseActivity {
    @ViewInject(R.id.imageView1)
    private SimpleDraweeView imageView;
    @ViewInject(R.id.textView1)
    private TextView titleView;
    @ViewInject(R.id.contentText)
    private TextView contentView;
    /**
     * Read from the extras in onCreate; bindData dereferences it without a null check.
     */
    private HomeListEntity.DataListBean listItem;

    /**
     * A null image falls back to a fixed default picture address, and a null subject falls back to
     * the label 项目. The detail text is first shown raw, then replaced one second later by its
     * HTML-rendered form.
     */
    private void bindData() {
        imageView.setImageURI(Uri.parse(listItem.getImages() == null ? "http://www.zitichina.com/Uploadfile/allimg/140307/1_140307175009_1.jpg" : listItem.getImages()));
        titleView.setText(listItem.getSubject() == null ? "项目" : listItem.getSubject());
        contentView.setText(listItem.getDetailInfo());
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                contentView.setText(Html.fromHtml(listItem.getDetailInfo()));
            }
        }, 1000);
    }

    private void injectViews() {
        ViewUtils.inject(this);
    }

    /**
     * finish and love_btn both close the screen through AppManager. share sends a text share
     * intent that carries only a subject line.
     */
    @Override
    @OnClick({R.id.finish, R.id.share, R.id.love_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish:
                AppManager.getAppManager().finishActivity(this);
                break;
            case R.id.share:
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Sharing URL");
                startActivity(intent);
                break;
            case R.id.love_btn:
                AppManager.getAppManager().finishActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * injectViews must run after setContentView, since it looks the views up in that layout, and
     * before bindData, which uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNeedTitle = false;
        setContentView(R.layout.v_hotitem_detail);
        listItem = (HomeListEntity.DataListBean) getIntent().getExtras().get("item");
        injectViews();
        bindData();
    }
}
