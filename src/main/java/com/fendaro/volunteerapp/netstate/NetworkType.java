/*
 * Connection kinds reported by NetworkUtils; NONE means no connected active network.
 */
package com.fendaro.volunteerapp.netstate;

/**
 * 描述: 网络类型
 */
public enum NetworkType {
    WIFI, MOBILE, NONE
}
