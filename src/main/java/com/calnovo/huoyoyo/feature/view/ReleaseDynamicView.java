package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface ReleaseDynamicView<T> extends IView {
    /**
     * Upload results carry an extra int what besides the payload.
     */
    void onUploadSucceed(T t, int what);

    void releaseSucceed(T t);
}
