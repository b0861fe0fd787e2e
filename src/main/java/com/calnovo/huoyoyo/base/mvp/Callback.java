/*
 * Four result hooks typed by the data T that onSuccess receives; onFailure carries a message,
 * onError none.
 */
package com.calnovo.huoyoyo.base.mvp;

public interface Callback<T> {
    void onSuccess(T data);

    void onFailure(String msg);

    void onComplete();

    void onError();
}
