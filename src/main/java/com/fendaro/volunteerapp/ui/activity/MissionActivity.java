/*
 * Shows one mission's detail screen from the "missionId" extra. It loads the detail and sign-up
 * date data on create and reloads the detail on later resumes. The like and collect buttons bounce
 * and then send GET requests once the user passes the login check. The sign-up button works from
 * the button's current label and the loaded mission: it sends the user to log in, shows why
 * sign-up is disabled, opens SignUpActivity, calls signIn, or cancels a sign-up.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.animation.BounceAnimator;
import com.fendaro.volunteerapp.bean.BaseResponse.MissionBean;
import com.fendaro.volunteerapp.bean.BaseResponse.MissionEntity;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.ui.LoginActivity;
import com.fendaro.volunteerapp.utils.FrescoHelper;
import com.fendaro.volunteerapp.utils.Tools;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Hashtable;
import java.util.Map;

public class MissionActivity extends BaseActivity {
    @ViewInject(R.id.titleText)
    TextView titleText;

    @ViewInject(R.id.dateText)
    TextView dateText;

    @ViewInject(R.id.statusText)
    TextView statusText;

    @ViewInject(R.id.addressText)
    TextView addressText;

    @ViewInject(R.id.nameText)
    TextView nameText;

    @ViewInject(R.id.timeText)
    TextView timeText;

    @ViewInject(R.id.contactText)
    TextView contactText;

    @ViewInject(R.id.countText)
    TextView countText;

    @ViewInject(R.id.callText)
    TextView callText;

    @ViewInject(R.id.likeCountText)
    TextView likeCountText;

    @ViewInject(R.id.collectCountText)
    TextView collectCountText;

    @ViewInject(R.id.descText)
    TextView descText;

    @ViewInject(R.id.locationText)
    TextView locationText;

    @ViewInject(R.id.durationText)
    TextView durationText;

    @ViewInject(R.id.projectId_text)
    TextView projectIdText;

    @ViewInject(R.id.signUpButton)
    Button signUpButton;

    @ViewInject(R.id.likeButton)
    ImageButton likeButton;

    @ViewInject(R.id.collectButton)
    ImageButton collectButton;

    @ViewInject(R.id.coverImage)
    SimpleDraweeView coverImage;

    @ViewInject(R.id.limitText)
    TextView limitText;

    int imageWidth;
    int imageHeight;

    private String missionId;
    /**
     * mission stays null until the detail request fills it. dialContact and the sign-up branch
     * both do nothing while it is null.
     */
    MissionBean mission;
    MissionEntity missionEntity;
    /**
     * onCreate clears this flag so the first onResume skips a duplicate detail load, and onResume
     * then sets it again for later returns.
     */
    boolean resumeReload = true;
    /**
     * Starts true. When the label reads "报名", this flag chooses between opening SignUpActivity and
     * calling signIn().
     */
    boolean canSignUp = true;
    boolean autoLoad = true;
    int totalCount;
    int currentState;

    private void loadMissionDetail() {
        HttpRequestManager.getInstance().postRequest(MissionActivity.this, UrlContents.MISSION_ABOUT_PATH, getParmas(), true, false, new MissionDetailCallback(this));
    }

    private void cancelSignUp(int type) {
        HttpRequestManager.getInstance().postRequest(MissionActivity.this, UrlContents.CANCEL_SIGN, takeParams(), false, true, new SignUpToggleCallback(this, type));
    }

    private void initView() {

        ViewUtils.inject(this);
        setCenter("活动详情");
        setLeftBtn("");

        // The cover is drawn at once from the "img" extra, resized to 150x150, before the detail
        // request returns. LikedCollectedActivity passes the mission's images field here.
        if (getIntent().getStringExtra("img") != null) {
            FrescoHelper.setdraweeView(coverImage,
                    Uri.parse(getIntent().getStringExtra("img")),
                    FrescoHelper.getResizeOptions(150, 150));
        }
    }

    @Override
    @OnClick({R.id.signUpButton, R.id.likeButton, R.id.collectButton, R.id.callText, R.id.dialImage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.likeButton:
                // The bounce plays before the login check, so it still runs when checkLogin
                // redirects to LoginActivity.
                BounceAnimator.bounce(likeButton, 300);
                BounceAnimator.bounce(likeCountText, 300);
                if(checkLogin())
                    likeMission();
                break;

            case R.id.collectButton:
                BounceAnimator.bounce(collectButton, 300);
                BounceAnimator.bounce(collectCountText, 300);
                if(checkLogin())
                    collectMission();
                break;

            case R.id.dialImage:
                dialContact();
                break;

            case R.id.callText:
                dialContact();
                break;

            case R.id.signUpButton:
                // The branches are checked in this order: no user id, then a disabled mission,
                // then the "报名" label, then the "取消报名" label. With a user id but no loaded
                // mission, the tap does nothing.
                if (Tools.isNull(BaseApp.getInstance().getCurrentUserId())) {
                    startActivity(new Intent(this, LoginActivity.class));
                }else if(!Tools.isNull(BaseApp.getInstance().getCurrentUserId()) && mission != null) {
                if (mission.isDisabledApply()) {
                    BaseApp.getInstance().showToast(mission.getDisabledApplyReason());
                } else if(signUpButton.getText().equals("报名")&&!mission.isDisabledApply()) {
                    if (canSignUp) {
                        Intent intent = new Intent(this, SignUpActivity.class);
                        intent.putExtra("missionId", missionId);
                        if(signUpButton.getText().equals("报名"))
                            intent.putExtra("flag",0);
                        else intent.putExtra("flag",1);
                        startActivity(intent);
                    } else {
                        signIn();
                    }
                }
                else if(signUpButton.getText().equals("取消报名")) {
                    cancelSignUp(1);
                }}
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission);
        resumeReload = false;

        initView();

        missionId = getIntent().getStringExtra("missionId");
        // The detail and sign-up date requests are sent only for a non-empty id, and both run
        // while the loading message is shown.
        if (!Tools.isNull(missionId)) {
            loading("正在加载。。。");
            loadMissionDetail();
            loadSignUpFlights();
            projectIdText.setText("项目ID:"+missionId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sequence example: create, then the first resume is skipped and the flag is set, then
        // returning from SignUpActivity reloads the detail to show the new state.
        if (resumeReload) {
            loadMissionDetail();
        }
        resumeReload = true;
    }

    private void loadSignUpFlights() {
        HttpRequestManager.getInstance().postNoContext(UrlContents.GET_SIGN_UP_FLIGHTS, getMissionIdParams(), true, false, new SignUpDateCallback(this));
    }

    private Map<String, String> getMissionIdParams() {
        // Hashtable rejects null values, so missionId must be set. loadSignUpFlights is only
        // reached after onCreate's Tools.isNull check.
        Map<String, String> params = new Hashtable<>();
        params.put("missionId", missionId);
        return params;
    }

    private void dialContact() {
        try {
            if (mission != null) {
                Uri uri = Uri.parse("tel:" + mission.getContactPhone());
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. A failure such as no app to handle it is printed and ignored.
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(it);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void likeMission() {
        // This checks the stored account, while checkLogin, called just before this, checks the
        // stored password.
        if(BaseApp.getInstance().getAccount().isEmpty()){
            BaseApp.getInstance().showToast("请先登录哟！");
        } else {
            String url = UrlContents.LIKE_MISSION_PATH + "?MissionId=" + missionId + "&currentUserId=" + BaseApp.getInstance().getCurrentUserId();
            HttpRequestManager.getInstance().getRequest(this, url, false, false, new MissionLikeCallback(this));
        }
    }

    private void collectMission() {
        if(BaseApp.getInstance().getAccount().isEmpty()){
            BaseApp.getInstance().showToast("请先登录哟！");
        } else {
            String url = UrlContents.COLLECT_MISSION_PATH + "?missionId=" + missionId + "&currentUserId=" + BaseApp.getInstance().getCurrentUserId();
            HttpRequestManager.getInstance().getRequest(this, url, false, false, new MissionCollectCallback(this));
        }

    }

    private boolean checkLogin(){
        boolean islogin=false;
        // An empty stored password counts as logged out. In that case it opens LoginActivity and
        // returns false, so the caller skips its request.
        if(BaseApp.getInstance().getPassword().isEmpty()){
            startActivity(new Intent(this,LoginActivity.class));
        }
        else islogin=true;
        return islogin;
    }

    private void signIn() {
            String url = UrlContents.SIGN + "?currentUserId=" + BaseApp.getInstance().getCurrentUserId() + "&missionId=" + missionId;
            HttpRequestManager.getInstance().getRequest(this, url, false, true, new CancelSignUpCallback(this));
    }

    public Map<String, String> getParmas() {
        // This starts from the shared base parameters, while takeParams sends only the two keys.
        // Both use missionId and the current user id as they are at call time.
        Map<String, String> params = CommonParams.getInstance().getBaseParams();
        params.put("missionId", missionId);
        params.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
        return params;
    }

    public Map<String, String> takeParams() {
        // Hashtable's put throws on null, so both missionId and the current user id must be
        // non-null before cancelSignUp runs.
        Map<String, String> params = new Hashtable<>();
        params.put("missionId", missionId);
        params.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
        return params;
    }
}
