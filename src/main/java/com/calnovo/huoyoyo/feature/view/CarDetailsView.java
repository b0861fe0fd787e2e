/*
 * Receives a car's HTML detail payload and its share data as T, plus the share-reward result as
 * plain text.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface CarDetailsView<T> extends IView {
    void onHtmlSucceed(T t);

    void onShareSucceed(T t);

    void onShareAddIntegral(String msg);
}
