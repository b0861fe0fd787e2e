/*
 * Receives wallet records as T, or a callback with no payload when there are no records.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface WalletRecordView<T> extends IView {

    void onSuccess(T t);

    void onEmptySuccess();

}
