/*
 * Callback with no payload, signalling that a verification code was obtained for registration.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface RegisterView<T> extends IView {

    void getCodeSucceed();
}
