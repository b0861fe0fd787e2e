/*
 * Receives account-change results: a code-check error as text, a result of type T, and a success
 * signal with no payload.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface AlterAccountCodeView<T> extends IView {
    void checkoutCodeErron(String msg);

    void alterAccount(T t);

    void alterSucceed();
}
