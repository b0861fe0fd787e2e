/*
 * Receives dynamic-feed results as T: the first page, later pages, likes, new comments and comment
 * deletions.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface DynamicView<T> extends IView {
    void onSucceed(T t);

    void onLikeSucceed(T t);

    void onCommentSucceed(T t);

    void onMoreSucceed(T t);

    void onDelCommentSucceed(T t);
}
