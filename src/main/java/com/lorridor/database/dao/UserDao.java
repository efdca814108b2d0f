/*
 * Reads the user profile and the login cookie from the user table, and renames the stored user,
 * through the database held by XsjApp. Each read takes only the first matching row. Nothing in
 * this class inserts a row, so these methods find data only after other code has written one.
 */
package com.lorridor.database.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.lorridor.XsjApp;
import com.lorridor.bean.LoginInfo;
import com.lorridor.bean.UserInfo;

/**
 * The stored user (one row) and its login cookie.
 */
public class UserDao {
    private static final UserDao instance = new UserDao();

    public static UserDao getInstance() {
        return instance;
    }

    /**
     * Only name, avatar and pid are read; showAgent and showFee stay at 0.
     */
    public UserInfo getUserInfo() {
        Cursor cursor = XsjApp.getInstance().getDbHelper().getReadableDatabase()
                .query("user", new String[]{"name", "avatar", "pid"}, null, null, null, null, null, "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            UserInfo userInfo = new UserInfo();
            userInfo.setName(cursor.getString(0));
            userInfo.setAvatar(cursor.getString(1));
            userInfo.setPid(cursor.getString(2));
            return userInfo;
        } finally {
            cursor.close();
        }
    }

    /** The login cookie, or null with no user or no cookie. */
    public LoginInfo getLoginInfo() {
        // Rows with a null cookie_key are skipped, so a user stored without a cookie gives null; a
        // null cookie_value is still returned as it is.
        Cursor cursor = XsjApp.getInstance().getDbHelper().getReadableDatabase()
                .query("user", new String[]{"cookie_key", "cookie_value"}, "cookie_key IS NOT NULL", null, null, null, null, "1");
        try {
            return cursor.moveToFirst() ? new LoginInfo(cursor.getString(0), cursor.getString(1)) : null;
        } finally {
            cursor.close();
        }
    }

    public void setUserNickName(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        // There is no where clause, so every row in the table gets the new name; with no row,
        // nothing changes.
        XsjApp.getInstance().getDbHelper().getWritableDatabase().update("user", values, null, null);
    }
}
