package com.fendaro.volunteerapp.ui.activity;

/**
 * Callback that takes three strings, in the order name, ID number, phone.
 */
public interface RegisterTripleCallback {
    public abstract void submitRegister(String s, String s1, String s2);
}
