/*
 * Drives changing the account phone number. sendCode asks ModelData to send an SMS code,
 * checkoutCode verifies it, and alterAccount submits the new number with the token. A verified
 * code is passed to the view's alterAccount and a rejected one to checkoutCodeErron. The presenter
 * never chains one step to the next itself, so the view must make these calls in order.
 */
package com.calnovo.huoyoyo.feature.presenter;

import android.content.Context;

import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.bean.AuthCode;
import com.calnovo.huoyoyo.feature.view.AlterAccountCodeView;
import com.calnovo.huoyoyo.log.MyLog;
import com.calnovo.huoyoyo.model.ModelData;

public class AlterAccountCodePresenter extends BasePresenter<AlterAccountCodeView<AuthCode>> {

    private Context mContext;

    public AlterAccountCodePresenter(Context context) {
        this.mContext = context;
    }

    /**
     * 发送短信验证码
     *
     * @param mobile
     * @param type
     */
    public void sendCode(String mobile, int type) {
        // ModelData.getCode takes the callback first and mobile and type after, unlike
        // alterAccount, where the callback comes last. Success only calls isViewAttached, so no
        // view method is told that the code was sent.
        ModelData.newInstance(mContext).getCode(new BaseCallbackWrapper<AuthCode>(mvpView) {
            @Override
            public void onSuccess(AuthCode authCode) {
                isViewAttached();
            }
        }, mobile, type);
    }

    /**
     * 检查验证码是否正确
     *
     * @param mobile
     * @param code
     * @param type
     */
    public void checkoutCode(String mobile, String code, int type) {
        ModelData.newInstance(mContext).checkoutCode(new BaseCallbackWrapper<AuthCode>(mvpView) {
            @Override
            public void onSuccess(AuthCode authCode) {
                getView().alterAccount(authCode);
            }

            @Override
            public void onFailure(String errMsg) {
                getView().checkoutCodeErron(errMsg);
            }

            @Override
            public void onError() {
                super.onError();
            }
        }, mobile, code, type);
    }

    /**
     * 修改账号
     *
     * @param token
     * @param phone 新账号
     */
    public void alterAccount(String token, String phone) {
        ModelData.newInstance(mContext).alterAccount(token, phone, new BaseCallbackWrapper<AuthCode>(mvpView) {
            @Override
            public void onSuccess(AuthCode authCode) {
                // The base onSuccess runs first, then the reply is logged before the view's
                // alterSucceed is called; authCode must be non-null here because toString is
                // called on it.
                super.onSuccess(authCode);
                MyLog.e("修改成功", authCode.toString());
                getView().alterSucceed();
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
