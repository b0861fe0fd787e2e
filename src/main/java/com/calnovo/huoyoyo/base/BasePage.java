/*
 * Base for view pages that are not fragments. The constructor stores the activity, takes the root
 * view from initLayout, binds it with ButterKnife and then calls initView. Because this runs
 * inside the superclass constructor, a subclass's field initializers have not yet run during those
 * two calls. Every IView method here is a no-op except getContext, which returns the activity.
 */
package com.calnovo.huoyoyo.base;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.kingja.loadsir.core.LoadService;
import com.calnovo.huoyoyo.base.mvp.IView;

public abstract class BasePage<T> implements IView {

    public View mRootView;
    public BaseActivity mActivity;


    public BasePage(BaseActivity mActivity) {
        this.mActivity = mActivity;
        //View的初始化信息
        mRootView = initLayout();
        ButterKnife.bind(this, mRootView);
        //初始化相关控件
        initView();
    }


    //View的初始化信息
    public abstract View initLayout();

    protected abstract void initView();

    public void initData(LoadService loadService) {

    }

    public void initData(int start, int end) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onError() {
    }

    @Override
    public Context getContext() {
        return mActivity;
    }


}
