/*
 * Image helpers used around sharing: a blocking HTTP download that decodes straight to a Bitmap, a
 * JPEG quality loop that shrinks an image's encoded size, and a writer that saves a bitmap as a
 * timestamped JPEG file and returns its path. Callers reach them through the one shared instance,
 * and no method keeps state between calls.
 */
package com.calnovo.huoyoyo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmap download, compression and saving for sharing.
 */
public class ImageUtils {
    private static final ImageUtils INSTANCE = new ImageUtils();

    /**
     * Returns the single instance created when the class loads.
     */
    public static ImageUtils getIntance() {
        return INSTANCE;
    }

    /** Blocking download; null on failure. Call off the main thread. */
    public Bitmap returnBitmap(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any failure, including a connect or read timeout after 10 seconds each, falls into
            // the catch and yields null; decodeStream also returns null for data it cannot decode.
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public Bitmap getBitMBitmap(String url) {
        return returnBitmap(url);
    }

    /** JPEG-compresses until the data is at most 32 KB (the share SDKs' thumbnail limit). */
    public Bitmap compressImage(Bitmap image) {
        if (image == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Steps quality down by 10 from 100 while the output exceeds 32768 bytes and stops at 10
        // (100, 90, 80 and so on), so an image that is still too large at quality 10 is returned
        // at that quality.
        while (out.size() > 32 * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] data = out.toByteArray();
        // The JPEG data is decoded back to a Bitmap, so pixel dimensions stay the same and only
        // the artefacts of the chosen quality remain.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** Saves as JPEG in the app's files dir; returns the path, "" on failure. */
    public String saveBitmap(Context context, Bitmap bitmap) {
        File dir = context.getExternalFilesDir(null);
        // Falls back to the internal files dir when no external files dir is available, and the
        // millisecond timestamp gives each save its own name.
        File file = new File(dir != null ? dir : context.getFilesDir(), "share_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Try-with-resources closes the stream before the path is returned, and an exception
            // while opening or writing returns "" instead.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (Exception e) {
            return "";
        }
    }
}
