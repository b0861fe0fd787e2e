package com.calnovo.huoyoyo.base;

/**
 * Envelope fields every server reply carries.
 */
public class BaseBean {
    public int code;
    public String message;
}
