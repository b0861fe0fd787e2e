/*
 * Single callback receiving the splash screen's initialization data as type T.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface SplashView<T> extends IView {
    void initializeDataSucceed(T t);
}
