/* Stand-in for the Getui push SDK, which no registry serves: keeps whether push is on. */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private boolean pushOn = true;

    public static PushManager getInstance() {
        return instance;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    public boolean isPushTurnedOn(Context context) {
        return pushOn;
    }
}
