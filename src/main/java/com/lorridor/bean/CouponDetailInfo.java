/*
 * Wraps the share data of a coupon's detail; getShareInfo returns null unless the field is filled
 * from outside the class.
 */
package com.lorridor.bean;

public class CouponDetailInfo {
    private ShareInfo shareInfo;

    public ShareInfo getShareInfo() {
        return shareInfo;
    }
}
