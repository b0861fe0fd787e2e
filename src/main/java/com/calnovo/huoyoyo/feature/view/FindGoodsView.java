/*
 * Receives goods-search results as T: location lists with an index, content pages, car types and
 * lengths, and user info, plus a no-data signal.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface FindGoodsView<T> extends IView {

    void showProvince(T t, int index);

    void showCityData(T t, int index);

    void districtData(T t, int index);

    void showContentData(T t);

    void showMoreContentData(T t);

    void showCarType(T t);

    void showCarExtent(T t);

    void emptyData();

    void userInfoSucceed(T t);
}
