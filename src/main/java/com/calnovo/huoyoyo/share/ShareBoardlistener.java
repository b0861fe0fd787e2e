package com.calnovo.huoyoyo.share;

/**
 * Tap on a share board entry; platform is the entry's keyword (the JShare platform name).
 */
public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, String platform);
}
