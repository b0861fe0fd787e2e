/*
 * Receives an invitation screen's share-reward result as a plain message string.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface InvitationView<T> extends IView {
    void onShareAddIntegral(String msg);
}
