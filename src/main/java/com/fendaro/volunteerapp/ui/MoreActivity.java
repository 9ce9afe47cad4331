/*
 * Settings screen. onCreate inflates the layout, stores itself as the static instance, injects the
 * annotated views with xUtils and then calls init, which fills the title, the cache size label and
 * the push switch icon. A single click handler routes by view id: it checks for updates, opens
 * other screens, asks before logging out, toggles push, or clears the cache. The push icon is
 * always set from the app's push agent state, so the icon and the agent stay in step after each
 * toggle. Clearing the cache shows a loading dialog and passes it to a CacheClearTask posted 500
 * ms later.
 */
package com.fendaro.volunteerapp.ui;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.config.PushManager;
import com.fendaro.volunteerapp.ui.activity.AboutActivity;
import com.fendaro.volunteerapp.ui.activity.EditPasswordActivity;
import com.fendaro.volunteerapp.ui.activity.NotificationActivity;
import com.fendaro.volunteerapp.ui.activity.SuggestionsActivity;
import com.fendaro.volunteerapp.utils.CheckUpdate;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.Tools;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.util.HashMap;

public class MoreActivity extends BaseActivity{

    public MoreActivity() {
    }

    @ViewInject(R.id.push_switch_icon)
    ImageView pushSwitchIcon;

    @ViewInject(R.id.cache_text)
    TextView cacheSizeText;

    /**
     * 等待框
     */
    private com.fendaro.volunteerapp.dialog.LoadingDialogHelper loadingDialog;

    Handler handler;


    HashMap<Integer, NotificationCompat.Builder> fragments = new HashMap<Integer, NotificationCompat.Builder>();
    NotificationManager notificationManager;

    private static MoreActivity instance;

    /**
     * 确认提示框
     */
    private void showConfirmDialog(String content) {
        // The positive button hands this activity to ExitConfirmListener and the negative one to
        // DialogDismissListener, so the exit action runs only after the user confirms.
        com.fendaro.volunteerapp.dialog.DialogBuilder builder = new com.fendaro.volunteerapp.dialog.DialogBuilder(
                this);
        builder.setTitle(R.string.app_tip);
        builder.setMessage(content);
        builder.setPositiveButton(R.string.finish, new ExitConfirmListener(this));
        builder.setNegativeButton(R.string.cancel, new DialogDismissListener(this));
        builder.create(true).show();
    }
    /**
     * Returns the activity last stored by onCreate, or null if no MoreActivity has been created
     * yet.
     */
    public static MoreActivity getMoreActivity() {
        return instance;
    }

    /**
     * Recursively adds up the byte lengths of every regular file under f. listFiles returns null
     * when f is not a directory or cannot be read, so such an f counts as 0. Example: a folder
     * holding a 100-byte file and a subfolder with a 50-byte file gives 100 + 50 = 150.
     */
    public long getFileSize(File f){
        long size = 0;
        File flist[] = f.listFiles();
        if (flist == null) {
            return size;
        }
        for (int i = 0; i < flist.length; i++){
            if (flist[i].isDirectory()){
                size = size + getFileSize(flist[i]);
            } else {
                size = size + flist[i].length();
            }
        }
        return size;
    }


    public void init() {
        setLeftBtn("");
        this.setCenter("设置");


        // The cache size is treated as kilobytes. Below 1024 it is shown as is, for example 500
        // gives "500KB". From 1024 up it is divided by 1024 and labelled MB.
        if (BaseApp.getCacheInfo().getCacheSize() < 1024) {
            cacheSizeText.setText(BaseApp.getCacheInfo().getCacheSize() + "KB");
        } else {
            cacheSizeText.setText(BaseApp.getCacheInfo()
                    .getCacheSize() / 1024 + "MB");
        }
        MyLog.e("CacheSize:---------", "" + BaseApp.getCacheInfo().getCacheSize());

        // The switch image reflects the push agent's current state, not a stored preference.
        pushSwitchIcon.setImageResource(BaseApp.getInstance().getPushAgent().isEnabled() ? R.drawable.switch1 : R.drawable.switch0);
    }


    /**
     * xUtils binds every listed id to this one method, so a new clickable setting needs its id
     * added here as well as a case below.
     */
    @Override
    @OnClick({R.id.feedback,R.id.clear_cache,R.id.exit,R.id.check_update,
            R.id.notifications, R.id.usage_instructions,R.id.contact_us,R.id.push_switch_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_update://检测更新
                //更新
                loadingDialog = new com.fendaro.volunteerapp.dialog.LoadingDialogHelper(this, "正在加载中");
                loadingDialog.show();

                CheckUpdate.changeUpdate(this,loadingDialog);

                break;
            case R.id.feedback: //意见反馈
                startActivity(new Intent(this, SuggestionsActivity.class));
                break;
            case R.id.contact_us: //修改密码
                startActivity(new Intent(this, EditPasswordActivity.class));
                break;
            case R.id.exit: //退出
                showConfirmDialog("退出当前账号？");
                break;
            case R.id.notifications: //通知
                startActivity(new Intent(this, NotificationActivity.class));
                break;
            case R.id.usage_instructions: //使用说明
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.push_switch_icon://推送
                // The agent state is read first and then flipped. Disabling also stops
                // PushManager, while enabling calls startPush. In both branches the icon is
                // updated so it matches the new state.
                if (BaseApp.getInstance().getPushAgent().isEnabled()) {
                    BaseApp.getInstance().getPushAgent().disable();
                    BaseApp.getInstance().showToast("已关闭推送服务！");
                    pushSwitchIcon.setImageResource(R.drawable.switch0);
                    PushManager.getInstance(this).stop();
                } else {
                    BaseApp.getInstance().getPushAgent().enable();
                    BaseApp.getInstance().showToast("已打开推送服务！");
                    pushSwitchIcon.setImageResource(R.drawable.switch1);
                    BaseApp.getInstance().startPush("tuisong");
                }
                break;

            case R.id.clear_cache:
                // An empty cache returns early with only a toast, so no loading dialog is created.
                if (BaseApp.getCacheInfo().getCacheSize() == 0) {
                    BaseApp.getInstance().showToast("缓存为空");
                    return;
                }
                final com.fendaro.volunteerapp.dialog.LoadingDialogHelper dialog = new com.fendaro.volunteerapp.dialog.LoadingDialogHelper(this,"正在清除缓存");
                dialog.show();
                Tools.clearHuncun(true);
                // clearHuncun runs right away on this thread. The task posted 500 ms later
                // receives the dialog.
                cacheSizeText.postDelayed(new CacheClearTask(this, dialog), 500);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNeedNetError = false;
        setContentView(R.layout.more);

        // The instance is stored and the views are injected before init runs, because init uses
        // cacheSizeText and pushSwitchIcon. Without injection those fields would be null.
        instance = this;
        ViewUtils.inject(this);
        handler=new Handler();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


        init();
    }


}
