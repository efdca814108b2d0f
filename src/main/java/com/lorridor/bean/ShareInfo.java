/*
 * Read-only share content for a coupon. It holds a list of images, a link, a title, a description,
 * content text, a single newShareImage, and tkl. Nothing in the class sets these fields, so each
 * stays null unless it is filled from outside.
 */
package com.lorridor.bean;

import java.util.List;

public class ShareInfo {
    private List<String> shareImage;
    private String shareLink;
    private String shareTitle;
    private String shareDesc;
    private String tkl;
    private String shareContent;
    private String newShareImage;

    public List<String> getShareImage() {
        return shareImage;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getTkl() {
        return tkl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getNewShareImage() {
        return newShareImage;
    }
}
