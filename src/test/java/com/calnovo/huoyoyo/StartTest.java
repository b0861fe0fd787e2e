/*
 * Tests the start sequence and the bottom tab bar on MainActivity. The splash screen must store
 * home_url, built from the stub server's base URL, and start MainActivity. MainActivity then shows
 * four labelled tabs, with the market tab checked. Other tests check that tab switching shows one
 * fragment at a time, including after the activity is recreated, and that the "me" tab asks for
 * login when no one is logged in.
 */
package com.calnovo.huoyoyo;

import static com.calnovo.huoyoyo.AppTest.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calnovo.huoyoyo.feature.activity.LoginActivity;
import com.calnovo.huoyoyo.feature.activity.MainActivity;
import com.calnovo.huoyoyo.feature.activity.SplashActivity;
import com.calnovo.huoyoyo.feature.fragment.CircleFragment;
import com.calnovo.huoyoyo.feature.fragment.LookGoodsFragment;
import com.calnovo.huoyoyo.feature.fragment.MarketFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** J1 start and J2 tabs. */
public class StartTest extends AppTest {

    @Test
    public void splashStoresHomeUrlAndOpensMainWithFourTabs() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // home_url is the server base URL plus "h5/index.html", read from the shared preferences
        // that prefs returns.
        assertEquals(SERVER.baseUrl() + "h5/index.html", prefs().getString("home_url", ""));

        MainActivity main = launch(MainActivity.class, next);
        RadioGroup tabs = main.findViewById(R.id.group_btn);
        assertEquals(4, tabs.getChildCount());
        String[] labels = {"市场", "找货", "圈子", "我的"};
        for (int i = 0; i < 4; i++) assertEquals(labels[i], ((RadioButton) tabs.getChildAt(i)).getText().toString());
        assertEquals(R.id.rb_market, tabs.getCheckedRadioButtonId());
        assertTrue(main.findFragment(MarketFragment.class).isVisible());
        // Starting the app must write nothing under the "retrofit" log tag.
        assertTrue(ShadowLog.getLogsForTag("retrofit").isEmpty());
    }

    /**
     * recreate replaces the activity, so the tab click must reach the restored fragments rather
     * than new duplicates, or the visibility checks would fail.
     */
    @Test
    public void recreatedMainSwitchesToItsRestoredTabs() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = c.recreate().get();
        click(main.findViewById(R.id.rb_look_goods));
        assertTrue(main.findFragment(LookGoodsFragment.class).isVisible());
        assertFalse(main.findFragment(MarketFragment.class).isVisible());
    }

    @Test
    public void tabsSwitchAndMeWithoutLoginOpensLoginKeepingTheTab() {
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rb_look_goods));
        Fragment goods = main.findFragment(LookGoodsFragment.class);
        assertTrue(goods.isVisible());
        assertFalse(main.findFragment(MarketFragment.class).isVisible());
        click(main.findViewById(R.id.rb_circle));
        assertTrue(main.findFragment(CircleFragment.class).isVisible());
        assertFalse(goods.isVisible());

        // With no one logged in, "me" starts LoginActivity but leaves the circle tab checked and
        // its fragment shown.
        click(main.findViewById(R.id.rb_me));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        RadioGroup tabs = main.findViewById(R.id.group_btn);
        assertEquals(R.id.rb_circle, tabs.getCheckedRadioButtonId());
        assertTrue(main.findFragment(CircleFragment.class).isVisible());
    }
}
