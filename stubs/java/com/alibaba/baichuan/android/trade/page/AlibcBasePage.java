/* Stand-in for Taobao's Baichuan SDK, which no registry serves: only the members the app calls. */
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
    public abstract String getUrl();
}
