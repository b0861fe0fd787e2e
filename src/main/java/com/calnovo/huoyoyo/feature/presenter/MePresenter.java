/*
 * Fetches the user's profile for a token and routes each outcome to MeView: data to showData, a
 * failure message to a toast, an error to onError, and a session error to onFailure. Unlike the
 * other presenters, this one builds its wrapper with the activity, not mvpView.
 */
package com.calnovo.huoyoyo.feature.presenter;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.feature.view.MeView;
import com.calnovo.huoyoyo.model.ModelData;

public class MePresenter extends BasePresenter<MeView<JsonObject>> {
    private BaseActivity mContext;

    public MePresenter(BaseActivity mContext) {
        this.mContext = mContext;
    }

    public void userInfoData(String token) {
        ModelData.newInstance(mContext).userInfo(token, new BaseCallbackWrapper<JsonObject>(mContext) {
            @Override
            public void onSuccess(JsonObject object) {
                // The super call runs the wrapper's own success handling before the view is
                // updated; the failure and error overrides below keep the same order.
                super.onSuccess(object);
                getView().showData(object);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                super.onError();
                getView().onError();
            }

            @Override
            public void usersessionError() {
                // No super call here, so only the view's onFailure reacts to a session error.
                getView().onFailure();
            }
        });
    }
}
