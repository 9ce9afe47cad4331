/*
 * Wraps a Dialog that shows a LoadingView with the given text. The constructor builds the dialog,
 * inflates its layout and sets the text at once, so show, dismiss and getDialog all work right
 * after construction and all act on that one dialog. dismiss also cancels the LoadingView's
 * animations so they stop along with the dialog.
 */
package com.fendaro.volunteerapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.widget.LoadingView;

public class LoadingDialogHelper {
    private Context context;
    private CharSequence text;
    private Dialog dialog;
    private View contentView;
    private LoadingView loadingView;


    public LoadingDialogHelper(Context context, CharSequence text) {
        this.context = context;
        this.text = text;
        init();
    }

    private void init() {
        // loading dialog theme
        dialog = new Dialog(context, 2131362146);
        // loading dialog layout
        contentView = LayoutInflater.from(context).inflate(2130968725, null);
        loadingView = (LoadingView) contentView.findViewById(R.id.pb);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(contentView, params);
        loadingView.setLoadingText(text);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
        dialog.cancel();
        // Each animation is cancelled only if it exists; a null one is skipped.
        if (loadingView.getAnimationDown() != null) {
            loadingView.getAnimationDown().cancel();
        }
        if (loadingView.getAnimationUp() != null) {
            loadingView.getAnimationUp().cancel();
        }
    }

    public Dialog getDialog() {
        return dialog;
    }
}
