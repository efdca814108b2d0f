/*
 * Shows the user's shopping cart in a WebView through the Alibc trade SDK when its login session
 * is active. Otherwise it shows a login prompt whose button runs the SDK login and then loads the
 * cart. The shared WebViewClient shows the toolbar back icon only while the WebView has history on
 * a non-cart page. The icon and the hardware back key both step the WebView back. The inflated
 * root is kept across view destruction, so callbacks that arrive late check the bound views for
 * null.
 */
package com.lorridor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.lorridor.R;
import com.lorridor.XsjApp;
import com.lorridor.base.BaseFragment;
import com.lorridor.utils.Logger;

public class ShoppingCartFragment extends BaseFragment {
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.toolbar_left_icon)
    ImageView ivBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.ll_shopping_cart)
    LinearLayout llContent;
    /**
     * Inflated once and reused on each later onCreateView, so the same WebView instance serves
     * every recreation of the fragment's view.
     */
    private View rootView;
    private Unbinder unbinder;
    /**
     * For SDK URLs only, the back icon shows when the WebView can go back and the URL does not
     * contain cart.html; other URLs leave the icon as it was. The null checks cover page loads
     * that start after unbind has cleared the bound views.
     */
    private WebViewClient webViewClient = new WebViewClient(){
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if(AlibcTrade.isAliUrl(url) && ivBack != null ) {
                if (webView != null && webView.canGoBack() && !url.contains("cart.html")) {
                    ivBack.setVisibility(View.VISIBLE);
                } else {
                    ivBack.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The returned session is not used. Any exception from the lookup is logged so
            // creation still completes.
            AlibcLogin.getInstance().getSession();
        } catch (Exception e){
            Logger.p(e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hidden again on each start, since a deeper page may have shown it before the user left.
        ivBack.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_shopping_cart_web, container, false);
        } else {
            // A reused root may still be attached to its previous container. It is detached first,
            // because adding a view that already has a parent throws.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent != null) {
                parent.removeView(rootView);
            }
        }
        // Bound on every call, because onDestroyView unbinds and nulls these fields.
        unbinder =  ButterKnife.bind(this, rootView);
        // With an active session the cart loads at once and the prompt is hidden; otherwise the
        // prompt stays visible until login succeeds.
        if(AlibcLogin.getInstance().isLogin()) {
            showShoppingCartPage();
        } else {
            llContent.setVisibility(View.VISIBLE);
        }
        ivBack.setVisibility(View.GONE);
        ivBack.setImageResource(R.drawable.back_dark);
        tvTitle.setText(R.string.mine_shopping_cart);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Steps back once per press, on key down, while the WebView has history. Otherwise it
        // returns false, so the host handles back.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean flag = false;
                if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && webView.canGoBack()) {
                    webView.goBack();
                    flag = true;
                }
                return flag;
            }
        });
    }

    @OnClick(R.id.toolbar_left_icon)
    public void onBackClick(View v) {
        if(webView.canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_taobao_login)
    public void onTaoBaoLoginClick(View v) {
        // On success the cart replaces the login prompt. On failure the prompt stays and the SDK
        // message is logged. An answer that comes after the view is gone touches no view.
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i) {
                if (isAdded()) showToast(getString(R.string.taobao_auth_success));
                // llContent is null before binding or after unbind, so this check skips loading
                // the cart into a view that is gone.
                if (llContent != null) showShoppingCartPage();
            }

            @Override
            public void onFailure(int i, String s) {
                if (isAdded()) showToast(getString(R.string.taobao_auth_failure));
                Logger.error("授权登陆失败：" + s);
            }
        });
    }

    /**
     * Hides the prompt and has the SDK load its cart page into the bound WebView in H5 mode,
     * passing the pid held by XsjApp in AlibcTaokeParams. Trade results come back through the
     * callback below.
     */
    private void showShoppingCartPage() {
        llContent.setVisibility(View.GONE);
        AlibcTrade.show(getActivity(), webView, webViewClient, null, new AlibcMyCartsPage(), new AlibcShowParams(OpenType.H5, false), new AlibcTaokeParams(XsjApp.getInstance().getAlmmPid(),"",""), null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                Logger.debug("onTradeSuccess:" + (alibcTradeResult != null ? alibcTradeResult.toString() : ""));
                // The null check covers a result that arrives after the view was unbound.
                if (ivBack != null) ivBack.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int i, String s) {
                Logger.error("onFailure:" + s + "======>i:" + i);
            }
        });
    }
}
