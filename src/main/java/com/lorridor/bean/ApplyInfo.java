/*
 * Read-only holder for an application's name, password, QQ, WeChat and remark. Nothing in the
 * class sets these fields, so each stays null unless it is filled from outside.
 */
package com.lorridor.bean;

public class ApplyInfo {
    private String name;
    private String password;
    private String qq;
    private String wechat;
    private String remark;

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getQq() {
        return qq;
    }

    public String getWechat() {
        return wechat;
    }

    public String getRemark() {
        return remark;
    }
}
