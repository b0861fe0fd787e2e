/*
 * Fetches the authentication record for a token through ModelData and hands the AuthInfoBena reply
 * to the view's onSucceed. A failure message goes to showToast and an error to onError, so the
 * view must be attached when the reply arrives, since each callback calls getView() directly.
 */
package com.calnovo.huoyoyo.feature.presenter;

import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.bean.AuthInfoBena;
import com.calnovo.huoyoyo.feature.view.AuthenticationView;
import com.calnovo.huoyoyo.model.ModelData;

public class AuthenticationPresenter extends BasePresenter<AuthenticationView<AuthInfoBena>> {

    /**
     * Activity used to build the ModelData for the request.
     */
    private BaseActivity mContext;

    public AuthenticationPresenter(BaseActivity context) {
        this.mContext = context;
    }

    /**
     * 查询认证信息
     */
    public void getAuthInfo(String token) {
        ModelData.newInstance(mContext).getAuthInfo(token, new BaseCallbackWrapper<AuthInfoBena>(mvpView) {
            @Override
            public void onSuccess(AuthInfoBena info) {
                getView().onSucceed(info);
            }

            @Override
            public void onFailure(String errMsg) {
                getView().showToast(errMsg);
            }

            @Override
            public void onError() {
                getView().onError();
            }
        });
    }
}
