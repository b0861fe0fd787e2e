/*
 * Loads the market screen's initial data for a token through ModelData and passes the JSON to the
 * view's initializeDataSucceed. Errors and failures both end in the view's onError, so the view
 * cannot tell them apart and never sees the failure message.
 */
package com.calnovo.huoyoyo.feature.presenter;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.feature.view.MarketView;
import com.calnovo.huoyoyo.model.ModelData;

public class MarketPresenter extends BasePresenter<MarketView<JsonObject>>{
    private BaseActivity mActivity;

    public MarketPresenter(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void initializeData(String token){
        // token is passed on as given, and this method does not check it for null or emptiness.
        ModelData.newInstance(mActivity).initializeData(token, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject data) {
                getView().initializeDataSucceed(data);
            }

            @Override
            public void onError() {
                getView().onError();
            }

            @Override
            public void onFailure(String msg) {
                getView().onError();
            }
        });
    }
}
