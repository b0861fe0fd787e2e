/*
 * Default Callback for subclasses to extend, overriding only what they need. onSuccess and
 * onComplete do nothing, onFailure shows the message as a toast through the view, and onError
 * passes on to the view's onError. When the object is built with the no-argument constructor, view
 * stays null and both of those calls do nothing.
 */
package com.calnovo.huoyoyo.base.mvp;

import android.content.Intent;

import com.calnovo.huoyoyo.feature.activity.LoginActivity;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.UIUtils;

public class BaseCallbackWrapper<T> implements Callback<T>{
    private IView view;

    public BaseCallbackWrapper(IView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(T data) {
    }

    @Override
    public void onComplete() {
    }

    public BaseCallbackWrapper() {
    }

    @Override
    public void onFailure(String msg) {
        if (view != null) {
            view.showToast(msg);
        }
    }

    @Override
    public void onError() {
        if (view != null) {
            view.onError();
        }
    }

    /**
     * Clears stored account info and opens LoginActivity from the application's context, so it
     * works with or without a view.
     */
    public void usersessionError(){
        SharedPreUtils.deleteAccountInfo();
        Intent intent = new Intent( UIUtils.getContext(), LoginActivity.class);
        UIUtils.startActivity( intent );
        UIUtils.showToastSafe("此账号已在别处登录，请重新登录");
    }

}
