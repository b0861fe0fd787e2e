/*
 * Presenter for the password reset flow: getAuthCode requests an SMS code, verifyCoder checks it
 * and alterPassword sets a new password for a phone number, each through a ModelData built from
 * the activity. Every reply goes to the AlterPasswordView: a step-specific success method,
 * showToast for a failure message and onError for an error. Unlike the other two requests,
 * verifyCoder's wrapper is built without mvpView.
 */
package com.calnovo.huoyoyo.feature.presenter;

import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.bean.AuthCode;
import com.calnovo.huoyoyo.feature.view.AlterPasswordView;
import com.calnovo.huoyoyo.model.ModelData;

public class AlterPresenter extends BasePresenter<AlterPasswordView<AuthCode>> {

    /**
     * Package-private, so other classes in this package can read or replace the activity used for
     * requests.
     */
    BaseActivity mActivity;

    public AlterPresenter(BaseActivity activity) {
        this.mActivity = activity;
    }

    /**
     * 获取验证码
     *
     * @param mobile
     * @param type
     */
    public void getAuthCode(String mobile, int type) {
        ModelData.newInstance(mActivity).getCode(new BaseCallbackWrapper<AuthCode>(mvpView) {
            @Override
            public void onSuccess(AuthCode authCode) {
                getView().getAuthCode(authCode);
            }

            @Override
            public void onFailure(String errMsg) {
                getView().showToast(errMsg);
            }

            @Override
            public void onError() {
                getView().onError();
            }
        }, mobile, type);
    }

    /**
     * 修改密码
     */
    public void alterPassword(String phone, String password) {
        // Only phone and password are sent, with no code or token, so the presenter itself does
        // not require verifyCoder to have succeeded before this call.
        ModelData.newInstance(mActivity).alterPassword(phone,password, new BaseCallbackWrapper<AuthCode>(mvpView) {
            @Override
            public void onSuccess(AuthCode authCode) {
                getView().alterPasswordSucceed(authCode);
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

    /**
     * 验证验证码
     *
     * @param phone
     * @param code
     * @param type
     */
    public void verifyCoder(String phone, String code, int type) {
        ModelData.newInstance(mActivity).checkoutCode(new BaseCallbackWrapper<AuthCode>() {
            @Override
            public void onSuccess(AuthCode authCode) {
                getView().verifySucceed(authCode);
            }

            @Override
            public void onFailure(String errMsg) {
                getView().showToast(errMsg);
            }

            @Override
            public void onError() {
                getView().onError();
            }

        }, phone, code, type);
    }
}
