package com.fendaro.volunteerapp.adapter;

/**
 * Told the adapter's row count each time its rows change.
 */
public interface ProjectListener {
    void callback(String number);
}
