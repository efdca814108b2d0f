/*
 * Checks the coupon wall screen against the stub server. It pages with onLoadMore, checks the
 * footer row types and pulls to refresh back to the first page. A second test checks the buttons
 * shown while scrolling.
 */
package com.lorridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorridor.activity.CouponWallItemActivity;
import com.lorridor.adapter.CouponWallAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

public class CouponWallItemActivityTest extends AppTestCase {

    @Test
    public void pagesLoadInTurn() throws Exception {
        CouponWallItemActivity a = Robolectric.buildActivity(CouponWallItemActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xsj://coupon_wall")).putExtra("bundle_title", "券墙")).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        CouponWallAdapter ad = (CouponWallAdapter) rv.getAdapter();
        // The first page holds 4 items, and each onLoadMore appends the next page.
        waitFor(() -> ad.getCustomItemCount() > 0);
        assertEquals(4, ad.getCustomItemCount());
        assertEquals("券墙", ((TextView) a.findViewById(R.id.base_title)).getText().toString());
        a.onLoadMore();
        waitFor(() -> ad.getCustomItemCount() > 4);
        assertEquals(8, ad.getCustomItemCount());
        // One holder of type 2 is bound in turn to each item of the second page to read its title.
        RecyclerView.ViewHolder h = ad.onCreateViewHolder(rv, 2);
        String[] titles = {"云南小粒咖啡 500克", "手工牛轧糖 250克", "无线蓝牙耳机 降噪版", "20000毫安 充电宝"};
        for (int i = 0; i < 4; i++) {
            ad.onBindViewHolder(h, i + 4);
            assertEquals(titles[i], ((TextView) h.itemView.findViewById(R.id.tv_title)).getText().toString());
        }
        // Position 8, one past the eight items, is the footer row, of type 1 at this point.
        assertEquals(1, ad.getItemViewType(8));
        a.onLoadMore();
        waitFor(() -> ad.getCustomItemCount() > 8);
        // The third page adds a single item, and the footer, now at position 9, reports 65537
        // instead of 1.
        assertEquals(9, ad.getCustomItemCount());
        assertEquals(65537, ad.getItemViewType(9));
        // A pull on the list, through the handler the activity registers (its scroll animation never ends on a paused clock).
        PtrFrameLayout ptr = a.findViewById(R.id.ptr_frame_layout);
        // Reads PtrFrameLayout's private mPtrHandler by reflection, so the registered handler can
        // be called directly.
        Field handlerField = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        handlerField.setAccessible(true);
        PtrHandler handler = (PtrHandler) handlerField.get(ptr);
        // The handler must allow a refresh while the list is at its top; onRefreshBegin then
        // reloads, and the count falls back to the first page's 4.
        assertTrue(handler.checkCanDoRefresh(ptr, rv, null));
        handler.onRefreshBegin(ptr);
        waitFor(() -> ad.getCustomItemCount() == 4);
        assertEquals(4, ad.getCustomItemCount());
    }

    @Test
    public void scrollingBackShowsTopAndHistoryButtons() {
        CouponWallItemActivity a = Robolectric.buildActivity(CouponWallItemActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xsj://coupon_wall"))).setup().get();
        // A negative second value, scrolling back, shows the back-to-top button; the positive
        // value below hides it again.
        a.onScroll(5, -10);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_back_top).getVisibility());
        // The feedback icon opens the history screen by its xsj link.
        a.findViewById(R.id.iv_feedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("xsj://history", shadowOf(a).getNextStartedActivity().getDataString());
        a.onScroll(5, 10);
        assertEquals(View.GONE, a.findViewById(R.id.iv_back_top).getVisibility());
    }
}
