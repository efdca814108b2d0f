/*
 * One coupon on the coupon wall: its title, image, price and the link opened on tap. The price is
 * a string that the adapter prints after a currency sign.
 */
package com.lorridor.bean;

public class CouponItem {
    private String title;
    private String image;
    private String price;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getLink() {
        return link;
    }
}
