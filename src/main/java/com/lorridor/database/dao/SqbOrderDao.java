/*
 * Stores and reads the sqb info as the single row of the sqb_info table. It uses the DbHelper held
 * by XsjApp, so XsjApp.onCreate must have set that helper first. insertSqbData swaps the row
 * inside one transaction, and getSqbData rebuilds an ActiveResp from the first row it finds. The
 * score field of ActiveResp has no column and is not saved.
 */
package com.lorridor.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorridor.XsjApp;
import com.lorridor.network.bean.ActiveResp;

/**
 * The stored sqb info (one row).
 */
public class SqbOrderDao {
    /**
     * Created eagerly; the class holds no state, so one shared instance serves all callers.
     */
    private static final SqbOrderDao instance = new SqbOrderDao();

    public static SqbOrderDao getInstance() {
        return instance;
    }

    /** Replaces the stored sqb info. */
    public void insertSqbData(ActiveResp resp) {
        ContentValues values = new ContentValues();
        values.put("app_id", resp.getAppId());
        values.put("logo", resp.getLogo());
        values.put("pid", resp.getPid());
        values.put("name", resp.getName());
        values.put("qq", resp.getQq());
        values.put("wechat", resp.getWechat());
        values.put("code", resp.getCode());
        values.put("score_status", resp.getScoreStatus());
        SQLiteDatabase db = XsjApp.getInstance().getDbHelper().getWritableDatabase();
        // If an exception escapes before setTransactionSuccessful, endTransaction rolls back the
        // delete as well, so the earlier row is kept.
        db.beginTransaction();
        try {
            db.delete("sqb_info", null, null);
            db.insert("sqb_info", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The stored sqb info, or null. */
    public ActiveResp getSqbData() {
        // The limit "1" reads only the first row. Columns are then read by index in the order
        // listed here, so the column list and the getters below must change together.
        Cursor cursor = XsjApp.getInstance().getDbHelper().getReadableDatabase().query("sqb_info",
                new String[]{"app_id", "logo", "pid", "name", "qq", "wechat", "code", "score_status"},
                null, null, null, null, null, "1");
        try {
            // An empty table gives null, which XsjApp keeps as having no sqb info.
            if (!cursor.moveToFirst()) {
                return null;
            }
            ActiveResp resp = new ActiveResp();
            resp.setAppId(cursor.getInt(0));
            resp.setLogo(cursor.getString(1));
            resp.setPid(cursor.getString(2));
            resp.setName(cursor.getString(3));
            resp.setQq(cursor.getString(4));
            resp.setWechat(cursor.getString(5));
            resp.setCode(cursor.getString(6));
            resp.setScoreStatus(cursor.getInt(7));
            return resp;
        } finally {
            // Closed in finally, which also covers the early return of null.
            cursor.close();
        }
    }
}
