package com.fendaro.volunteerapp.fragment;

import com.fendaro.volunteerapp.adapter.ProjectListener;

/**
 * Holds the fragment for adapter callbacks. It overrides no methods.
 */
class MyProjectsAdapterCallback implements ProjectListener {
    final MyProjectsFragment fragment;

    MyProjectsAdapterCallback(MyProjectsFragment myProjectsFragment) {
        this.fragment = myProjectsFragment;
    }
}
