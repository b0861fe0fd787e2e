/*
 * Contract a view offers its callers: loading indicator control, toasts, error and failure
 * signals, and a Context.
 */
package com.calnovo.huoyoyo.base.mvp;

import android.content.Context;

public interface IView {

    void showLoading();

    void hideLoading();

    void onError();

    void showToast(String toast);

    void onFailure();

    Context getContext();

}
