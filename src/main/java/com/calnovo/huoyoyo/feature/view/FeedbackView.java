package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

import java.io.File;

public interface FeedbackView<T> extends IView {
    /**
     * Two success callbacks, both carrying the same payload type T; an upload's also names its file.
     */
    void onSucceed(T t, File file);

    void feedbackOnSucceed(T t);
}
