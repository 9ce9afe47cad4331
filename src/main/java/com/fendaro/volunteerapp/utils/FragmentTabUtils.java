/*
 * Switches a container between fragments as the RadioGroup's checked button changes, pairing each
 * button with the fragment at the same child position. The constructor shows the fragment for the
 * button checked at creation, or the first one, and only then registers itself as the group's
 * listener. Each later change maps the checked id to a child index, hides the shown fragment,
 * shows or adds the new one, and calls the optional extra listener. currentIndex is the state
 * these steps share.
 */
package com.fendaro.volunteerapp.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 描述: RadioGroup 切换 Fragment, 第 i 个按钮对应第 i 个 Fragment
 */
public class FragmentTabUtils implements RadioGroup.OnCheckedChangeListener {
    private final FragmentManager fragmentManager;
    private final List<Fragment> fragments;
    private final int containerId;
    private final RadioGroup radioGroup;
    private final OnRgsExtraCheckedChangedListener listener;
    /**
     * Index of the fragment now shown; it is -1 before the first showTab, so nothing is hidden
     * then.
     */
    private int currentIndex = -1;

    public FragmentTabUtils(FragmentManager fragmentManager, List<Fragment> fragments, int containerId,
                            RadioGroup radioGroup, OnRgsExtraCheckedChangedListener listener) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.containerId = containerId;
        this.radioGroup = radioGroup;
        this.listener = listener;
        int index = indexOf(radioGroup.getCheckedRadioButtonId());
        // When the checked id matches no child, the first fragment is shown.
        showTab(index < 0 ? 0 : index);
        radioGroup.setOnCheckedChangeListener(this);
    }

    private int indexOf(int checkedId) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (radioGroup.getChildAt(i).getId() == checkedId) {
                return i;
            }
        }
        return -1;
    }

    private void showTab(int index) {
        // Reselecting the shown tab does nothing, and an index past the end of the fragment list
        // is ignored, so the old fragment stays visible.
        if (index == currentIndex || index >= fragments.size()) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (currentIndex >= 0) {
            ft.hide(fragments.get(currentIndex));
        }
        Fragment fragment = fragments.get(index);
        // A fragment is added once and is only hidden and shown after that, so it keeps its view
        // and state between switches.
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(containerId, fragment);
        }
        // Commits even after the host's state has been saved, where commit() would throw; such a
        // switch may be lost when the state is restored.
        ft.commitAllowingStateLoss();
        currentIndex = index;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = indexOf(checkedId);
        // An id that is not a child of the group neither switches the fragment nor notifies the
        // listener.
        if (index >= 0) {
            showTab(index);
            if (listener != null) {
                listener.OnRgsExtraCheckedChanged(group, checkedId, index);
            }
        }
    }

    public interface OnRgsExtraCheckedChangedListener {
        void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
    }
}
