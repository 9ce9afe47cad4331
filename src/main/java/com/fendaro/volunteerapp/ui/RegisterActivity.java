/*
 * Collects a volunteer registration form and posts it to the registration endpoint. Typed fields
 * sit beside values chosen in bottom-anchored wheel-picker dialogs (birthday, nation, politics,
 * occupation, degree, area), while the organization comes back from DistrictsActivity through
 * onActivityResult. The code button runs requestSmsCode, which starts a 180000 ms countdown and
 * requests a code for the login name; verifyCode later sends the typed 5-character code with
 * serialNumber. Registration runs validateInput first, then builds a parameter map in which the ID
 * number, password, mobile and email pass through CommonParams.encrypt. Package-visible methods
 * such as checkLoginName, checkIdCard, verifyCode, setSubmitEnabled and showConfirmDialog can be
 * called by the listener and callback objects that are constructed with this activity.
 */
package com.fendaro.volunteerapp.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.DistrictBean;
import com.fendaro.volunteerapp.bean.Zone;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.dialog.DialogBuilder;
import com.fendaro.volunteerapp.dialog.LoadingDialogHelper;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.ui.activity.DistrictsActivity;
import com.fendaro.volunteerapp.utils.DensityUtil;
import com.fendaro.volunteerapp.utils.FormatCheckUtils;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.TimeCount;
import com.fendaro.volunteerapp.utils.Tools;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.fendaro.volunteerapp.widget.wheelview.AreaWheelPicker;
import com.fendaro.volunteerapp.widget.wheelview.DateWheelPicker;
import com.fendaro.volunteerapp.widget.wheelview.ListWheelPicker;
import com.fendaro.volunteerapp.widget.wheelview.OnWheelItemSelectedListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    @ViewInject(R.id.register_birthday)
    TextView birthdayText;
    @ViewInject(R.id.et_nationality)
    TextView nationText;
    @ViewInject(R.id.politics_show)
    TextView politicsText;
    @ViewInject(R.id.et_birth)
    TextView occupationText;
    @ViewInject(R.id.et_degree)
    TextView degreeText;
    @ViewInject(R.id.et_work)
    TextView organizationText;
    @ViewInject(R.id.et_address)
    TextView areaText;
    @ViewInject(R.id.agree_service)
    TextView agreementText;
    /**
     * Bound to btn_code, whose click runs requestSmsCode; TimeCount and setSubmitEnabled both act
     * on this button.
     */
    @ViewInject(R.id.btn_code)
    Button submitButton;
    @ViewInject(R.id.et_account_number)
    EditText loginNameEdit;
    @ViewInject(R.id.et_code)
    EditText codeEdit;
    @ViewInject(R.id.et_psw)
    EditText passwordEdit;
    @ViewInject(R.id.recon_newpsd)
    EditText confirmPasswordEdit;
    @ViewInject(R.id.et_phone)
    EditText mobileEdit;
    @ViewInject(R.id.et_email)
    EditText emailEdit;
    @ViewInject(R.id.et_name)
    EditText nameEdit;
    @ViewInject(R.id.card_type_show)
    EditText idCardEdit;
    @ViewInject(R.id.agree_select)
    CheckBox agreeCheckBox;
    @ViewInject(R.id.gender_type)
    TextView genderText;
    @ViewInject(R.id.zh_info)
    TextView hintText;
    @ViewInject(R.id.card_notice)
    TextView noticeText;

    /**
     * Given bounds equal to its minimum size in initViews, because a drawable without bounds draws
     * nothing when attached to a view.
     */
    Drawable iconDrawable;
    /**
     * Rebuilt in initAreaPicker as area 440100 under parent 440000, and that pair is the area
     * wheel's starting position.
     */
    Zone selectedZone;
    Dialog areaDialog;
    LoadingDialogHelper loadingDialog;
    AlertDialog genderDialog;
    TimeCount countDownTimer;
    /**
     * verifyCode sends nothing while this is null, and none of this class's own methods assign it.
     */
    String serialNumber;

    /**
     * Document-type labels, each a short code, a dash and a description.
     */
    private String[] idTypeNames = {"PAS-国际护照", "CID-中国身份证",
            "JGZ-中国人民解放军军官证或士兵证", "WJZ-中国武警证件", "TWT-台湾居民来往大陆通行证",
            "GAT-港、澳居民来往内地通行证", "GAB-公安现役警官证件或士兵证（边防系统)", "GAJ-公安现役警官证件或士兵证（警卫系统）",
            "GAX-公安现役警官证件或士兵证（消防系统）"};

    private Dialog birthDialog;
    private Dialog degreeDialog;
    private Dialog politicsDialog;
    private Dialog occupationDialog;
    private Dialog nationDialog;
    /**
     * Overwritten with today's date whenever initBirthPicker runs; the wheel's own start of
     * 1995-01-01 does not depend on them.
     */
    private int birthYear = 0;
    private int birthMonth = 0;
    private int birthDay = 0;
    /**
     * Matched in onActivityResult to recognise the DistrictsActivity reply.
     */
    final int districtRequestCode = 2;
    /**
     * Filled together from the returned DistrictBean: districtId is sent as userVo.areaId and
     * districtName is shown in organizationText.
     */
    String districtName;
    String districtId;
    final int defaultSelection = 1;
    boolean initialFlag = true;
    /**
     * Sent as userVo.idcardType; no method here changes it.
     */
    private int idcardType = 1;
    private String deviceId;
    /**
     * Sent as userVo.politicalStatus in place of the politics text; starts at 0.
     */
    int politicsIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        // Must run first: every injected field used below is set by this call, and xUtils also
        // wires the @OnClick bindings here.
        ViewUtils.inject(this);
        setCenter("注册");
        setLeftBtn("");
        setRightBtn("确定");
        // Counts down 180000 ms in 1000 ms steps on the code button; requestSmsCode starts it.
        countDownTimer = new TimeCount(180000, 1000, submitButton, this);
        String text = getResources().getString(R.string.service_agreement);
        // The resource must contain 服务协议, otherwise start is -1 and setSpan throws; if the phrase
        // starts at index 6, the red span covers indexes 6 to 10.
        int start = text.indexOf("服务协议");
        int end = start + "服务协议".length();
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        // SPAN_EXCLUSIVE_INCLUSIVE means text inserted right after the phrase would also turn red,
        // while text inserted right before it would not.
        style.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        agreementText.setText(style);
        TelephonyManager phoneMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // getDeviceId requires the READ_PHONE_STATE permission.
        deviceId = phoneMgr.getDeviceId();
        iconDrawable = getResources().getDrawable(R.drawable.checkbox_agree);
        iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
        // The watchers and focus listener receive this activity, which gives them access to its
        // package-visible check methods.
        loginNameEdit.addTextChangedListener(new RegisterTextWatcher(this));
        codeEdit.addTextChangedListener(new CodeTextWatcher(this));
        idCardEdit.setOnFocusChangeListener(new RegisterFocusListener(this));
    }

    @Override
    @OnClick({R.id.btn_code, R.id.gender_type,
            R.id.register_birthday, R.id.card_type,
            R.id.et_nationality, R.id.politics_show, R.id.et_birth, R.id.et_degree, R.id.et_work,
                R.id.et_address, R.id.agree_service})
    public void onClick(View view) {
        // Each case maps one view id to its handler; only the register cases send the form, and
        // register validates before sending.
        switch (view.getId()) {
            case R.id.tier_headLeftTv:
                showConfirmDialog("是否退出编辑？");
                break;
            case R.id.btn_code:
                requestSmsCode();
                break;
            // Both ids fall through to the same logging and registration path.
            case R.id.btn_navigation_right:
            case R.id.btn_setting:
                MyLog.e("从业情况:", occupationText.getText().toString());
                register();
                break;
            case R.id.gender_type:
                showGenderDialog();
                break;
            case R.id.register_birthday:
                showBirthDialog();
                break;
            case R.id.et_nationality:
                showNationDialog();
                break;
            case R.id.politics_show:
                showPoliticsDialog();
                break;
            case R.id.et_birth:
                showOccupationDialog();
                break;
            case R.id.et_degree:
                showDegreeDialog();
                break;
            case R.id.et_work:
                // Passes the shared current district id; the chosen DistrictBean returns through
                // onActivityResult under districtRequestCode.
                Intent intent = new Intent(RegisterActivity.this, DistrictsActivity.class);
                intent.putExtra("districtId", CommonParams.getInstance().districtId);
                intent.putExtra("topOneSelect", true);
                intent.putExtra("isorg", 0);
                startActivityForResult(intent, districtRequestCode);
                break;
            case R.id.et_address:
                showAreaDialog();
                break;
            case R.id.agree_service:
                showAgreementDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to districtRequestCode is handled; if the district extra is
        // absent, the previous selection and districtId stay as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == districtRequestCode) {
                DistrictBean district = (DistrictBean) data.getSerializableExtra("district");
                if (district != null) {
                    districtId = district.getDistrictId();
                    districtName = district.getDistrictName();
                    organizationText.setText(districtName);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of finishing at once; the dialog's positive listener
        // does the finishing.
        showConfirmDialog("是否退出编辑？");
    }

    /**
     * Builds the dialog on first use and reuses it afterwards, so the wheel keeps its last
     * position; the dialog is shown before its window size, content and gravity are set, then the
     * picker is attached.
     */
    private void showBirthDialog() {
        Tools.hideKeyBoard(activity, loginNameEdit);
        if (birthDialog == null) {
            birthDialog = new Dialog(activity, R.style.SelectDialog);
            birthDialog.show();
            birthDialog.setCancelable(true);
            birthDialog.setCanceledOnTouchOutside(true);
            Window window = birthDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setContentView(R.layout.view_date);
            window.setGravity(Gravity.BOTTOM);
            initBirthPicker(window);
        } else {
            birthDialog.show();
        }
    }

    private void initBirthPicker(final Window window) {
        // 获取当前系统时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // 今年
        birthYear = calendar.get(Calendar.YEAR);
        // 当前月
        birthMonth = calendar.get(Calendar.MONTH) + 1; // java.util.Calendar API 中月份是从0计数。
        // Calendar.DATE is the day of the month, from 1 up to 31.
        birthDay = calendar.get(Calendar.DATE);
        DateWheelPicker datePicker = new DateWheelPicker(activity,
                (FrameLayout) window.findViewById(R.id.fra_container), 1995, 1, 1);
        datePicker.setListener(new RegisterDatePickListener(this));
    }

    private void showGenderDialog() {
        // Inflates a fresh view and AlertDialog on every call and replaces genderDialog; each
        // gender button gets its own listener.
        View view = LayoutInflater.from(this).inflate(R.layout.view_select_gender, null);
        genderDialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        genderDialog.setCanceledOnTouchOutside(true);
        Button maleButton = (Button) view.findViewById(R.id.btn_male);
        Button femaleButton = (Button) view.findViewById(R.id.btn_female);
        maleButton.setOnClickListener(new MaleClickListener(this));
        femaleButton.setOnClickListener(new FemaleClickListener(this));
        genderDialog.show();
    }

    private void showDegreeDialog() {
        // Degree, politics, occupation and nation all go through showPickerDialog, each with its
        // own listener and string-array resource.
        showPickerDialog(degreeDialog, new RegisterDegreePickListener(this),
                Arrays.asList(getResources().getStringArray(R.array.degrees)));
    }

    private void showPoliticsDialog() {
        showPickerDialog(politicsDialog, new RegisterPickerIndexListener(this),
                Arrays.asList(getResources().getStringArray(R.array.politicals)));
    }

    /** 消息提示显示 */
    void showConfirmDialog(String msg) {
        // Yes runs FinishActivityDialogListener and cancel runs DismissDialogListener; both back
        // and the header's left button reach this dialog.
        DialogBuilder db = new DialogBuilder(this);
        db.setTitle(R.string.dialog_title);
        db.setMessage(msg);
        db.setPositiveButton(R.string.yes, new FinishActivityDialogListener(this));
        db.setNegativeButton(R.string.cancel, new DismissDialogListener(this));
        db.create(true).show();
    }

    void setSubmitEnabled(boolean enabled) {
        // Styles change only on a state transition, so enabling a button that is already enabled
        // just repeats setEnabled(true).
        if (submitButton == null)
            submitButton = (Button) findViewById(R.id.btn_code);
        if (enabled && !submitButton.isEnabled()) {
            setSubmitButtonActiveStyle();
        } else if (!enabled && submitButton.isEnabled()) {
            setSubmitButtonInactiveStyle();
        }
        submitButton.setEnabled(enabled);
    }

    private void setSubmitButtonActiveStyle() {
        // Both styles keep white text; only the background drawable differs.
        submitButton.setTextColor(getResources().getColor(R.color.white));
        submitButton.setBackgroundResource(R.drawable.btn_register_active);
    }

    private void setSubmitButtonInactiveStyle() {
        submitButton.setTextColor(getResources().getColor(R.color.white));
        submitButton.setBackgroundResource(R.drawable.btn_register_in_active);
    }

    private void showOccupationDialog() {
        showPickerDialog(occupationDialog, new RegisterOccupationPickListener(this),
                Arrays.asList(getResources().getStringArray(R.array.workTypes)));
    }

    private void showNationDialog() {
        OnWheelItemSelectedListener listener = new SelectItemListener(this);
        showPickerDialog(nationDialog, listener, Arrays.asList(getResources().getStringArray(R.array.nations)));
    }

    private void showPickerDialog(Dialog dialog, OnWheelItemSelectedListener listener, List<String> items) {
        // A null dialog gets a full-width, bottom-anchored window with a ListWheelPicker over
        // items in fra_container; a non-null dialog is just shown again.
        Tools.hideKeyBoard(activity, loginNameEdit);
        if (dialog == null) {
            dialog = new Dialog(activity, R.style.SelectDialog);
            dialog.show();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams =
                    window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setContentView(R.layout.view_select_ll);
            window.setGravity(Gravity.BOTTOM);
            ListWheelPicker picker = new ListWheelPicker(activity,
                    (FrameLayout) window.findViewById(R.id.fra_container),
                    listener, items);
        } else {
            dialog.show();
        }
    }

    final void checkIdCard() {
        // Does nothing for an empty field; otherwise appends the raw ID text to CHECK_IDCARD,
        // unencrypted, whereas register encrypts it.
        if (!idCardEdit.getText().toString().isEmpty()) {
            String idCardUrl = UrlContents.CHECK_IDCARD;
            String idCardRealUrl = idCardUrl + idCardEdit.getText().toString();
            HttpRequestManager.getInstance().getRequest(this, idCardRealUrl, true, false, new RegisterIdCardCallback(this));
        }
    }

    final void checkLoginName() {
        // Sends CHECK_LOGIN_NAME plus the raw text only for a non-empty login name that passes the
        // email or mobile format check; any other input is skipped without a message.
        if (!loginNameEdit.getText().toString().isEmpty()) {
            if (loginNameEdit.getText().toString().isEmpty()
                    || FormatCheckUtils.isEmail(loginNameEdit.getText().toString())
                    || FormatCheckUtils.mobileCheck(loginNameEdit.getText().toString()))
                HttpRequestManager.getInstance().sendGet(30000, UrlContents.CHECK_LOGIN_NAME
                        + loginNameEdit.getText().toString(), true, false, new RegisterCheckCallback(this));
        }
    }

    private void initAreaPicker(final Window window) {
        // Runs only when the area dialog is first built, so the default zone of 广州市 (440100 under
        // 440000) is set once per activity and opens the wheel at that pair.
        Tools.hideKeyBoard(activity, loginNameEdit);
        selectedZone = new Zone();
        selectedZone.setArea_id(440100);
        selectedZone.setPid(440000);
        selectedZone.setTitle("广州市");
        selectedZone.setSort(1);
        FrameLayout frameLayout = (FrameLayout) window.findViewById(R.id.fra_container);
        TextView showAddressTv = (TextView) window.findViewById(R.id.address_show_tv);
        EditText addressDetailsEdit = (EditText) window.findViewById(R.id.edit_mailing_address);
        //最顶部按钮栏点击隐藏View
        showAddressTv.setOnClickListener(new ToggleVisibilityClickListener(this, frameLayout));
        //内容布局地方的点击隐藏View
        addressDetailsEdit.setOnTouchListener(new HideLayoutTouchListener(this, frameLayout));
        //提交按钮
        window.findViewById(R.id.topBar_ly).setOnClickListener(new SubmitAddressClickListener(this,
                showAddressTv, addressDetailsEdit));
        // ZoneSelectListener receives showAddressTv so the picked zone can be reported in the
        // dialog's address line.
        AreaWheelPicker areaPicker = new AreaWheelPicker(activity, frameLayout,
                selectedZone.getPid(), selectedZone.getArea_id(), new ZoneSelectListener(this, showAddressTv));
    }

    private void showAreaDialog() {
        // Created once and reused, which keeps the picker and the typed mailing address between
        // openings.
        if (areaDialog == null) {
            areaDialog = new Dialog(activity, R.style.SelectDialog);
            areaDialog.show();
            areaDialog.setCancelable(true);
            areaDialog.setCanceledOnTouchOutside(true);
            Window window = areaDialog.getWindow();
            WindowManager.LayoutParams layoutParams =
                    window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setContentView(R.layout.view_select_address);
            window.setGravity(Gravity.BOTTOM);
            initAreaPicker(window);
        } else {
            areaDialog.show();
        }
    }

    private void showAgreementDialog() {
        // Builds a new full-screen agreement dialog on every call; btn_close dismisses that
        // instance through DismissDialogClickListener.
        Dialog agreementDialog = new Dialog(activity, R.style.SelectDialog);
        agreementDialog.show();
        agreementDialog.setCancelable(true);
        agreementDialog.setCanceledOnTouchOutside(true);
        Window window = agreementDialog.getWindow();
        WindowManager.LayoutParams layoutParams =
                window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // 0 dp converts to 0 px, so both margins are zero.
        int margin = DensityUtil.dip2px(activity, 0);
        layoutParams.horizontalMargin = margin;
        layoutParams.verticalMargin = margin;
        window.setAttributes(layoutParams);
        window.setContentView(R.layout.view_volunteer_agreement);
        agreementDialog.show();
        window.findViewById(R.id.btn_close).setOnClickListener(new DismissDialogClickListener(this, agreementDialog));
    }

    final void verifyCode() {
        MyLog.e("--长度--", "etCore=" + codeEdit);
        // Sending requires a non-null serialNumber and exactly 5 characters: 1234 is skipped,
        // while 12345 sends validCode=12345 with the serial number.
        boolean etCoreEmptyOrHasIncorrectLength = codeEdit.getText().toString().isEmpty()
                | codeEdit.getText().toString().length() != 5;
        if (!(serialNumber == null | etCoreEmptyOrHasIncorrectLength)) {
            HttpRequestManager.getInstance().sendGet(180000, UrlContents.SEND_CODE
                    + "validCode=" + codeEdit.getText().toString()
                    + "&serialNumber=" + serialNumber, true, false, new VerifyCodeResponseCallback(this));
        }
    }

    private void requestSmsCode() {
        // Rejects an empty or malformed login name with a toast; otherwise starts the countdown,
        // then sends GET_CODE plus the raw login name.
        if (loginNameEdit.getText().toString().isEmpty()) {
            BaseApp.getInstance().showToast("手机/邮箱不能为空!");
        } else if (!FormatCheckUtils.mobileCheck(loginNameEdit.getText().toString())
                && !FormatCheckUtils.isEmail(loginNameEdit.getText().toString())) {
            BaseApp.getInstance().showToast("手机/邮箱格式不正确!");
        } else {
            // onTick is called directly with the full 180000 so its handling runs once right away,
            // before start() schedules the first regular tick.
            countDownTimer.onTick(180000);
            countDownTimer.start();
            MyLog.e("url", UrlContents.GET_CODE + loginNameEdit.getText().toString());
            HttpRequestManager.getInstance().sendGet(100000, UrlContents.GET_CODE
                    + loginNameEdit.getText().toString(), true, false, new GetCodeResponseCallback(this));
        }
    }

    private boolean validateInput() {
        // Checks run in this order and stop at the first failure, which shows one toast and
        // returns false; mobile, email, gender and nation are not required.
        if (Tools.isNull(loginNameEdit.getText().toString())) {
            BaseApp.getInstance().showToast("请输入手机号或邮箱");
        } else if (!FormatCheckUtils.isEmail(loginNameEdit.getText().toString())
                && !FormatCheckUtils.mobileCheck(loginNameEdit.getText().toString())) {
            BaseApp.getInstance().showToast("手机号或邮箱格式不正确");
        } else if (Tools.isNull(passwordEdit.getText().toString())) {
            BaseApp.getInstance().showToast("密码不能为空");
        } else if (!confirmPasswordEdit.getText().toString().equals(passwordEdit.getText().toString())) {
            BaseApp.getInstance().showToast("密码前后不一致,请重新确认");
        } else if (Tools.isNull(nameEdit.getText().toString())) {
            BaseApp.getInstance().showToast("姓名不能为空");
        } else if (Tools.isNull(idCardEdit.getText().toString())) {
            BaseApp.getInstance().showToast("证件号不能为空");
        } else if (Tools.isNull(birthdayText.getText().toString())) {
            BaseApp.getInstance().showToast("年龄不能为空");
        } else if (Tools.isNull(areaText.getText().toString())) {
            BaseApp.getInstance().showToast("常住地区不能为空");
        } else if (Tools.isNull(degreeText.getText().toString())) {
            BaseApp.getInstance().showToast("最高学历不能为空");
        } else if (Tools.isNull(politicsText.getText().toString())) {
            BaseApp.getInstance().showToast("政治面貌不能为空");
        } else if (Tools.isNull(organizationText.getText().toString())) {
            BaseApp.getInstance().showToast("归属组织不能为空");
        } else if (Tools.isNull(occupationText.getText().toString())) {
            BaseApp.getInstance().showToast("从业情况不能为空");
        } else if (!agreeCheckBox.isChecked()) {
            BaseApp.getInstance().showToast("请阅读并同意服务协议");
        } else {
            return true;
        }
        return false;
    }

    private void register() {
        // Returns before the loading dialog is created, so it appears only for a form that passed
        // validation.
        if (!validateInput()) {
            return;
        }

        // Any text other than exactly 男, including an empty field when no gender was picked, is
        // sent as 2.
        String gender = genderText.getText().toString().equals("男") ? "1" : "2";
        // Hashtable throws NullPointerException on a null value, so the areaId put relies on
        // districtId having been filled by onActivityResult.
        Map<String, String> parames = new Hashtable<String, String>();
        String path = UrlContents.REGISTER_PATH;
        loadingDialog = new LoadingDialogHelper(this, "加载中..");
        loadingDialog.show();
        parames.put("userVo.idcardType", String.valueOf(idcardType));
        // ID number, password, mobile and email go through CommonParams.encrypt; the remaining
        // values are sent as plain text.
        parames.put("userVo.idcardCode", CommonParams.getInstance().encrypt(idCardEdit.getText().toString()));
        parames.put("userVo.loginName", loginNameEdit.getText().toString().trim());
        parames.put("userVo.userName", nameEdit.getText().toString().trim());
        parames.put("userVo.userPwd",
                CommonParams.getInstance().encrypt(passwordEdit.getText().toString().trim()));
        parames.put("userVo.mobile", CommonParams.getInstance().encrypt(mobileEdit.getText().toString().trim()));
        parames.put("userVo.email", CommonParams.getInstance().encrypt(emailEdit.getText().toString().trim()));
        parames.put("userVo.gender", gender);
        parames.put("userVo.birthDay", birthdayText.getText().toString());
        parames.put("userVo.nation", nationText.getText().toString());
        parames.put("userVo.area", areaText.getText().toString().trim());
        parames.put("userVo.degree", degreeText.getText().toString());
        parames.put("userVo.occupation", occupationText.getText().toString());
        // The server receives politicsIndex, not the politics text that validateInput checked.
        parames.put("userVo.politicalStatus", String.valueOf(politicsIndex));
        parames.put("userVo.areaId", districtId);
        HttpRequestManager.getInstance().postRequest(activity,
                path, parames, true, true, new RegisterResponseCallback(this));
    }

}
