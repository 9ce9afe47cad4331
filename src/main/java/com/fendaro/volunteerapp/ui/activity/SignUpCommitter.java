/*
 * Contract for a component that submits its sign-up when commit is called.
 */
package com.fendaro.volunteerapp.ui.activity;

public interface SignUpCommitter {
    void commit();
}
