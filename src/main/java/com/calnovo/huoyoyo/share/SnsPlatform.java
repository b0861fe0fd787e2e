package com.calnovo.huoyoyo.share;

/**
 * One share board entry: label (a string resource name or raw text), platform keyword and icon name.
 */
public class SnsPlatform {
    public final String mShowWord, mKeyword, mIcon;

    SnsPlatform(String showWord, String keyword, String icon) {
        mShowWord = showWord;
        mKeyword = keyword;
        mIcon = icon;
    }
}
