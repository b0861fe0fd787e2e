/*
 * Declares the same callbacks as FindGoodsView, but T must extend BaseBean, so implementers can
 * use BaseBean members on every payload. Location lists arrive with an int index, and emptyData
 * signals that there are no results.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.BaseBean;
import com.calnovo.huoyoyo.base.mvp.IView;

public interface LookGoodsView<T  extends BaseBean> extends IView {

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
