/*
 * Receives three results of type T during a password change: fetching the auth code, verifying it,
 * and the change itself.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface AlterPasswordView<T> extends IView {
    void getAuthCode(T t);

    void verifySucceed(T t);

    void alterPasswordSucceed(T t);
}
