/*
 * Butter Knife view binding for CouponWallItemActivity. The constructor looks up the list, the
 * pull-to-refresh frame, the back-to-top and feedback icons and the empty-state views in the
 * source view and stores them in the activity's fields. Clicks on the two icons go to
 * target.onViewClick. unbind clears those fields and listeners and may run only once per binding.
 */
package com.lorridor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorridor.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CouponWallItemActivity_ViewBinding<T extends CouponWallItemActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind; the null check there is what makes a second unbind throw.
     */
    protected T target;

    /**
     * Kept so that unbind can remove the click listener set on this view.
     */
    private View ivBackTopView;
    private View ivHistoryView;

    @UiThread
    public CouponWallItemActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and the method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onViewClick'");
        target.ivBackTop = Utils.castView(view, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
        ivBackTopView = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself on the main
        // thread, so a quick double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The feedback icon id is bound to the ivHistory field; both icons call the same
        // onViewClick, which receives the clicked view.
        view = Utils.findRequiredView(source, R.id.iv_feedback, "field 'ivHistory' and method 'onViewClick'");
        target.ivHistory = Utils.castView(view, R.id.iv_feedback, "field 'ivHistory'", ImageView.class);
        ivHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.ptrFrameLayout = null;
        target.ivBackTop = null;
        target.ivHistory = null;
        target.llEmpty = null;
        target.tvEmpty = null;

        // Removing the listeners drops their reference to target, so the views no longer keep the
        // activity reachable.
        ivBackTopView.setOnClickListener(null);
        ivBackTopView = null;
        ivHistoryView.setOnClickListener(null);
        ivHistoryView = null;

        this.target = null;
    }
}
