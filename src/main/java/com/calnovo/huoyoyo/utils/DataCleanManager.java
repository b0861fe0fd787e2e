/*
 * Empties the app's internal and external cache directories by deleting everything inside them,
 * recursing into subdirectories but keeping the two cache directories themselves.
 */
package com.calnovo.huoyoyo.utils;

import android.content.Context;

import java.io.File;

public class DataCleanManager {

    /** Empties the internal and external cache dirs. */
    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static void delete(File dir) {
        // A null directory, such as a missing external cache, or one that cannot be listed leaves
        // listFiles null, so nothing is deleted.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            // Recursing first empties a subdirectory, since File.delete removes a directory only
            // when it is empty.
            delete(f);
            f.delete();
        }
    }
}
