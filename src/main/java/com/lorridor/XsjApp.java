/*
 * Holds the app's shared state for the whole process. onCreate stores the single instance for
 * static access, sets up Fresco with a disk cache, opens the database helper, and loads the stored
 * user and sqb info. Other classes read and replace that state through the getters and setters
 * here. The DAOs reach the database through getInstance().getDbHelper(), so instance and dbHelper
 * must both be set before the two DAO reads at the end of onCreate, and the order of steps there
 * keeps that.
 */
package com.lorridor;

import android.app.Application;
import android.content.pm.PackageManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.cache.disk.DiskCacheConfig;
import com.lorridor.bean.UserInfo;
import com.lorridor.database.DbHelper;
import com.lorridor.database.dao.SqbOrderDao;
import com.lorridor.database.dao.UserDao;
import com.lorridor.network.bean.ActiveResp;
import com.lorridor.network.bean.InitResp;
import com.lorridor.utils.FileUtil;

import java.io.File;

public class XsjApp extends Application {
    /**
     * Set in onCreate and null before it, so static callers must not run before the Application is
     * created.
     */
    private static XsjApp instance;

    /** The logged-in user, or null. */
    public UserInfo userInfo;
    public boolean isOpenAgent;
    private DbHelper dbHelper;
    private ActiveResp sqbInfo;
    private InitResp initResp;
    private boolean agent;
    private boolean showFee;
    private boolean selfCopy;

    public static XsjApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because the DAO calls below reach the database through getInstance().
        instance = this;
        File imageCache = FileUtil.getImageCacheFile(this);
        // The cache goes in the parent folder of the file FileUtil returns, under that file's
        // name, so the returned path itself becomes Fresco's cache directory.
        DiskCacheConfig diskCache = DiskCacheConfig.newBuilder(this)
                .setBaseDirectoryPath(imageCache.getParentFile())
                .setBaseDirectoryName(imageCache.getName())
                .build();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMainDiskCacheConfig(diskCache).build());
        // Created before the two reads below, which both call getDbHelper() and would fail on a
        // null helper.
        dbHelper = new DbHelper(this);
        // A null result, when the user table has no row, leaves isLogin() false.
        userInfo = UserDao.getInstance().getUserInfo();
        sqbInfo = SqbOrderDao.getInstance().getSqbData();
    }

    public DbHelper getDbHelper() {
        return dbHelper;
    }

    public boolean isLogin() {
        return userInfo != null;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public ActiveResp getSqbInfo() {
        return sqbInfo;
    }

    public void setSqbInfo(ActiveResp sqbInfo) {
        this.sqbInfo = sqbInfo;
    }

    public boolean isAgent() {
        return agent;
    }

    public void setAgent(boolean agent) {
        this.agent = agent;
    }

    public void setShowFee(boolean showFee) {
        this.showFee = showFee;
    }

    public void setOpenAgent(boolean openAgent) {
        isOpenAgent = openAgent;
    }

    /** This build is the shop's own app, not one made for a partner's custom code. */
    public boolean isCustomCodeApp() {
        return false;
    }

    public InitResp getInitResp() {
        return initResp;
    }

    public void setInitResp(InitResp initResp) {
        this.initResp = initResp;
    }

    /** Set when the app itself puts text on the clipboard, so that it is not taken for the user's. */
    public void setSelfCopy(boolean selfCopy) {
        this.selfCopy = selfCopy;
    }

    /** The Alimama pid that Taobao pages are opened with: the sqb info's. */
    public String getAlmmPid() {
        // Gives an empty string rather than null when no sqb info is held, so callers need no null
        // check.
        return sqbInfo == null ? "" : sqbInfo.getPid();
    }

    public String getVersionName() {
        try {
            // Asks for the basic package info with flags 0; a NameNotFoundException for the app's
            // own package falls back to an empty string.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
