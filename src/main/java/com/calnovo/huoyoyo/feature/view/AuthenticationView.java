/*
 * Single callback receiving the identity-authentication result as payload type T.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface AuthenticationView<T> extends IView {
    void onSucceed(T t);
}
