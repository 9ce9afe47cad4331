/*
 * Switches between a volunteer fragment and a team fragment with a radio group, and opens a search
 * dialog for whichever one is showing. initViews finds both fragments declared in the layout and
 * shows the first. setFragmentIndicator hides both, shows the chosen one and records currentIndex,
 * which onClick then uses to pick the dialog title. The dialog's save button hands its four input
 * fields to RegisterSaveClickListener. The two callback fields are filled only through the public
 * setters.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.utils.AppManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class RegisterManageActivity extends BaseActivity {
    @ViewInject(R.id.radiogroup_registermanage)
    private RadioGroup radioGroup;
    @ViewInject(R.id.rb_registermanage_volunteers)
    RadioButton firstTab;
    /**
     * Holds exactly two entries: index 0 is the volunteer fragment and 1 is the team fragment,
     * matching the values of currentIndex.
     */
    private Fragment[] fragments;
    @ViewInject(R.id.layout_titlebar_back)
    private RelativeLayout backLayout;
    /**
     * Mirrors the last position passed to setFragmentIndicator; 0 until a tab is chosen.
     */
    int currentIndex;
    RegisterTripleCallback registerListener;
    RegisterQuadCallback teamListener;
    AlertDialog dialog;
    String searchName;
    String searchPhone;
    String searchEmail;
    String searchRemark;

    private void initViews() {
        ViewUtils.inject(this);
        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        fragments = new Fragment[2];
        // Both fragments are declared in the layout, so they exist once setContentView has run in
        // onCreate.
        fragments[0] = getSupportFragmentManager().findFragmentById(R.id.fragment_registermanage_volunteers);
        fragments[1] = getSupportFragmentManager().findFragmentById(R.id.fragment_registermanage_team);
        setFragmentIndicator(0);
    }

    /**
     * Each call builds a new dialog and overwrites the dialog field; nothing is reused between
     * searches.
     */
    private void showSearchDialog(String title) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_serachvolunteers, null);
        dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        LinearLayout extraLayout = (LinearLayout) view.findViewById(R.id.layout_item_extra);
        TextView titleText = (TextView) view.findViewById(R.id.tv_dialog_title);
        titleText.setText(title);
        final EditText nameEdit = (EditText) view.findViewById(R.id.et_item_name);
        final EditText phoneEdit = (EditText) view.findViewById(R.id.et_item_phone);
        final EditText remarkEdit = (EditText) view.findViewById(R.id.et_item_remark);
        final EditText emailEdit = (EditText) view.findViewById(R.id.et_item_email);
        Button saveBtn = (Button) view.findViewById(R.id.btn_item_save);
        // On the volunteer tab the extra row is hidden; on the team tab it stays visible, and the
        // phone field's hint asks for an administrator name instead.
        if (firstTab.isChecked()) {
            extraLayout.setVisibility(View.GONE);
        } else {
            phoneEdit.setHint("管理员姓名");
        }
        // The listener receives the EditText views rather than their text, so it reads whatever is
        // typed when save is pressed.
        saveBtn.setOnClickListener(new RegisterSaveClickListener(this, nameEdit, phoneEdit, emailEdit, remarkEdit));
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity through AppManager instead of the default back handling.
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    @OnClick({R.id.layout_titlebar_back, R.id.rb_registermanage_volunteers,
            R.id.rb_registermanage_team, R.id.btn_registermanage_search})
    public void onClick(View view) {
        // The back layout is matched by reference and the others by id; the checks are separate
        // ifs, but a view has only one id, so at most one branch runs.
        if (view == backLayout) {
            AppManager.getAppManager().finishActivity(this);
        }
        if (view.getId() == R.id.rb_registermanage_volunteers) {
            setFragmentIndicator(0);
        }
        if (view.getId() == R.id.rb_registermanage_team) {
            setFragmentIndicator(1);
        }
        if (view.getId() == R.id.btn_registermanage_search) {
            // currentIndex decides the title: 0 opens a volunteer search and 1 an organization
            // search.
            if (currentIndex == 0) {
                showSearchDialog("搜索志愿者");
            }
            if (currentIndex == 1) {
                showSearchDialog("搜索组织");
            }
        }
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        isNeedTitle = false;
        setContentView(R.layout.activity_registermanage);
        initViews();
    }

    /**
     * Hides both fragments and shows one in a single transaction, so exactly one is visible
     * afterwards; a position other than 0 or 1 throws ArrayIndexOutOfBoundsException.
     */
    public void setFragmentIndicator(int position) {
        getSupportFragmentManager().beginTransaction().hide(fragments[0]).hide(fragments[1]).show(fragments[position]).commit();
        currentIndex = position;
    }

    public void setShowRegidterListener(RegisterTripleCallback regidterListener) {
        this.registerListener = regidterListener;
    }

    public void setShowTeamterListener(RegisterQuadCallback teamListener) {
        this.teamListener = teamListener;
    }

}
