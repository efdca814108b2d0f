/*
 * Robolectric tests of the Mine page inside MainActivity. Each test builds a fresh activity with
 * start, sometimes after login has stored a user, and drives it through click or clickDialog. Both
 * helpers drain the main looper, so handlers and posted work finish before the assertions. Values
 * filled in later, such as points, the QQ and WeChat numbers, the cache size and the init
 * response, are awaited with waitFor before they are checked. The test then checks the stub SDK
 * singletons, the DAOs and shared preferences directly, to see that the page's actions reached
 * them.
 */
package com.lorridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.lorridor.activity.MainActivity;
import com.lorridor.database.dao.SqbOrderDao;
import com.lorridor.database.dao.UserDao;
import com.lorridor.network.bean.InitResp;
import com.lorridor.utils.FileUtil;
import com.lorridor.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class MineFragmentTest extends AppTestCase {

    /**
     * setup takes the activity through create, start and resume, so the page's views exist when
     * the test looks them up.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This acts on the most recently shown dialog, so it must be called right after the click that
     * opens that dialog.
     */
    private static void clickDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storedUserShowsNameAndServerRefresh() throws Exception {
        // The user is stored before the activity is built, so the page finds the logged-in user
        // when it is created.
        login("小明", "u1-7f3a9c");
        MainActivity activity = start();
        assertEquals("小明", text(activity.findViewById(R.id.tv_user_name)));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_login_register).getVisibility());
        assertEquals("1.3.0.0", text(activity.findViewById(R.id.tv_version)));
        TextView points = activity.findViewById(R.id.tv_integrated_num);
        // Points and the agent flag are set later, not during setup, so both are awaited together
        // before the other values are asserted.
        waitFor(() -> "120".equals(text(points)) && app.isAgent());
        assertEquals("12345678", text(activity.findViewById(R.id.qq_num)));
        assertEquals("sqb_wx", text(activity.findViewById(R.id.wechat_num)));
        assertEquals("120", text(points));
        // The refreshed WeChat id is also written to SqbOrderDao, not only shown on screen.
        assertEquals("sqb_wx", SqbOrderDao.getInstance().getSqbData().getWechat());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_agent_apply).getVisibility());
    }

    @Test
    public void noUserShowsLoginRowAndGatesAgentApply() {
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_login_register).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_user_name).getVisibility());
        // With no stored user, the agent-apply row opens the sqb dialog link with type=2 instead
        // of the apply flow.
        click(activity, R.id.tv_agent_apply);
        assertEquals("xsj://sqb_dialog?type=2", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void numberRowCopiesTheShownNumberAndOrderRowSendsTheCode() throws Exception {
        login("小明", "u1-7f3a9c");
        MainActivity activity = start();
        click(activity, R.id.ll_order_num);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals("xsj://order_num", order.getDataString());
        assertEquals("B678B1F3", order.getStringExtra("order_num"));
        // The test waits for the QQ number to be shown, so the copy row copies that number and not
        // an empty value.
        waitFor(() -> "12345678".equals(text(activity.findViewById(R.id.qq_num))));
        click(activity, R.id.ll_qq_num);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("12345678", clipboard.getText().toString());
        assertEquals("QQ号已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nickNameBroadcastChangesScreenAndDatabase() {
        login("小明", "u1-7f3a9c");
        MainActivity activity = start();
        // The action and extra key must match the strings the page listens for; idling the looper
        // delivers the broadcast.
        activity.sendBroadcast(new Intent("change_nick_name_action").putExtra("bundle_nick_name", "阿明"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("阿明", text(activity.findViewById(R.id.tv_user_name)));
        assertEquals("阿明", UserDao.getInstance().getUserInfo().getName());
    }

    @Test
    public void taobaoRowLogsInThenOutAfterConfirm() {
        MainActivity activity = start();
        // The AlibcLogin stub signs in at once, so the first click logs in with no dialog. The
        // second click asks for confirmation, which tv_right gives.
        click(activity, R.id.ll_taobao_auth);
        assertTrue(AlibcLogin.getInstance().isLogin());
        assertEquals(activity.getString(R.string.taobao_logout), text(activity.findViewById(R.id.tv_auth_status)));
        click(activity, R.id.ll_taobao_auth);
        clickDialog(R.id.tv_right);
        assertFalse(AlibcLogin.getInstance().isLogin());
        assertEquals(activity.getString(R.string.taobao_no_auth), text(activity.findViewById(R.id.tv_auth_status)));
    }

    @Test
    public void pushOffAsksFirst() {
        MainActivity activity = start();
        SwitchCompat push = activity.findViewById(R.id.cb_push_setting);
        // Turning the switch off shows a confirm dialog. Cancelling it puts the switch back on and
        // leaves push turned on.
        push.setChecked(false);
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(push.isChecked());
        assertTrue(PushManager.getInstance().isPushTurnedOn(activity));
        // This time the dialog is confirmed, which turns push off and stores push_setting as
        // false.
        push.setChecked(false);
        clickDialog(R.id.tv_right);
        assertFalse(PushManager.getInstance().isPushTurnedOn(activity));
        assertFalse(app.getSharedPreferences(SharedPreferencesUtils.NAME, 0).getBoolean("push_setting", true));
        // Dialogs are counted before a second activity is built, so the check below sees exactly
        // what that activity showed.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // The new page starts with the switch off from the stored setting. Only the upgrade offer
        // appears, so setting the switch from the stored value asks for no confirmation.
        assertFalse(((SwitchCompat) start().findViewById(R.id.cb_push_setting)).isChecked());
        assertEquals("only the upgrade offer", dialogs + 1, ShadowDialog.getShownDialogs().size());
        assertFalse(PushManager.getInstance().isPushTurnedOn(activity));
    }

    @Test
    public void imageCacheSizeShownAndCleared() throws Exception {
        // A 2048-byte file is written into the image cache before the page opens, so the shown
        // size includes it as "2.00K".
        File cache = FileUtil.getImageCacheFile(app);
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "img"))) {
            out.write(new byte[2048]);
        }
        MainActivity activity = start();
        TextView size = activity.findViewById(R.id.tv_cache_size);
        waitFor(() -> text(size).contains("2.00K"));
        assertTrue(text(size).contains("2.00K"));
        click(activity, R.id.ll_clear_cache);
        // Clearing is awaited until the size reads "0M"; the cache directory itself is removed as
        // well.
        waitFor(() -> "0M".equals(text(size)));
        assertEquals("0M", text(size));
        assertFalse(cache.exists());
    }

    @Test
    public void checkVersionOffersNewerAndSaysWhenNone() throws Exception {
        MainActivity activity = start();
        // Check-version compares against the init response, so the test waits until it has loaded.
        waitFor(() -> app.getInitResp() != null);
        click(activity, R.id.ll_check_version);
        assertEquals("发现新版本 1.3.1.0", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip)));
        clickDialog(R.id.tv_right);
        assertEquals(app.getInitResp().getDownloadUrl(), shadowOf(activity).getNextStartedActivity().getDataString());
        // A response whose version equals the installed one makes the same click show a toast
        // instead of a dialog.
        app.setInitResp(new Gson().fromJson("{\"version\":\"1.3.0.0\"}", InitResp.class));
        click(activity, R.id.ll_check_version);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
