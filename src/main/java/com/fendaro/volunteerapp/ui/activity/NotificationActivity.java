package com.fendaro.volunteerapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.MainActivity;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.MessageAdapter;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.utils.MyLog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.message.entity.UMessage;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message center that saves the pushed message from the intent under "umsg" and shows the last
 * message saved there.
 */
public class NotificationActivity extends BaseActivity {
    private MessageAdapter adapter;
    @ViewInject(R.id.msg_list)
    public ListView mList;
    @ViewInject(R.id.tv_noNews)
    public TextView tv_noNews;

    protected static final String TAG = MainActivity.class.getSimpleName();
    UMessage umessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        String msg = getIntent().getStringExtra("msg");
        String title = getIntent().getStringExtra("title");
        String ticker = getIntent().getStringExtra("ticker");
        String text = getIntent().getStringExtra("text");
        initViews();
        if (msg != null) {
            MyLog.e("--------msg----------",msg);
            MyLog.e("--------title----------",title);
            // 获取自定义消息内容
            try {
                umessage=new UMessage(new JSONObject().put("custom", msg).put("title", title).put("ticker", ticker).put("text", text));
                // Saved so the message can be shown again on a later open without an intent; listed below.
                BaseApp.getAppConfig().putObject("umsg",(Serializable) umessage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This local shadows the field. It reads back what may have just been stored.
        UMessage umessage= (UMessage) BaseApp.getAppConfig().getObject("umsg");

        if (umessage != null) {
            MyLog.e("--------msg----------","=="+umessage.toString());
        }
        if (umessage != null)
            adapter.addItem(umessage);
        // Runs after the add, so the empty text reflects the final item count.
        updateEmptyView();
    }

    private void initViews() {
        ViewUtils.inject(this);
        setLeftBtn("");
        setCenter("消息中心");
        adapter = new MessageAdapter(this);
        mList.setAdapter(adapter);
    }

    private void updateEmptyView() {
        if (adapter.getCount() == 0) {
            tv_noNews.setVisibility(View.VISIBLE);
        } else {
            tv_noNews.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }
}
