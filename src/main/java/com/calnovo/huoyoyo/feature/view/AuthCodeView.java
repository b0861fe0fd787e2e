/*
 * Receives code-check errors as text, register and login payloads of type T, and a registration
 * success signal with no payload.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface AuthCodeView<T> extends IView {
    void checkoutCodeErron(String msg);

    void register(T t);

    void loging(T t);

    void registerSucceed();
}
