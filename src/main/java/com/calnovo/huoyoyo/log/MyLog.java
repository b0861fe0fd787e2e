/*
 * Routes every android.util.Log call through one static flag, so nothing is logged until
 * setLoggable(true) is called. Each wrapper returns -1 while the flag is off and otherwise returns
 * what the matching Log method returns. isLoggable and isDebuggable both report the same flag.
 */
package com.calnovo.huoyoyo.log;

import android.util.Log;

public final class MyLog {

    /**
     * This flag is shared by all callers in the process and starts false, so logging is off by
     * default.
     */
    private static boolean mbLoggable = false;

    public static void setLoggable(boolean enable) {
        mbLoggable = enable;
    }

    public static boolean isLoggable() {
        return mbLoggable;
    }

    public static boolean isDebuggable() {
        return mbLoggable;
    }

    public static int i(String tag, String msg) {
        return !mbLoggable ? -1 : Log.i(tag, msg);
    }

    public static int i(String tag, String msg, Throwable tr) {
        return !mbLoggable ? -1 : Log.i(tag, msg, tr);
    }

    public static int d(String tag, String msg) {
        return !mbLoggable ? -1 : Log.d(tag, msg);
    }

    public static int d(String tag, String msg, Throwable tr) {
        return !mbLoggable ? -1 : Log.d(tag, msg, tr);
    }

    public static int e(String tag, String msg) {
        return !mbLoggable ? -1 : Log.e(tag, msg);
    }

    public static int e(String tag, String msg, Throwable tr) {
        return !mbLoggable ? -1 : Log.e(tag, msg, tr);
    }

    public static int w(String tag, String msg, Throwable tr) {
        return !mbLoggable ? -1 : Log.w(tag, msg, tr);
    }

    public static int w(String tag, String msg) {
        return !mbLoggable ? -1 : Log.w(tag, msg);
    }
}
