/*
 * Single callback receiving, as T, the result of deleting all entries in a car list.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface CarListView<T> extends IView {
    void delAllData(T t);
}
