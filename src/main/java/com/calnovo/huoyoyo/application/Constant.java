package com.calnovo.huoyoyo.application;

import android.os.Environment;

public class Constant {
    /** Folder of the downloaded update APK (MainActivity downloads into public "/huoyoyo/apk"). */
    public static String APK_PATH = Environment.getExternalStorageDirectory().getPath() + "/huoyoyo/apk";
}
