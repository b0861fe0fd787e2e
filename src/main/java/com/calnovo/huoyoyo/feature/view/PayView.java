package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface PayView<T> extends IView {
    void pay(T t);

    void getPayInfoSucceed(T t);

    /**
     * Failure reports only the server's message, not a payload.
     */
    void payError(String msg);
}
