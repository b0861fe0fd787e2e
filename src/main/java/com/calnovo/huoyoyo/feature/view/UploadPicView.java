/*
 * Single callback receiving the result of a picture upload as payload type T.
 */
package com.calnovo.huoyoyo.feature.view;

import com.calnovo.huoyoyo.base.mvp.IView;

public interface UploadPicView<T> extends IView{
    void onSucceed(T t);
}
