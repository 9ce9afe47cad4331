/*
 * Holds one reply entry: content, author id, name and portrait, a reply count, three picture
 * sizes, a weiboId and a creation-time string. The fastjson annotation makes the Java name
 * createTime differ from its JSON key. Every other field is matched by its own name.
 */
package com.fendaro.volunteerapp.bean.BaseResponse;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ReplyBean implements Serializable {
    private String content;
    /**
     * An int, so a missing key leaves it at 0.
     */
    private int countReply;
    /**
     * Renaming this field keeps the _createTime key as long as the annotation stays. Removing the
     * annotation makes fastjson look for createTime instead, and a payload that sends _createTime
     * would then no longer fill this field.
     */
    @JSONField(name = "_createTime")
    private String createTime;
    private String picLittle;
    private String picMiddle;
    private String picOriginal;
    private String portrait;
    private String userId;
    private String userName;
    /**
     * An int id. A value of 0 means either unset or sent as 0, and the two cannot be told apart.
     */
    private int weiboId;

    public String getContent() {
        return content;
    }

    public int getCountReply() {
        return countReply;
    }

    public String getCreateTime() {
        return createTime;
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

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getWeiboId() {
        return weiboId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCountReply(int countReply) {
        this.countReply = countReply;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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
