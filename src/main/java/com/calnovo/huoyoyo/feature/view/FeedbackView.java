package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface FeedbackView<T> extends IView {
    /**
     * Two success callbacks, both carrying the same payload type T.
     */
    void onSucceed(T t);

    void feedbackOnSucceed(T t);
}
