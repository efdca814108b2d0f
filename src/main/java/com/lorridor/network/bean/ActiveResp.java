/*
 * Carries the sqb info. SqbOrderDao copies every field except score into its table row and back
 * again. XsjApp keeps one instance and returns its pid from getAlmmPid.
 */
package com.lorridor.network.bean;

public class ActiveResp {
    private int appId;
    private String logo;
    private String pid;
    private String name;
    private String qq;
    private String wechat;
    private String code;
    /**
     * Stored by SqbOrderDao as an INTEGER column; it is 0 when never set.
     */
    private int scoreStatus;
    /**
     * Has a getter but no setter and no column in sqb_info, so a copy read back from the database
     * has score set to null.
     */
    private String score;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getScoreStatus() {
        return scoreStatus;
    }

    public void setScoreStatus(int scoreStatus) {
        this.scoreStatus = scoreStatus;
    }

    public String getScore() {
        return score;
    }
}
