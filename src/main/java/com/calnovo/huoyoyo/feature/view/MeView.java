/*
 * Single callback passing the personal-page data payload T to the screen.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface MeView<T> extends IView {
    void showData(T t);
}
