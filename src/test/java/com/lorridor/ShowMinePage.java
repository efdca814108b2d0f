package com.lorridor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorridor.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: MainActivity in Robolectric, against the API stand-in already running,
 * with the user of -Dcookie (and -Dname) stored as a login leaves it; prints the Mine page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowMinePage {

    @Test
    public void show() throws Exception {
        if (System.getProperty("cookie") != null) {
            AppTestCase.login(System.getProperty("name", "用户"), System.getProperty("cookie"));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView points = activity.findViewById(R.id.tv_integrated_num);
        AppTestCase.waitFor(() -> XsjApp.getInstance().getInitResp() != null && points.getText().length() > 0);
        print(activity.findViewById(R.id.fl_main));
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
