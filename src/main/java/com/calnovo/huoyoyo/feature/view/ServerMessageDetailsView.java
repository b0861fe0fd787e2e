/*
 * Single callback receiving a server message's detail payload as type T.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface ServerMessageDetailsView<T> extends IView {
    void onMessageDetails(T t);
}
