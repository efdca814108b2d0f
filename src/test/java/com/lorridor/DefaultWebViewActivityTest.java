/*
 * Checks DefaultWebViewActivity as it is opened through UIHelper links. Pages on cms.shop.example
 * get platform and version added and the login cookie set, while other hosts load unchanged. The
 * share button builds the sqb_share intent from the server's coupon data, and other schemes and
 * middle-page links are routed out of the X5 view.
 */
package com.lorridor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.lorridor.activity.DefaultWebViewActivity;
import com.lorridor.ui.utils.X5WebView;
import com.lorridor.utils.UIHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class DefaultWebViewActivityTest extends AppTestCase {

    /** Opens the page by its link, as the other screens open it, on the screen that the link resolves to. */
    private X5WebView start(String page, String extra) {
        UIHelper.startActivity(app, "xsj://webview?url=" + Uri.encode(page) + extra);
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(DefaultWebViewActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        return Robolectric.buildActivity(DefaultWebViewActivity.class, link).setup().get().findViewById(R.id.web_view);
    }

    @Test
    public void ownHostGetsSystemParamsAndCookie() {
        login("小明", "u1-7f3a9c");
        String page = "http://cms.shop.example/help";
        // The suffix is what addUrlParams adds with system parameters, with the version taken from
        // XsjApp's getVersionName.
        assertEquals(page + "?platform=android&version=1.3.0.0", start(page, "").getUrl());
        // The cookie carries the key and value that login stored.
        assertEquals("sid=u1-7f3a9c", CookieManager.getInstance().getCookie(page));
    }

    @Test
    public void otherHostLoadsUnchanged() {
        assertEquals("http://vip.partner.example/", start("http://vip.partner.example/", "").getUrl());
    }

    @Test
    public void shareSendsCouponShareData() throws Exception {
        String page = "http://cms.shop.example/coupon";
        // The query parts after the encoded page are read by the activity as its own parameters.
        X5WebView x5 = start(page, "&itemId=600101&activityId=act101&isShareHidden=0");
        // onPageFinished is called directly, because no page really loads under Robolectric.
        x5.getWebViewClient().onPageFinished(x5, page);
        DefaultWebViewActivity activity = (DefaultWebViewActivity) x5.getContext();
        activity.findViewById(R.id.iv_share).performClick();
        Intent[] started = new Intent[1];
        // Share asks the server for coupon data first, so the test waits for the started intent;
        // the one-slot array lets the lambda keep it.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("xsj://sqb_share", started[0].getDataString());
        assertEquals("纯棉短袖T恤 男女同款", started[0].getStringExtra("title"));
        assertEquals("https://item.taobao.example/item.htm?id=600101", started[0].getStringExtra("link"));
        assertEquals("￥Ab1Cd1Ef￥", started[0].getStringExtra("tkl"));
        assertEquals(Arrays.asList("http://127.0.0.1:8765/img/coupon1.jpg", "http://127.0.0.1:8765/img/coupon1_2.jpg"),
                started[0].getStringArrayListExtra("imgUrl"));
    }

    @Test
    public void linksGoToTheirPlacesAndBackShowsClose() {
        X5WebView x5 = start("http://vip.partner.example/", "");
        DefaultWebViewActivity activity = (DefaultWebViewActivity) x5.getContext();
        // A weixin link is handed to the system as an intent of its own.
        x5.getWebViewClient().shouldOverrideUrlLoading(x5, "weixin://dl/chat");
        assertEquals("weixin://dl/chat", shadowOf(activity).getNextStartedActivity().getDataString());
        String real = "https://s.click.example/t?id=1";
        // A bc_coupon middle page loads its decoded url parameter in the separate client web view.
        x5.getWebViewClient().shouldOverrideUrlLoading(x5, "http://api.shop.example/bc_coupon?url=" + Uri.encode(real));
        assertEquals(real, shadowOf((WebView) activity.findViewById(R.id.client_web_view)).getLastLoadedUrl());
        x5.getWebViewClient().shouldOverrideUrlLoading(x5, "http://cms.shop.example/a");
        assertEquals("http://cms.shop.example/a?platform=android&version=1.3.0.0", x5.getUrl());
        // After three back presses the close button is visible.
        for (int i = 0; i < 3; i++) {
            activity.onBackPressed();
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_close).getVisibility());
    }
}
