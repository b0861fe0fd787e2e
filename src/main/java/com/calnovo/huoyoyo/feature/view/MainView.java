/*
 * Single callback receiving the result of the app-update check as payload type T.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface MainView<T> extends IView {
    void updateApk(T t);
}
