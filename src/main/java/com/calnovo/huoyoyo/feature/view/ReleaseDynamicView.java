package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface ReleaseDynamicView<T> extends IView {
    /**
     * Upload results carry the image's index besides the payload.
     */
    void onUploadSucceed(T t, int index);

    void releaseSucceed(T t);
}
