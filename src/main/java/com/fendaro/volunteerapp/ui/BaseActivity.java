/*
 * Wraps each subclass's content view in a shared navigation-bar layout. The overridden
 * setContentView methods install v_navigation_bar as the real window content, then init stacks the
 * full-page network-error view, the no-data view and the subclass view inside layout_main. Because
 * layout_main is a FrameLayout, later children draw above earlier ones. Subclasses must set
 * isNeedTitle and isNeedNetError before calling setContentView, since init reads them only once.
 * After that, loading, netError, nodata and showContent switch which layer shows, and the title
 * helpers configure the title text and two buttons from the same layout.
 */
package com.fendaro.volunteerapp.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.dialog.LoadingDialogHelper;
import com.fendaro.volunteerapp.netstate.NetworkUtils;
import com.fendaro.volunteerapp.utils.AppManager;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.SystemBarTintManager;
import com.fendaro.volunteerapp.widget.ScrollTextView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int notifiId = 11;

    public Button btnLeft;

    public Button btnRight;

    protected ScrollTextView tvTitle;

    protected View vContent;
    protected View vNetworkError;
    protected View vNodata;
    protected View vLoading;
    protected SystemBarTintManager tintManager;
    public RelativeLayout layout_title;
    /**
     * Read by init, which hides layout_title once, and by setLayoutTitleColor; a change after
     * setContentView does not hide or show the bar.
     */
    public boolean isNeedTitle = true;
    /**
     * Read only by init: false skips the network tip at start even when the device is offline.
     */
    public boolean isNeedNetError = true;
    /**
     * Set to this in onCreate; showNetworkError inflates the tip with it, so that method needs
     * onCreate to have run.
     */
    public Activity activity;

    private PushAgent mPushAgent;
    /**
     * Thin tip strip, separate from the full-page vNetworkError; created by the first
     * showNetworkError call and reused after that.
     */
    private View netWorkError;
    /**
     * Created by the first loading call and reused, so its text comes from that first call only.
     */
    private LoadingDialogHelper shapeLoadingDialog;
    private AnimationDrawable loadingAnimation;
    private ImageView ivLoading;
    private FrameLayout layout_main;
    protected NotificationManager notificationManager;
    private int nodataLayout;
    /**
     * Hides only the tip strip, not the full-page error view; before the tip exists it does
     * nothing.
     */
    final void hideNetworkError() {
        if (netWorkError != null) {
            netWorkError.setVisibility(View.GONE);
        }
    }

    /**
     * A null token, from a view not attached to a window, is skipped.
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Every findViewById here searches the navigation-bar layout, so this must run after it is
     * installed. Adding order sets the drawing order: vContent is added last and starts on top,
     * while the error and no-data pages start GONE.
     */
    private void init(View v) {

        layout_main = (FrameLayout) findViewById(R.id.layout_main);
        vNetworkError = View.inflate(this, R.layout.v_network, null);
        vNodata = View.inflate(this, R.layout.v_nodata, null);
        layout_main.addView(vNetworkError, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layout_main.addView(vNodata, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        vNetworkError.setVisibility(View.GONE);
        vNodata.setVisibility(View.GONE);
        layout_title = (RelativeLayout) findViewById(R.id.layout_title);
        if (!isNeedTitle) {
            layout_title.setVisibility(View.GONE);
        }
        vContent = v;
        layout_main.addView(vContent, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // setCenter, setLeftBtn and setRightBtn use the views found here, so they only work once
        // setContentView has run.
        initBaseView();
        // Offline with isNeedNetError true shows the tip strip; otherwise the tip is hidden, which
        // does nothing on first run because the tip is created lazily.
        if (!NetworkUtils.isNetworkAvailable(this) && isNeedNetError) {
            showNetworkError();
        } else {
            hideNetworkError();
        }
        setTitleBarAndNavigationBar();
    }

    private void initBaseView() {
        tvTitle = (ScrollTextView) findViewById(R.id.tv_navigation_title);
        btnLeft = (Button) findViewById(R.id.btn_navigation_left);
        btnRight = (Button) findViewById(R.id.btn_navigation_right);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * rectangle in window coordinates. The comparisons are strict, so a touch exactly on an edge
     * counts as outside. Example: an EditText at (40,200) sized 300x60 has bottom 260, so a touch
     * at (100,230) keeps the keyboard and one at (100,270) hides it.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * On API 19 and above, makes the status bar translucent and paints a tint view behind it in
     * title_bar_color. Any failure is printed and ignored, which can leave tintManager null. Below
     * API 19 tintManager stays null, and setNavigationBarColor checks for that.
     */
    private void setTitleBarAndNavigationBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintResource(R.color.title_bar_color);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing while the title bar is hidden, so screens with isNeedTitle false never get the
     * tip. The tip is added once at wrap-content height and raised above the other layers. Tapping
     * it hides it, shows a toast and registers the connectivity receiver.
     */
    final void showNetworkError() {
        if (layout_title.getVisibility() == View.VISIBLE) {
            if (netWorkError == null) {
                netWorkError = View.inflate(activity, R.layout.tip_network_error, null);
                netWorkError.requestFocus();
                netWorkError.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netWorkError.setVisibility(View.GONE);
                        BaseApp.getInstance().showToast("网络请求失败");
                        registerReceiver();
                        NetworkUtils.isNetworkAvailable(BaseActivity.this);
                    }
                });
                layout_main.addView(netWorkError, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            netWorkError.setVisibility(View.VISIBLE);
            netWorkError.bringToFront();
        }
    }

    /**
     * Acts on ACTION_DOWN only and before normal dispatch, so the keyboard hides on the first
     * touch while that touch still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hides the content and the full-page error view, then shows the dialog; the no-data view is
     * left as it is. showContent is what dismisses the dialog.
     */
    public void loading(CharSequence loadingText) {
        if (vContent != null)
            vContent.setVisibility(View.GONE);
        if (vNetworkError != null)
            vNetworkError.setVisibility(View.GONE);
        if (shapeLoadingDialog == null) {
            shapeLoadingDialog = new LoadingDialogHelper(this, loadingText);
            shapeLoadingDialog.show();
        } else {
            shapeLoadingDialog.show();
        }
    }

    /**
     * Shows the vNetworkError overlay, then raises the tip above it once the tip view exists.
     */
    public void netError() {
        if (vContent != null)
            vContent.setVisibility(View.GONE);
        if (vNetworkError != null) {
            vNetworkError.setVisibility(View.VISIBLE);
            vNetworkError.bringToFront();
        }
        if (netWorkError != null) {
            netWorkError.bringToFront();
        }
        // Hides the no-data page so only one full-page state shows at a time.
        if (vNodata != null) {
            vNodata.setVisibility(View.GONE);
        }
    }

    /**
     * Each view is null-checked, so a call before setContentView changes nothing. The tip strip
     * and the loading dialog are left as they are.
     */
    public void nodata() {
        if (vContent != null)
            vContent.setVisibility(View.GONE);
        if (vNetworkError != null)
            vNetworkError.setVisibility(View.GONE);
        if (vLoading != null)
            vLoading.setVisibility(View.GONE);
        if (vNodata != null) {
            vNodata.setVisibility(View.VISIBLE);
            vNodata.bringToFront();
        }
    }

    /**
     * super finishes the activity first. The analytics agent is then told the process may end, and
     * AppManager drops this activity from its list.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MobclickAgent.onKillProcess(this); //即将退出app时调用此接口
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * Registers with AppManager and sets activity before subclasses call setContentView. The push
     * agent is enabled once unconditionally, then enabled again or disabled according to
     * isPushEnabled, so the final state follows that flag.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        activity = this;
        MobclickAgent.setDebugMode(true);
        BaseApp.getInstance().getPushAgent().onAppStart();
        BaseApp.getInstance().getPushAgent().enable();
        if(BaseApp.getInstance().isPushEnabled()){
            BaseApp.getInstance().getPushAgent().enable();
        }else{
            BaseApp.getInstance().getPushAgent().disable();
        }
        MyLog.d("find", getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    /**
     * Builds the default NetworkStateReceiver2 only when setReceiver has not supplied one, then
     * registers it for connectivity-change broadcasts.
     */
    protected void registerReceiver() {
        if (receiver == null) {
            receiver = new NetworkStateReceiver2(this);
        }
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, intentFilter);
    }

    /**
     * A null title leaves the title untouched; an empty string shows an empty title.
     */
    public void setCenter(String title) {
        if (title != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    /**
     * All three overloads end in the two-argument one, so every subclass layout is placed inside
     * the navigation-bar frame.
     */
    @Override
    public void setContentView(int layoutResID) {
        setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, null);
    }

    /**
     * When params are given they apply to the navigation-bar root, not to the subclass view, which
     * init adds at match-parent size.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (params != null) {
            super.setContentView(View.inflate(this, R.layout.v_navigation_bar, null), params);
        } else {
            super.setContentView(View.inflate(this, R.layout.v_navigation_bar, null));
        }
        init(view);
    }

    /**
     * color is a resource id resolved through activity; it is ignored when the title bar is turned
     * off.
     */
    public void setLayoutTitleColor(int color) {
        if (isNeedTitle) {
            layout_title.setBackgroundColor(activity.getResources().getColor(color));
        }
    }

    /**
     * Clicks go to the subclass's own onClick.
     */
    public void setLeftBtn() {
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setOnClickListener(this);
    }

    /**
     * Unlike the no-argument form, clicks go to a ToolbarBackClickListener bound to this activity.
     */
    public void setLeftBtn(String title) {
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setText(title);
        btnLeft.setOnClickListener(new ToolbarBackClickListener(this));
    }

    /**
     * An iconResourceId of 0 or less keeps any existing icon, and a null listener falls back to
     * NavBackClickListener.
     */
    public void setLeftBtn(String title, int iconResourceId,
                           View.OnClickListener onClickListener) {
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setText(title);
        if (iconResourceId > 0) {
            btnLeft.setCompoundDrawablesWithIntrinsicBounds(iconResourceId, 0, 0, 0);
        }
        if (onClickListener == null) {
            btnLeft.setOnClickListener(new NavBackClickListener(this));
        } else {
            btnLeft.setOnClickListener(onClickListener);
        }
    }

    /**
     * color is a colour resource id; nothing happens before the API 19 tint is set up or when it
     * failed.
     */
    public void setNavigationBarColor(int color) {
        if (tintManager != null) {
            try {
                tintManager.setStatusBarTintResource(color);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the text so only the icon on the right shows; clicks go to this activity's onClick.
     */
    public void setRightBtn(int iconResourceId) {
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("");
        btnRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResourceId, 0);
        btnRight.setOnClickListener(this);
    }

    /**
     * An empty title first makes the button visible, then hides it again. A null title shows the
     * button with whatever text it already had.
     */
    public void setRightBtn(String title) {
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(this);
        if (title != null) {
            btnRight.setText(title);
            if(TextUtils.isEmpty(title)){
                btnRight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The given listener is applied only when text is non-null. With null text, clicks stay on
     * this activity's onClick and the text is unchanged. A resourceId of 0 or less keeps the
     * existing icon.
     */
    public void setRightBtn(String text, int resourceId, View.OnClickListener onClickListener) {
        btnRight.setVisibility(View.VISIBLE);
        if (resourceId > 0) {
            btnRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, resourceId, 0);
        }
        btnRight.setOnClickListener(this);
        if (text != null) {
            if (onClickListener == null) {
                btnRight.setOnClickListener(this);
            } else {
                btnRight.setOnClickListener(onClickListener);
            }
            btnRight.setText(text);
        }
    }

    /**
     * Used by registerReceiver; setReceiver replaces the default before it is first needed.
     */
    private BroadcastReceiver receiver;

    protected void setReceiver(BroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * vContent is not null-checked, so this needs setContentView to have run. It raises the
     * content, hides both full-page states, and dismisses the loading dialog only if it is
     * showing. The tip strip is left as it is.
     */
    public void showContent() {
        vContent.setVisibility(View.VISIBLE);
        vContent.bringToFront();
        if (vNetworkError != null)
            vNetworkError.setVisibility(View.GONE);
        if (vNodata != null)
            vNodata.setVisibility(View.GONE);
        if (shapeLoadingDialog != null && shapeLoadingDialog.getDialog().isShowing())
            shapeLoadingDialog.dismiss();
    }
    /**
     * Simple name of the runtime subclass, for example LoginActivity.
     */
    public final String TAG = getClass().getSimpleName();
}
