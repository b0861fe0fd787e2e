/*
 * Generic response envelope with code, message, a Uuid and a payload of type T in results.
 */
package com.calnovo.huoyoyo.bean;

public class AuthCode <T>{
    public int code;
    public String message;
    public Uuid uuid;
    public T results;


    /**
     * Declares no fields, and as an inner class each instance needs an enclosing AuthCode.
     */
    public class Uuid {

    }

    @Override
    public String toString() {
        return "AuthCode{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", uuid=" + uuid +
                ", results=" + results +
                '}';
    }
}
