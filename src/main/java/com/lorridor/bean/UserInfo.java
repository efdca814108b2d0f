/*
 * The logged-in user. UserDao stores and reads back name, avatar and pid. showAgent and showFee
 * have getters only and no column in the user table, so a UserInfo read from the database has both
 * at 0.
 */
package com.lorridor.bean;

public class UserInfo {
    private String name;
    private String avatar;
    private String pid;
    private int showAgent;
    private int showFee;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getShowAgent() {
        return showAgent;
    }

    public int getShowFee() {
        return showFee;
    }
}
