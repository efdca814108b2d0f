/*
 * One page of coupon items, with wp and end as read from the server's data; Gson fills the fields,
 * since nothing here sets them.
 */
package com.lorridor.network.bean;

import com.lorridor.bean.CouponItem;

import java.util.List;

public class CouponItemResp {
    private List<CouponItem> couponItems;
    private String wp;
    private boolean end;

    public List<CouponItem> getCouponItems() {
        return couponItems;
    }

    public String getWp() {
        return wp;
    }

    public boolean isEnd() {
        return end;
    }
}
