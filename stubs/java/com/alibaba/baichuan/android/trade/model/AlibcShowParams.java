/* Stand-in for Taobao's Baichuan SDK, which no registry serves: only the members the app calls. */
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    public AlibcShowParams(OpenType openType, boolean isClose) {
    }
}
