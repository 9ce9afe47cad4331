/*
 * Describes a volunteer's link to a team as returned by the server: the team's id, name and
 * contact details, the details of whoever runs it, size figures, the application time and any
 * refusal reason. It is a plain Serializable holder with one getter and setter per field and no
 * logic.
 */
package com.fendaro.volunteerapp.bean.BaseResponse;

import java.io.Serializable;

/**
 * 志愿者和志愿者团队关系
 */

public class TeamData implements Serializable {
    /**
     * addTime : 申请时间
     * refuseCausation : 拒绝原因
     * teamadminname : team负责人名字
     * teamadminnum : 负责人电话
     * teamadminphone : 负责人手机
     * teamemail : 团队Email
     * teamid : 团队ID
     * teamname : 团队名
     * teamregisterlogin : 负责人登录名
     * teamrelation : 是否异常关系，如果不是异常关系，则没有该字段
     * teamtotal : 团队规模
     * teamyoungnum : 团队中的团员
     */

    private String addTime;
    /**
     * Every field except teamid is a String, so figures such as team size and member count arrive
     * as text and must be parsed by callers before any arithmetic.
     */
    private String refuseCausation;
    private String teamadminname;
    private String teamadminnum;
    private String teamadminphone;
    private String teamemail;
    /**
     * teamid is an int, so a reply that omits it leaves 0 rather than null.
     */
    private int teamid;
    private String teamname;
    private String teamregisterlogin;
    /**
     * When a reply leaves teamrelation out it stays null, so callers test for null to tell the two
     * kinds of relation apart.
     */
    private String teamrelation;
    private String teamtotal;
    private String teamyoungnum;
    /**
     * 以上是请求异常关系
     */

    private String userId;


    public String getAddTime() {
        return addTime;
    }

    public String getRefuseCausation() {
        return refuseCausation;
    }

    public String getTeamadminname() {
        return teamadminname;
    }

    public String getTeamadminnum() {
        return teamadminnum;
    }

    public String getTeamadminphone() {
        return teamadminphone;
    }

    public String getTeamemail() {
        return teamemail;
    }

    public int getTeamid() {
        return teamid;
    }

    public String getTeamname() {
        return teamname;
    }

    public String getTeamregisterlogin() {
        return teamregisterlogin;
    }

    public String getTeamrelation() {
        return teamrelation;
    }

    public String getTeamtotal() {
        return teamtotal;
    }

    public String getTeamyoungnum() {
        return teamyoungnum;
    }

    /**
     * userId sits outside the relation fields and is set independently of them.
     */
    public String getUserId() {
        return userId;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setRefuseCausation(String refuseCausation) {
        this.refuseCausation = refuseCausation;
    }

    public void setTeamadminname(String teamadminname) {
        this.teamadminname = teamadminname;
    }

    public void setTeamadminnum(String teamadminnum) {
        this.teamadminnum = teamadminnum;
    }

    public void setTeamadminphone(String teamadminphone) {
        this.teamadminphone = teamadminphone;
    }

    public void setTeamemail(String teamemail) {
        this.teamemail = teamemail;
    }

    public void setTeamid(int teamid) {
        this.teamid = teamid;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public void setTeamregisterlogin(String teamregisterlogin) {
        this.teamregisterlogin = teamregisterlogin;
    }

    public void setTeamrelation(String teamrelation) {
        this.teamrelation = teamrelation;
    }

    public void setTeamtotal(String teamtotal) {
        this.teamtotal = teamtotal;
    }

    public void setTeamyoungnum(String teamyoungnum) {
        this.teamyoungnum = teamyoungnum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
