/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lower-case hex characters; a null input or
 * an unavailable algorithm surfaces as IllegalStateException.
 */
package com.calnovo.huoyoyo.utils;

import java.security.MessageDigest;

/**
 * Lower-case hex MD5 of a UTF-8 string.
 */
public class MD5Encoder {

    public static String encode(String s) {
        try {
            StringBuilder b = new StringBuilder();
            // %02x prints each signed byte as two hex digits, for example -1 as ff.
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8")))
                b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
