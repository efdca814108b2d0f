package com.lorridor.network.bean;

import com.lorridor.bean.UserInfo;

public class InitResp {
    private int appId;
    private String logo;
    private String pid;
    private String name;
    private String qq;
    private String wechat;
    private String code;
    private int scoreStatus;
    private String openAgent;
    private String version;
    private String downloadUrl;
    private UserInfo userInfo;

    public int getAppId() {
        return appId;
    }

    public String getLogo() {
        return logo;
    }

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getQq() {
        return qq;
    }

    public String getWechat() {
        return wechat;
    }

    public String getCode() {
        return code;
    }

    public int getScoreStatus() {
        return scoreStatus;
    }

    public String getOpenAgent() {
        return openAgent;
    }

    public String getVersion() {
        return version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
