/*
 * The cookie name and value of a login, as UserDao reads them from the user table; both are set
 * once, in the constructor.
 */
package com.lorridor.bean;

public class LoginInfo {
    private String cookieKey;
    private String cookieValue;

    public LoginInfo(String cookieKey, String cookieValue) {
        this.cookieKey = cookieKey;
        this.cookieValue = cookieValue;
    }

    public String getCookieKey() {
        return cookieKey;
    }

    public String getCookieValue() {
        return cookieValue;
    }
}
