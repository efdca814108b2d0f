package com.lorridor;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.lorridor.database.dao.SqbOrderDao;
import com.lorridor.database.dao.UserDao;
import com.lorridor.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** Starts each test logged out of Taobao, with the API stand-in on the app's server setting and the sample data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected XsjApp app;
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        app = XsjApp.getInstance();
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        server = ApiServer.start("stubs/api-data.json", Integer.parseInt(app.getString(R.string.server_url).replaceAll(".*:", "")));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stores a user with its login cookie and the sqb info, as a login leaves them, and loads them. */
    protected static void login(String name, String cookieValue) {
        XsjApp app = XsjApp.getInstance();
        ContentValues user = new ContentValues();
        user.put("name", name);
        user.put("cookie_key", "sid");
        user.put("cookie_value", cookieValue);
        app.getDbHelper().getWritableDatabase().insert("user", null, user);
        ContentValues sqb = new ContentValues();
        sqb.put("app_id", 34);
        sqb.put("pid", "mm_1_2_3");
        sqb.put("qq", "111");
        sqb.put("wechat", "old_wx");
        sqb.put("code", "B678B1F3");
        app.getDbHelper().getWritableDatabase().insert("sqb_info", null, sqb);
        app.userInfo = UserDao.getInstance().getUserInfo();
        app.setSqbInfo(SqbOrderDao.getInstance().getSqbData());
    }

    /** Runs the main looper until the condition holds (server answers arrive on it). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
