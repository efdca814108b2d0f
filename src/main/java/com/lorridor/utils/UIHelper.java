/*
 * Every path goes through the three-argument startActivity; the jump methods only supply fixed xsj
 * links.
 */
package com.lorridor.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lorridor.activity.DefaultWebViewActivity;

/**
 * Opens every screen by its link: xsj:// links as VIEW intents with the bundle as extras, http
 * pages in DefaultWebViewActivity.
 */
public class UIHelper {

    public static void startActivity(Context context, String path) {
        startActivity(context, path, null);
    }

    public static void startActivity(Context context, String path, Bundle bundle) {
        Intent intent;
        if (path.startsWith("http")) {
            intent = new Intent(context, DefaultWebViewActivity.class);
            intent.setData(Uri.parse("xsj://webview?url=" + Uri.encode(path)));
        } else {
            // Any other link is left for the system to resolve from its scheme and host.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity, such as the
            // application, needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A link that no screen handles is only logged, so the caller sees no error.
            Logger.error("no screen for " + path);
        }
    }

    public static void jumpSetting(Activity activity) {
        startActivity(activity, "xsj://setting");
    }

    public static void jumpToLoginIndex(Activity activity) {
        startActivity(activity, "xsj://sqb_dialog?type=2");
    }

    public static void jumpToHistory(Activity activity) {
        startActivity(activity, "xsj://history");
    }

    public static void jumpToSuggestion(Activity activity) {
        startActivity(activity, "xsj://suggestion");
    }
}
