/*
 * Butter Knife binding for ShoppingCartFragment. The constructor finds the web view, the toolbar's
 * back icon and title, and the cart content layout, and stores them on the fragment. The back icon
 * is routed to onBackClick and the Taobao login text to onTaoBaoLoginClick. unbind sets these
 * fields to null, removes the listeners, and throws if it is called a second time.
 */
package com.lorridor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorridor.R;

public class ShoppingCartFragment_ViewBinding<T extends ShoppingCartFragment> implements Unbinder {
    protected T target;

    private View ivBackView;
    private View tvTaobaoLoginView;

    @UiThread
    public ShoppingCartFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        // The toolbar's left icon serves both as the ivBack field and as the target of the back
        // click.
        view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'ivBack' and method 'onBackClick'");
        target.ivBack = Utils.castView(view, R.id.toolbar_left_icon, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_shopping_cart, "field 'llContent'", LinearLayout.class);
        // The login text view has no field on the fragment; it is kept only here so that unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_taobao_login, "method 'onTaoBaoLoginClick'");
        tvTaobaoLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTaoBaoLoginClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this point the fragment's view fields are null, so any later use of them fails.
        target.webView = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.llContent = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvTaobaoLoginView.setOnClickListener(null);
        tvTaobaoLoginView = null;

        this.target = null;
    }
}
