/*
 * On create, picks its single fragment from the launch link's host. Unless it is showing the cart,
 * it then fetches the init data. A successful reply is stored on XsjApp and passed to
 * checkUpgrade, which compares the server version with the installed one through isNewer. When the
 * server version is newer, a dialog's right button opens the download link in whatever app handles
 * it. The fromUser flag decides whether failures and the no-new-version note reach the user as
 * toasts; the start-up call passes false, so it stays silent.
 */
package com.lorridor.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lorridor.R;
import com.lorridor.XsjApp;
import com.lorridor.base.BaseActivity;
import com.lorridor.fragment.MineFragment;
import com.lorridor.fragment.ShoppingCartFragment;
import com.lorridor.network.bean.InitResp;
import com.lorridor.network.callback.NetworkCallback;
import com.lorridor.network.connection.HttpConnection;
import com.lorridor.ui.widget.TipDialog;
import com.lorridor.utils.Logger;

/**
 * The launcher: hosts the Mine page, or the Taobao cart when opened by xsj://shop_cart. At start
 * it asks the server for init (654) and offers a newer version.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // True only when the activity was opened by a link whose host is shop_cart; a plain launch
        // has no data URI and gives false.
        boolean cart = getUri() != null && "shop_cart".equals(getUri().getHost());
        // After recreation the fragment manager restores the fragment that was already added, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_main, cart ? new ShoppingCartFragment() : new MineFragment()).commit();
        }
        // Opening the cart skips the init request, so no upgrade offer is made there.
        if (!cart) {
            requestInit(false);
        }
    }

    private void requestInit(final boolean fromUser) {
        // The callback gets the parsed InitResp on success, and otherwise a message object whose
        // text is shown.
        HttpConnection.getInstance().sendReq(654, InitResp.class, new NetworkCallback() {
            @Override
            public void onResponse(boolean isSuccess, Object msgOrBean) {
                // Stored before the check, so other screens can later read it through getInitResp.
                if (isSuccess) {
                    XsjApp.getInstance().setInitResp((InitResp) msgOrBean);
                    checkUpgrade((InitResp) msgOrBean, fromUser);
                } else if (fromUser) {
                    showToast(msgOrBean.toString());
                }
            }
        });
    }

    /**
     * Offers the server's newer version for download; asked by the user, says so when there is none.
     */
    public void checkUpgrade(final InitResp initResp, boolean fromUser) {
        // With no init data yet, a user request starts a fresh fetch whose reply comes back into
        // this method; a start-up check just stops.
        if (initResp == null) {
            if (fromUser) {
                requestInit(true);
            }
            return;
        }
        if (!isNewer(initResp.getVersion(), XsjApp.getInstance().getVersionName())) {
            if (fromUser) {
                showToast(getString(R.string.no_new_version));
            }
            return;
        }
        // The dialog is three quarters of the screen width, and its height is three quarters of
        // that width, using integer division. On a 1080-pixel-wide screen: 1080/4*3 = 810 wide,
        // and 810/4*3 = 202*3 = 606 high.
        int width = getWindowManager().getDefaultDisplay().getWidth() / 4 * 3;
        new TipDialog.Builder(this, R.style.reportdialog, width, width / 4 * 3).cancelable(true)
                .tip(getString(R.string.upgrade_title, initResp.getVersion()))
                .leftText(getString(R.string.cancel))
                .onClickLeftCallback(new TipDialog.OnClickLeftCallback() {
                    @Override
                    public void callback(TipDialog dialog) {
                        dialog.dismiss();
                    }
                }).rightText(getString(R.string.upgrade_now))
                .onClickRightCallback(new TipDialog.OnClickRightCallback() {
                    @Override
                    public void callback(TipDialog dialog) {
                        dialog.dismiss();
                        try {
                            // Any app that handles ACTION_VIEW for the link may open it; if none
                            // is installed, the exception is logged and nothing else happens.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(initResp.getDownloadUrl())));
                        } catch (ActivityNotFoundException e) {
                            Logger.p(e);
                        }
                    }
                }).show();
    }

    /** Compares dotted versions number by number. */
    private static boolean isNewer(String version, String current) {
        // A missing server version counts as not newer.
        if (version == null) {
            return false;
        }
        String[] a = version.split("\\.");
        String[] b = current.split("\\.");
        // Missing parts count as 0, so 1.2 equals 1.2.0, and the first unequal part decides. For
        // 1.10 against 1.9, part 0 ties at 1 and part 1 compares 10 > 9, so 1.10 is newer.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Each part must be a plain integer, or parseInt throws NumberFormatException.
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        // All parts equal means the same version, which does not count as newer.
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }
}
