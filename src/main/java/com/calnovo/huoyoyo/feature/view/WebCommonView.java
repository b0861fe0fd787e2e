/*
 * Receives share data as T and the share-reward result as a plain message.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface WebCommonView<T> extends IView {

    void onShareSucceed(T t);

    void onShareAddIntegral(String msg);
}
