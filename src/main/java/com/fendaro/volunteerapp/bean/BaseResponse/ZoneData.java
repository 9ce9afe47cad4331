/*
 * Holds one post from the shared feed as the server sends it: its text, three picture variants,
 * the author, like, collect and reply counts, and like and collect flags. Fields map one-to-one to
 * JSON keys except the creation time, and every accessor is plain with no logic.
 */
package com.fendaro.volunteerapp.bean.BaseResponse;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 志愿汇里面的数据
 */

public class ZoneData implements Serializable {

    /**
     * collectFlag and likeFlag are booleans with is-style getters, so they read false when a reply
     * omits them.
     */
    private boolean collectFlag;
    private String content;
    /**
     * The three counters are ints starting at 0 when missing; no setter adjusts a count when a
     * flag changes, so toggling a like needs both setLikeFlag and setCountLike.
     */
    private int countCollect;
    private int countLike;
    private int countReply;
    private boolean likeFlag;
    /**
     * picLittle, picMiddle and picOriginal are separate Strings; any of them may be null while the
     * others are set.
     */
    private String picLittle;
    private String picMiddle;
    private String picOriginal;
    private String portrait;
    private String userId;
    private String userName;
    private int weiboId;
    /**
     * fastjson reads and writes this field under the key _createTime, while getTime and setTime
     * keep the plain name in Java.
     */
    @JSONField(name = "_createTime")
    private String time;

    public String getContent() {
        return content;
    }

    public int getCountCollect() {
        return countCollect;
    }

    public int getCountLike() {
        return countLike;
    }

    public int getCountReply() {
        return countReply;
    }

    public String getPicLittle() {
        return picLittle;
    }

    public String getPicMiddle() {
        return picMiddle;
    }

    public String getPicOriginal() {
        return picOriginal;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getTime() {
        return time;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getWeiboId() {
        return weiboId;
    }

    public boolean isCollectFlag() {
        return collectFlag;
    }

    public boolean isLikeFlag() {
        return likeFlag;
    }

    public void setCollectFlag(boolean collectFlag) {
        this.collectFlag = collectFlag;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCountCollect(int countCollect) {
        this.countCollect = countCollect;
    }

    public void setCountLike(int countLike) {
        this.countLike = countLike;
    }

    public void setCountReply(int countReply) {
        this.countReply = countReply;
    }

    public void setLikeFlag(boolean likeFlag) {
        this.likeFlag = likeFlag;
    }

    public void setPicLittle(String picLittle) {
        this.picLittle = picLittle;
    }

    public void setPicMiddle(String picMiddle) {
        this.picMiddle = picMiddle;
    }

    public void setPicOriginal(String picOriginal) {
        this.picOriginal = picOriginal;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWeiboId(int weiboId) {
        this.weiboId = weiboId;
    }
}
