/*
 * Called by CouponWallAdapter when its footer is bound while the list has not ended.
 */
package com.lorridor.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
