package com.lorridor;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.lorridor.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MineFragmentTest extends AppTestCase {

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void storedUserShowsNameAndServerNumbers() throws Exception {
        login("小明", "u1-7f3a9c");
        final MainActivity activity = start();
        assertEquals("小明", text(activity, R.id.tv_user_name));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_login_register).getVisibility());
        assertEquals("1.3.0.0", text(activity, R.id.tv_version));
        waitFor(() -> "12345678".equals(text(activity, R.id.qq_num)) && "120".equals(text(activity, R.id.tv_integrated_num)));
        assertEquals("12345678", text(activity, R.id.qq_num));
        assertEquals("sqb_wx", text(activity, R.id.wechat_num));
        assertEquals("120", text(activity, R.id.tv_integrated_num));
    }

    @Test
    public void noUserShowsLoginRow() {
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_login_register).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_user_name).getVisibility());
    }
}
