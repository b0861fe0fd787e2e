package com.calnovo.huoyoyo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calnovo.huoyoyo.feature.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.FreightServer;

/**
 * Base of the app tests: the replacement server in-process (one per Robolectric sandbox), started before the
 * app's first request so that ModelData points at it, and helpers that wait on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final FreightServer SERVER = start();

    private static FreightServer start() {
        try {
            FreightServer s = FreightServer.start(0);
            System.setProperty("huoyoyo.base_url", s.baseUrl());
            return s;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void startBackend() {
        assertTrue(SERVER.baseUrl().equals(System.getProperty("huoyoyo.base_url")));
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network replies arrive from RxJava's io thread). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Clicks and lets ButterKnife's debounce and the looper settle. */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /** Logs a seeded user in on the server and stores its session as LoginActivity does. */
    public static FreightServer.User login(String phone) {
        FreightServer.User u = SERVER.users.get(phone);
        synchronized (SERVER) {
            if (u.usersession == null) u.usersession = "session-" + phone;
        }
        prefs().edit().putString("TOKEN", u.usersession).putString("user_id", String.valueOf(u.userid)).commit();
        return u;
    }

    /** Opens an entry of the Me tab (logged in) and returns the intent it started. */
    public static Intent fromMe(int entry) {
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rb_me));
        waitFor(() -> ((TextView) main.findViewById(R.id.tv_state)).length() > 0);
        click(main.findViewById(entry));
        return nextStarted();
    }

    /** The next activity the app started (newest first), waiting for it; runtime permission requests are skipped. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next[0].getAction()));
        return next[0];
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
