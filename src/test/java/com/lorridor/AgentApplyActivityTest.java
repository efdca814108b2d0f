package com.lorridor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorridor.activity.AgentApplyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

public class AgentApplyActivityTest extends AppTestCase {
    private AgentApplyActivity a;

    private void start(BooleanSupplier until) throws Exception {
        // setup runs the activity up to resumed, which sends its request; waitFor then pumps the
        // main looper until the reply has shown.
        a = Robolectric.buildActivity(AgentApplyActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xsj://apply_agent"))).setup().get();
        waitFor(until);
    }

    private boolean shown(int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private TextView t(int id) {
        return a.findViewById(id);
    }

    private void click(int id) {
        // Idling the main looper lets work posted by the click run before the next check.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newUserApplies() throws Exception {
        login("小明", "u1-7f3a9c");
        start(() -> shown(R.id.rl_ad));
        click(R.id.tv_jump_apply);
        t(R.id.et_agent_account).setText("xm");
        t(R.id.et_agent_password).setText("pw");
        click(R.id.tv_submit);
        // With the QQ field empty, the submit is refused by a toast, the progress view stays
        // hidden and the form stays open.
        assertEquals("请输入QQ号或者微信号", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.fl_progress).getVisibility());
        assertEquals(true, shown(R.id.ll_input_info));
        t(R.id.et_agent_qq).setText("123");
        click(R.id.tv_submit);
        waitFor(() -> shown(R.id.ll_apply_wait));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(true, shown(R.id.ll_apply_wait));
    }

    @Test
    public void failedApplicationCanBeRedone() throws Exception {
        login("李华", "u2-4b8e21");
        start(() -> shown(R.id.ll_apply_fail));
        // For this user the failed application comes back with the earlier account and QQ already
        // filled in.
        assertEquals("李华", t(R.id.et_agent_account).getText().toString());
        assertEquals("87654321", t(R.id.et_agent_qq).getText().toString());
        // Submitting again reopens the input form.
        click(R.id.tv_submit_again);
        assertEquals(true, shown(R.id.ll_input_info));
    }

    @Test
    public void serverMessageWithoutUser() throws Exception {
        // Without a login no cookie is sent; the test waits for any toast and expects the login
        // prompt.
        start(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
