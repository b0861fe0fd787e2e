/*
 * Static UI helpers that use the application object as their context: toasts from any thread,
 * activity starts, dp-to-pixel conversion, layout inflation and TabLayout tab margins. Activity
 * starts go through the activity that BaseApplication reports as current; when there is none, they
 * use the application context with a new-task flag.
 */
package com.calnovo.huoyoyo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calnovo.huoyoyo.application.BaseApplication;

/**
 * UI helpers on the application context; activities start from the foreground activity.
 */
public class UIUtils {

    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    /** Toasts from any thread. */
    public static void showToastSafe(final String text) {
        Runnable r = () -> Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        // Runs at once on the main thread and otherwise posts there, because a toast has to be
        // shown from a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    public static void startActivity(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    public static void startActivity(Intent intent) {
        Activity a = BaseApplication.getInstance().getCurrentActivity();
        if (a != null) {
            a.startActivity(intent);
        } else {
            // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    public static void startActivityForResult(Intent intent, int requestCode) {
        Activity a = BaseApplication.getInstance().getCurrentActivity();
        // Without a current activity the intent is started plainly, so no result comes back for
        // requestCode.
        if (a != null) a.startActivityForResult(intent, requestCode);
        else startActivity(intent);
    }

    public static int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5
        // + 0.5, which gives 28 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static View inflate(int layoutId) {
        return View.inflate(getContext(), layoutId, null);
    }

    public static void setDrawableTop(int drawableId, TextView view) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
    }

    /** Narrows each tab (and so its indicator) by side margins in dp; runs after the tabs exist. */
    public static void setUpIndicatorWidth(final TabLayout tabs, final int leftDip, final int rightDip) {
        // Posting defers the work until the view's message queue runs it, after layout, when the
        // tab strip and its tab views exist.
        tabs.post(() -> {
            // Relies on the TabLayout's first child being the strip that holds one view per tab,
            // each with margin layout params.
            ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
            for (int i = 0; i < strip.getChildCount(); i++) {
                View tab = strip.getChildAt(i);
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                p.leftMargin = dip2px(leftDip);
                p.rightMargin = dip2px(rightDip);
                tab.setLayoutParams(p);
            }
        });
    }
}
