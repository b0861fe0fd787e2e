/*
 * Navigation helpers: gotoSettings starts NearServiceDetailsActivity from the given activity, and
 * getTTSAppID returns a fixed string constant.
 */
package com.calnovo.huoyoyo.navi;

import android.app.Activity;
import android.content.Intent;

import com.calnovo.huoyoyo.feature.activity.NearServiceDetailsActivity;

public class NormalUtils {
    public static void gotoSettings(Activity context) {
        Intent intent = new Intent(context, NearServiceDetailsActivity.class);
        context.startActivity(intent);
    }


    public static String getTTSAppID() {
        return "YOUR_TTS_APP_ID";
    }
}
