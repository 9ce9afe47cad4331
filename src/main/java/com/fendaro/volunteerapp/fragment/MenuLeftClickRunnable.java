/*
 * Opens the screen behind one tapped entry of the side menu. The constructor captures the tapped
 * view, and run compares it by identity with the fragment's six rows rl_like, rlManager and
 * rlMenuA to rlMenuD. For the matching row it builds an intent, either to that row's screen or to
 * LoginActivity, and starts it from the fragment.
 */
package com.fendaro.volunteerapp.fragment;

import android.content.Intent;
import android.view.View;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.ui.LoginActivity;
import com.fendaro.volunteerapp.ui.UserInfoActivity;
import com.fendaro.volunteerapp.ui.activity.LikedCollectedActivity;
import com.fendaro.volunteerapp.ui.activity.MyProjectActivity;
import com.fendaro.volunteerapp.ui.activity.ProjectManagerActivity;
import com.fendaro.volunteerapp.ui.activity.RegisterManageActivity;
import com.fendaro.volunteerapp.utils.UrlContents;

class MenuLeftClickRunnable implements Runnable {
    /**
     * Holds the intent built by the latest run; null until a matching row is handled.
     */
    Intent intent;
    final MenuLeftFragment fragment;
    final View view;

    MenuLeftClickRunnable(MenuLeftFragment menuLeftFragment, View view) {
        this.fragment = menuLeftFragment;
        this.view = view;
        this.intent = null;
    }

    // every menu entry sends the user to the login screen while no account is signed in
    @Override
    public void run() {
        // Each check is a separate if; with distinct row views only the matching one starts an
        // activity, and a view matching none starts nothing.
        if (this.view == this.fragment.rl_like) {
            // The account is read fresh on each tap, so signing in or out takes effect at the next
            // tap without rebuilding the menu.
            if (BaseApp.getInstance().getAccount().isEmpty()) {
                this.intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
            } else {
                this.intent = new Intent(this.fragment.getActivity(), LikedCollectedActivity.class);
                // The liked and collected rows open the same LikedCollectedActivity and differ
                // only in which extra key, "like" or "collect", carries the path.
                this.intent.putExtra("like", UrlContents.LIKED_PATH);
            }
            // Both branches assign the intent before this call, so it is never null here.
            this.fragment.startActivity(this.intent);
        }
        if (this.view == this.fragment.rlManager) {
            if (BaseApp.getInstance().getAccount().isEmpty()) {
                this.intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
            } else {
                this.intent = new Intent(this.fragment.getActivity(), ProjectManagerActivity.class);
            }
            this.fragment.startActivity(this.intent);
        }
        if (this.view == this.fragment.rlMenuA) {
            if (BaseApp.getInstance().getAccount().isEmpty()) {
                this.intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
            } else {
                this.intent = new Intent(this.fragment.getActivity(), LikedCollectedActivity.class);
                this.intent.putExtra("collect", UrlContents.COLLECTED_PATH);
            }
            this.fragment.startActivity(this.intent);
        }
        if (this.view == this.fragment.rlMenuB) {
            if (BaseApp.getInstance().getAccount().isEmpty()) {
                this.intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
            } else {
                this.intent = new Intent(this.fragment.getActivity(), MyProjectActivity.class);
            }
            this.fragment.startActivity(this.intent);
        }
        if (this.view == this.fragment.rlMenuC) {
            if (BaseApp.getInstance().getAccount().isEmpty()) {
                this.intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
            } else {
                this.intent = new Intent(this.fragment.getActivity(), RegisterManageActivity.class);
            }
            this.fragment.startActivity(this.intent);
        }
        if (this.view == this.fragment.rlMenuD) {
            if (BaseApp.getInstance().getAccount().isEmpty()) {
                this.intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
            } else {
                this.intent = new Intent(this.fragment.getActivity(), UserInfoActivity.class);
            }
            this.fragment.startActivity(this.intent);
        }
    }
}
