package com.lorridor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.lorridor.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShoppingCartFragmentTest extends AppTestCase {

    @Test
    public void taobaoLoginReplacesPromptWithCart() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xsj://shop_cart"))).setup().get();
        View prompt = activity.findViewById(R.id.ll_shopping_cart);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        activity.findViewById(R.id.tv_taobao_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, prompt.getVisibility());
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl().contains("cart"));
    }
}
