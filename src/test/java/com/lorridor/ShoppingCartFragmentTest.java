package com.lorridor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.lorridor.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

public class ShoppingCartFragmentTest extends AppTestCase {

    @Test
    public void taobaoLoginReplacesPromptWithCart() throws Exception {
        // The view intent carries the shop_cart link, which selects the cart tab when the activity
        // starts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xsj://shop_cart"))).setup().get();
        View prompt = activity.findViewById(R.id.ll_shopping_cart);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        activity.findViewById(R.id.tv_taobao_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, prompt.getVisibility());
        WebView web = activity.findViewById(R.id.web_view);
        // The AlibcMyCartsPage stub's URL contains "cart", which shows the cart page was the one
        // loaded.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("cart"));
        // One press of the back key, down then up, steps back one page. The key listener is read
        // by reflection: Robolectric's WebView does not hand key events on to it.
        shadowOf(web).pushEntryToHistory("https://h5.m.taobao.com/cart.html");
        shadowOf(web).pushEntryToHistory("https://h5.m.taobao.com/a.html");
        shadowOf(web).pushEntryToHistory("https://h5.m.taobao.com/b.html");
        // mListenerInfo is a private field of View, so it is reached by reflection and made
        // accessible first.
        Field infoField = View.class.getDeclaredField("mListenerInfo");
        infoField.setAccessible(true);
        Object info = infoField.get(web);
        Field keyField = info.getClass().getDeclaredField("mOnKeyListener");
        keyField.setAccessible(true);
        View.OnKeyListener keys = (View.OnKeyListener) keyField.get(info);
        // Both the down and up events are sent; the single goBack asserted below shows that only
        // one of the two steps back.
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // Three entries were pushed and one back step was taken, so a page still remains behind
        // the current one.
        assertTrue(web.canGoBack());
    }
}
