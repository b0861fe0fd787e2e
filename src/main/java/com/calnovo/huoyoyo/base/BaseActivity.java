/*
 * Base for the app's screens. Overriding setContentView fixes the setup order: layout, then
 * ButterKnife binding, then initData, then initView. Subclasses call setContentView from onCreate
 * and get that whole sequence. It also supplies the default IView behaviour, a lazily built
 * progress dialog and an optional LoadSir wrapper whose retry reruns initData. Subclasses override
 * the IView callbacks they need to handle differently.
 */
package com.calnovo.huoyoyo.base;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import com.calnovo.huoyoyo.application.loadsir.EmptyCallback;
import com.calnovo.huoyoyo.application.loadsir.ErrorCallback;
import com.calnovo.huoyoyo.application.loadsir.LoadingCallback;
import com.calnovo.huoyoyo.base.mvp.IView;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.TopTitleView;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of every screen: setContentView binds the views, then runs initData() and initView()
 * (in that order: several initView()s read what initData() set). Also the default IView.
 */
public abstract class BaseActivity extends SupportActivity implements IView {
    /**
     * Null until setLoadSir is called, so reload only works on screens that registered.
     */
    protected LoadService loadService;
    public Application mApplication;
    private Dialog loadingDialog;

    protected abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplication = getApplication();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding happens before initData and initView, so @BindView fields are already set in
        // both.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    protected void initWindow(int colorRes) {
        // Status-bar colouring needs API 21, so older devices keep the theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * Puts the activity's content under LoadSir (loading first). The state pages cover the
     * screen's title bar, so each gets its own bar with this title and a back button.
     */
    protected void setLoadSir(final String title) {
        // The reload method is the retry listener, so a tap on an empty or error page calls
        // reload.
        loadService = LoadSir.getDefault().register(this, this::reload);
        Transport titleBar = (context, view) -> {
            TopTitleView bar = new TopTitleView(context);
            bar.setTitle(title);
            bar.setActivity(this);
            bar.setClickable(true); // a tap on the bar is not a reload
            ((ViewGroup) view).addView(bar, 0);
        };
        // The same transport is applied to all three pages, so loading, empty and error each show
        // the title bar.
        loadService.setCallBack(LoadingCallback.class, titleBar);
        loadService.setCallBack(EmptyCallback.class, titleBar);
        loadService.setCallBack(ErrorCallback.class, titleBar);
    }

    public void reload(View v) {
        // Switches to the loading page and reruns initData, so initData must be safe to call more
        // than once.
        loadService.showCallback(LoadingCallback.class);
        initData();
    }

    public void showLoadingView() {
        // Built once on the first call and reused for later show/hide cycles.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // A finishing activity is skipped because its window may be gone, and a dialog already
        // showing is not shown twice.
        if (!isFinishing() && !loadingDialog.isShowing()) loadingDialog.show();
    }

    public void cancelLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    public void showToast(String toast) {
        UIUtils.showToastSafe(toast);
    }

    @Override
    public void onError() {
        // Default network-failure toast ("network connection error, please check the connection").
        // Screens with their own error view, such as BankCardActivity, override this.
        UIUtils.showToastSafe("网络连接异常，请检查网络连接");
    }

    @Override
    public void onFailure() {
    }

    @Override
    public Context getContext() {
        return this;
    }
}
