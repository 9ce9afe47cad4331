/*
 * Collects a dialog's title, message, button labels and click listeners through chained setters,
 * then turns them into a CustomDialog in create. create reads the fields at the moment it runs, so
 * the setters must be called first. It inflates the dialog layout, puts the title in bold, shows a
 * button only when its label was set, and wires its click only when a listener was also set.
 * Clicks reach the caller through PositiveClickListener and NegativeClickListener, which read this
 * builder's listener fields when clicked rather than when the dialog was built.
 */
package com.fendaro.volunteerapp.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendaro.volunteerapp.R;

public class DialogBuilder {

    private Context context;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private View customView;
    /**
     * Package-private so PositiveClickListener and NegativeClickListener can read them at click
     * time; create attaches a click handler only for a listener that is non-null when it runs.
     */
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Set the Dialog title from resource
     */
    public DialogBuilder setTitle(int titleId) {
        // getText returns a CharSequence, so this cast holds only when the resource is a plain
        // string without styling.
        title = (String) context.getText(titleId);
        return this;
    }

    /**
     * Set the message text shown in the dialog
     */
    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Set the text and {@link android.content.DialogInterface.OnClickListener} to invoke on a
     * positive button in the dialog
     */
    public DialogBuilder setPositiveButton(int okTextId, DialogInterface.OnClickListener doTask) {
        positiveText = (String) context.getText(okTextId);
        positiveListener = doTask;
        return this;
    }

    /**
     * Set the text and {@link android.content.DialogInterface.OnClickListener} to invoke on a
     * negative button in the dialog
     */
    public DialogBuilder setNegativeButton(int cancelTextId,
                                           DialogInterface.OnClickListener doTask) {
        negativeText = (String) context.getText(cancelTextId);
        negativeListener = doTask;
        return this;
    }

    /**
     * Creating the dialog object
     */
    public CustomDialog create(boolean isCancelable) {
        // Each call inflates a fresh layout and dialog, so calling create twice gives two separate
        // dialogs that share this builder's listeners.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // dialog theme
        final CustomDialog dialog = new CustomDialog(context, 2131362149);
        // dialog layout
        View layout = inflater.inflate(2130968664, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(isCancelable);

        // set the title of the Dialog
        ((TextView) (layout.findViewById(R.id.title))).setText(title);
        ((TextView) (layout.findViewById(R.id.title))).getPaint().setFakeBoldText(true);
        // set the buttons, hide those without text
        if (positiveText != null) {
            ((Button) layout.findViewById(R.id.positive_btn)).setText(positiveText);
            // A label without a listener still shows the button, but create sets no click handler
            // on it.
            if (positiveListener != null) {
                ((Button) layout.findViewById(R.id.positive_btn))
                        .setOnClickListener(new PositiveClickListener(this, dialog));
            }
        } else {
            // With no label the button is set to GONE, so it takes no space in the layout.
            layout.findViewById(R.id.positive_btn).setVisibility(View.GONE);
        }
        if (negativeText != null) {
            ((Button) layout.findViewById(R.id.negative_btn)).setText(negativeText);
            if (negativeListener != null) {
                ((Button) layout.findViewById(R.id.negative_btn))
                        .setOnClickListener(new NegativeClickListener(this, dialog));
            }
        } else {
            layout.findViewById(R.id.negative_btn).setVisibility(View.GONE);
        }
        // show the message, or else the custom view
        if (message != null) {
            ((TextView) layout.findViewById(R.id.message)).setText(message);
        } else if (customView != null) {
            ((RelativeLayout) layout.findViewById(R.id.content)).removeAllViews();
            ((RelativeLayout) layout.findViewById(R.id.content)).addView(customView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // By now the body holds the message when one was set; customView replaces the content
        // area's children only when message is null, so setting both shows just the message.
        dialog.setContentView(layout);
        return dialog;
    }

}
