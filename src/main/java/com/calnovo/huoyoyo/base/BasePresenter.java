package com.calnovo.huoyoyo.base;

import com.calnovo.huoyoyo.base.mvp.IView;

/**
 * Holds the attached view; subclasses report to it through getView().
 */
public class BasePresenter<V extends IView> {
    protected V mvpView;

    public void attachView(V view) {
        mvpView = view;
    }

    public void detachView() {
        mvpView = null;
    }

    public V getView() {
        return mvpView;
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }

    // Same check as isViewAttached; callers ignore the result, so it never throws.
    public boolean isAttachedView() {
        return isViewAttached();
    }
}
