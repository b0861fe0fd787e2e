/*
 * Receives waybill info and location-send results as T, and a signal with no payload when shipping
 * succeeds.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface WaybillDetailsView<T> extends IView {
    void onInfoSucceed(T t);

    void shipmentsSucceed();

    void sendLocationSucceed(T t);
}
