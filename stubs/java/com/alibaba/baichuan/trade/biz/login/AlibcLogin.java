/* Stand-in for Taobao's Baichuan SDK, which no registry serves: only the members the app calls. */
package com.alibaba.baichuan.trade.biz.login;

/** A plain sign-in stand-in: keeps one session in memory; showLogin starts one, logout ends it. */
public class AlibcLogin {
    private static final AlibcLogin instance = new AlibcLogin();
    private Object session;

    public static AlibcLogin getInstance() {
        return instance;
    }

    public Object getSession() {
        return session;
    }

    public boolean isLogin() {
        return session != null;
    }

    public void showLogin(AlibcLoginCallback callback) {
        session = new Object();
        callback.onSuccess(0);
    }

    public void logout(AlibcLoginCallback callback) {
        session = null;
        callback.onSuccess(0);
    }
}
