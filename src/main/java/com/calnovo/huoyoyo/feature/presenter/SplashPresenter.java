/*
 * Runs the startup data request for the splash screen. initializeData sends the token through
 * ModelData and hands the JSON result to the view on success. The wrapper receives mvpView, which
 * BasePresenter holds because this class does not declare it. A failure with a message and an
 * error both end in the same view onError call, so the splash screen never gets the failure text.
 */
package com.calnovo.huoyoyo.feature.presenter;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.feature.view.SplashView;
import com.calnovo.huoyoyo.model.ModelData;

public class SplashPresenter extends BasePresenter<SplashView<JsonObject>> {
    private BaseActivity mActivity;

    public SplashPresenter(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * 初始化数据
     */
    public void initializeData(String token) {
        ModelData.newInstance(mActivity).initializeData(token, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject data) {
                getView().initializeDataSucceed(data);
            }

            @Override
            public void onFailure(String message) {
                getView().onError();
            }

            @Override
            public void onError() {
                getView().onError();
            }
        });
    }

}
