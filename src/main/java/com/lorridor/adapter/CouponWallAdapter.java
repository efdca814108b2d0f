/*
 * Feeds a RecyclerView with coupons plus one footer row after them. The caller fills the list with
 * setCouponItems or addCouponItems and marks the last page with setEnd. Binding the footer while
 * the list has not ended is what calls onLoadMore, so the next page is requested when the user
 * scrolls down to it. None of these setters notifies the RecyclerView, so the caller has to do
 * that after each change.
 */
package com.lorridor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorridor.R;
import com.lorridor.bean.CouponItem;
import com.lorridor.listener.OnLoadMoreListener;
import com.lorridor.utils.FrescoUtils;
import com.lorridor.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon cells (type 2, one column each) and, after them, a full-width row that loads more
 * (type 1) or says that the list has ended (type 65537).
 */
public class CouponWallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the values getItemViewType returns; only TYPE_ITEM uses the coupon layout, and the
     * other two share the load-more layout.
     */
    public static final int TYPE_LOAD_MORE = 1;
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_END = 65537;

    private final Context context;
    /**
     * Owned by the adapter: the items passed in are copied into this list, so later changes to the
     * caller's list do not show here.
     */
    private final List<CouponItem> couponItems = new ArrayList<>();
    /**
     * Once true, the footer shows the end text and stops calling the load listener.
     */
    private boolean end;
    private OnLoadMoreListener onLoadMoreListener;

    public CouponWallAdapter(Context context) {
        this.context = context;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Replaces every item, as for a first page or a refresh.
     */
    public void setCouponItems(List<CouponItem> items) {
        couponItems.clear();
        couponItems.addAll(items);
    }

    public void addCouponItems(List<CouponItem> items) {
        couponItems.addAll(items);
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    /**
     * Counts coupons only, without the footer row that getItemCount adds.
     */
    public int getCustomItemCount() {
        return couponItems.size();
    }

    /** The cells start no work of their own, so there is nothing to hold while the screen is paused. */
    public void onPause() {
    }

    @Override
    public int getItemCount() {
        // No footer when there are no coupons, so an empty list shows no rows and never starts a
        // load; 10 coupons give 11 rows.
        return couponItems.isEmpty() ? 0 : couponItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < couponItems.size()) {
            return TYPE_ITEM;
        }
        // Only position size(), the footer row, reaches this line.
        return end ? TYPE_END : TYPE_LOAD_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_END and TYPE_LOAD_MORE inflate the same layout; the text set in onBindViewHolder
        // tells the two apart.
        int layout = viewType == TYPE_ITEM ? R.layout.item_coupon_wall : R.layout.item_load_more;
        // An anonymous subclass is used because RecyclerView.ViewHolder is abstract; each bind
        // looks the child views up again.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) != TYPE_ITEM) {
            ((TextView) view.findViewById(R.id.tv_more)).setText(end ? "没有更多了" : "正在加载更多…");
            if (!end && onLoadMoreListener != null) {
                // Fires each time the footer is bound while end is false, so binding the footer
                // again before the next page arrives calls the listener again.
                onLoadMoreListener.onLoadMore();
            }
            return;
        }
        final CouponItem item = couponItems.get(position);
        FrescoUtils.loadSimpleDraweeView(item.getImage(), view.findViewById(R.id.sdv_image));
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.tv_price)).setText("¥" + item.getPrice());
        // The click listener is replaced on every bind, so a recycled cell opens the link of the
        // item it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.startActivity(context, item.getLink());
            }
        });
    }
}
