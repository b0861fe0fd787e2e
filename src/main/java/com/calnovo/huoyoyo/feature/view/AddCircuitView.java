/*
 * Receives province, city and district results of type T, each paired with an int index passed
 * through to the implementer.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface AddCircuitView<T> extends IView {
    void districtData(T t, int index);

    void showCityData(T t, int index);

    void showProvince(T t, int index);
}
