/*
 * Receives bank cards as a List of T or an empty signal, plus delete and withdraw results that
 * carry no payload.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

import java.util.List;

public interface WithdrawView<T> extends IView {
    void onSucceed(List<T> t);

    void onSucceedEmpty();

    void delBankSucceed();

    void withdraw();
}
