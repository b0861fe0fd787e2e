package com.calnovo.huoyoyo.feature.presenter;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.feature.activity.MainActivity;
import com.calnovo.huoyoyo.feature.view.MainView;
import com.calnovo.huoyoyo.model.ModelData;

public class MainPresenter extends BasePresenter<MainView<JsonObject>> {
    private MainActivity mActivity;

    public MainPresenter(MainActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Asks for an update for the given device type. Only a success reaches the view; errors and
     * failures are dropped silently.
     */
    public void updateApk(String deviceType) {
        ModelData.newInstance(mActivity).updateApk(deviceType, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject object) {
                getView().updateApk(object);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }
}
