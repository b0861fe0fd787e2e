/*
 * Receives a car list's first page, its later pages and deletion results, each as payload T.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface CarPageView<T> extends IView {
    void onCarListSucceed(T t);

    void onMoreListSucceed(T t);

    void delSucceed(T t);
}
