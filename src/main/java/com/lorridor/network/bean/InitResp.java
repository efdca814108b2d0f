package com.lorridor.network.bean;

import com.lorridor.bean.UserInfo;

/**
 * The init answer (654): the app's sqb info, the user's flags, whether agents may apply, and the
 * newest version.
 */
public class InitResp extends ActiveResp {
    private String openAgent;
    private String version;
    private String downloadUrl;
    private UserInfo userInfo;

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
