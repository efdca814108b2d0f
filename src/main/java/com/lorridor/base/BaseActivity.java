/*
 * Lays out every screen. onCreate inflates the shared frame and puts the subclass's layout into
 * its content area. It then sets up the toolbar and back arrow from the hasToolbar and
 * getBackButton hooks, copies the launch link's query parameters into mUriParams, and calls init.
 * Subclasses supply getLayoutResId and may override the hooks. The progress helpers only work
 * after onCreate, because the overlay view is looked up there.
 */
package com.lorridor.base;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorridor.R;
import com.lorridor.network.bean.BasicNameValuePair;
import com.lorridor.network.bean.NameValuePair;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Every screen: its layout under an optional toolbar, the parameters of the link that started it,
 * a progress overlay and toasts.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Back-arrow styles; getBackButton returns null by default, which means no arrow.
     */
    public enum BackButtonStyle {
        DARK
    }

    /** The query parameters of the link that started this screen. */
    protected Map<String, String> mUriParams;
    /**
     * Overlay from activity_base; it is null before onCreate, so the progress methods must not be
     * called earlier.
     */
    private View progress;

    /**
     * The layout placed inside fl_content of the base frame.
     */
    protected abstract int getLayoutResId();

    public boolean hasToolbar() {
        return false;
    }

    protected BackButtonStyle getBackButton() {
        return null;
    }

    protected String getTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Inflated with fl_content as its parent, so the subclass layout is attached there and
        // takes its layout params from that container.
        getLayoutInflater().inflate(getLayoutResId(), findViewById(R.id.fl_content));
        progress = findViewById(R.id.fl_progress);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(hasToolbar() ? View.VISIBLE : View.GONE);
        // Only DARK adds an arrow, and tapping it acts like the back key.
        if (getBackButton() == BackButtonStyle.DARK) {
            toolbar.setNavigationIcon(R.drawable.back_dark);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        Uri uri = getUri();
        // Opaque URIs such as mailto: have no query, and getQueryParameterNames throws on them, so
        // for those mUriParams stays null.
        if (uri != null && uri.isHierarchical()) {
            // A LinkedHashMap keeps the link's parameter order, which getUriParams passes on; for
            // a name that repeats, getQueryParameter gives the first value.
            mUriParams = new LinkedHashMap<>();
            for (String name : uri.getQueryParameterNames()) {
                mUriParams.put(name, uri.getQueryParameter(name));
            }
        }
        // Called last, so mUriParams and the views set up above are ready inside init.
        init(savedInstanceState);
    }

    /** Runs once the layout is set, before the subclass's own onCreate goes on. */
    protected void init(Bundle savedState) {
    }

    public void initData() {
    }

    public Uri getUri() {
        return getIntent() == null ? null : getIntent().getData();
    }

    /** The link's parameters, for the server. */
    public NameValuePair[] getUriParams() {
        // With no link, or an opaque one, this returns an empty array and never null.
        if (mUriParams == null) {
            return new NameValuePair[0];
        }
        NameValuePair[] params = new NameValuePair[mUriParams.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : mUriParams.entrySet()) {
            params[i++] = new BasicNameValuePair(entry.getKey(), entry.getValue());
        }
        return params;
    }

    public void setTextTitle(String title) {
        ((TextView) findViewById(R.id.base_title)).setText(title);
    }

    public void showProgress() {
        // A translucent black backdrop with alpha 0x66 dims the screen behind the progress view;
        // showProgressWithoutShadow uses 0, which is fully transparent.
        progress.setBackgroundColor(0x66000000);
        progress.setVisibility(View.VISIBLE);
    }

    public void showProgressWithoutShadow() {
        progress.setBackgroundColor(0);
        progress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
