/*
 * Receives the complaint-reason list and the result of a submitted complaint as payloads of type
 * T.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface ComplainView<T> extends IView {
    void onComplainListSucceed(T t);

    void onComplainSucceed(T t);
}
