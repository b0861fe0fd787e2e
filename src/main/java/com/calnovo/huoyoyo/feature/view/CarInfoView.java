/*
 * Receives the car-type and car-length lists as payloads of type T for a car-info screen.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface CarInfoView<T> extends IView {
    void showCarType(T t);

    void showCarExtent(T t);
}
