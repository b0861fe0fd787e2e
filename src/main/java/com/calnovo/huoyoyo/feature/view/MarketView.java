/*
 * Single callback receiving the market screen's initialization data as payload T.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface MarketView<T> extends IView {
    void initializeDataSucceed(T t);
}
