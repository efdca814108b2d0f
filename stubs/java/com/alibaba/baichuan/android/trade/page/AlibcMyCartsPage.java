/* Stand-in for Taobao's Baichuan SDK, which no registry serves: only the members the app calls. */
package com.alibaba.baichuan.android.trade.page;

/** The user's cart page. */
public class AlibcMyCartsPage extends AlibcBasePage {
    @Override
    public String getUrl() {
        return "https://h5.m.taobao.com/mlapp/cart.html";
    }
}
