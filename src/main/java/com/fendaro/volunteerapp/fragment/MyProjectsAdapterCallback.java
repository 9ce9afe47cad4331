/*
 * Receives a count string from the projects adapter and shows it unchanged in the fragment's tvNum
 * label.
 */
package com.fendaro.volunteerapp.fragment;

import com.fendaro.volunteerapp.adapter.ProjectListener;

class MyProjectsAdapterCallback implements ProjectListener {
    final MyProjectsFragment fragment;

    MyProjectsAdapterCallback(MyProjectsFragment myProjectsFragment) {
        this.fragment = myProjectsFragment;
    }

    @Override
    public void callback(String number) {
        fragment.tvNum.setText(number);
    }
}
