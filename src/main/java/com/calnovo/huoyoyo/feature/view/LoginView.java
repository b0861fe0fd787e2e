/*
 * Single callback receiving the login response as payload type T.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface LoginView<T> extends IView {
    void loging(T t);
}
