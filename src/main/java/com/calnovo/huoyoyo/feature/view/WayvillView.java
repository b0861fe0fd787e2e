/*
 * Receives the waybill list's first page and its later pages as payloads of type T.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface WayvillView<T> extends IView {
    void wayvillSucceed(T t);

    void wayvillMoreSucceed(T t);
}
