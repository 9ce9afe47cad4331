/*
 * Callback with four strings. RegisterSaveClickListener calls it with name, phone, remark and
 * email.
 */
package com.fendaro.volunteerapp.ui.activity;

public interface RegisterQuadCallback {
    public abstract void submitRegisterWithCode(String s, String s1, String s2, String s3);
}
