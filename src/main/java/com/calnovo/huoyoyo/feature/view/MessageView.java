/*
 * Receives activity and server message lists as T, with separate callbacks for the first page and
 * later pages of each.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface MessageView<T> extends IView {
    void getActivityMessage(T t);

    void getServerMessage(T t);

    void getMoreActivityMessage(T t);

    void getMoreServerMessage(T t);
}
