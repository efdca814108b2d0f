/* Stand-in for Taobao's Baichuan SDK, which no registry serves: only the members the app calls. */
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
