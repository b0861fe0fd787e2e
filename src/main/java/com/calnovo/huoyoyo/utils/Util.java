/*
 * App-wide checks: phone number format, the installed version code, the signing certificate's
 * SHA-1 fingerprint and whether an active network is connected. Package and connectivity lookups
 * go through the application instance, except sHA1, which uses the context passed in.
 */
package com.calnovo.huoyoyo.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calnovo.huoyoyo.application.BaseApplication;

import java.security.MessageDigest;

public class Util {
    private static final Util INSTANCE = new Util();

    public static Util getInstance() {
        return INSTANCE;
    }

    /** Mainland mobile number: 11 digits starting 13-19. */
    public boolean checkPhone(String phone) {
        // matches has to cover the whole string, so 13812345678 passes while a leading +86 or a
        // twelfth digit fails.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public int getVersion() {
        Context c = BaseApplication.getInstance();
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** SHA-1 of the signing certificate as colon-separated hex, "" if unknown. */
    public static String sHA1(Context c) {
        try {
            // Only the first signature is hashed; a lookup failure or any other error yields "".
            byte[] cert = c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA1").digest(cert)) b.append(String.format("%02X:", x));
            // Drops the trailing colon left by the %02X: format, leaving 20 upper-case pairs
            // joined by colons.
            return b.substring(0, b.length() - 1);
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean checkNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A null manager or no active network counts as offline.
        return info != null && info.isConnected();
    }
}
