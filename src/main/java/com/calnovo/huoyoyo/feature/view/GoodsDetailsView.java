/*
 * Single callback handing a goods-detail payload of type T to the screen.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface GoodsDetailsView<T> extends IView {
    void showData(T t);
}
