/*
 * Opens xsj.db at schema version 1 and creates both tables the first time it is used; the user
 * table keeps the login cookie next to the profile columns. onUpgrade is empty, so raising the
 * version number would leave the existing tables as they are.
 */
package com.lorridor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: the logged-in user with the login cookie, and the sqb info.
 */
public class DbHelper extends SQLiteOpenHelper {
    public DbHelper(Context context) {
        super(context, "xsj.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (name TEXT, avatar TEXT, pid TEXT, cookie_key TEXT, cookie_value TEXT)");
        db.execSQL("CREATE TABLE sqb_info (app_id INTEGER, logo TEXT, pid TEXT, name TEXT, qq TEXT, wechat TEXT,"
                + " code TEXT, score_status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
