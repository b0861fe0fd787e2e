/*
 * Receives results of type T on a bank-card screen: one on success and one carrying the data for
 * opening a bank.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface AddBankCardView<T> extends IView {

    void onSucceed(T t);

    void onOpenBankData(T t);
}
