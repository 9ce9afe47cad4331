package com.fendaro.volunteerapp.adapter;

/**
 * Declares no methods, so any implementation satisfies setProjectListener.
 */
public interface ProjectListener {

}
