/*
 * Single success callback for a car screen, passing the result as payload T.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface CarView<T> extends IView {
    void onSucceed(T t);
}
