package com.lorridor;

import com.facebook.soloader.SoLoader;

/** Robolectric's application: Fresco's SoLoader has no native library folder here. */
public class TestXsjApp extends XsjApp {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
