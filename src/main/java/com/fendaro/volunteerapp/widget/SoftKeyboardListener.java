package com.fendaro.volunteerapp.widget;

/**
 * Told by MyLayout when its height shrinks (keyboard shown) or not.
 */
public interface SoftKeyboardListener {
    void onSoftKeyboardShown();

    void onSoftKeyboardHidden();
}
