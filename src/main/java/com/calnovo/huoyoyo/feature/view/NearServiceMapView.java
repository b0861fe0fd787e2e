/*
 * Marker view type that adds no callbacks beyond those inherited from IView.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface NearServiceMapView<T> extends IView {
}
