/*
 * Supports the registration screen in two ways. One method ties the send-code button's enabled
 * state to the phone field, and the other asks ModelData for a verification code and tells the
 * view when it has been sent.
 */
package com.calnovo.huoyoyo.feature.presenter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.bean.AuthCode;
import com.calnovo.huoyoyo.feature.view.RegisterView;
import com.calnovo.huoyoyo.model.ModelData;
import com.calnovo.huoyoyo.utils.Util;

/**
 * 注册：发送验证码
 */
public class RegisterPresenter extends BasePresenter<RegisterView<AuthCode>> {

    private Context mContext;

    public RegisterPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * 设置发送验证码按钮：手机号有效时可点
     */
    public void setSendCodeBtn(final EditText phoneView, final Button sendBtn) {
        // The button follows every edit, but only from the first change on. Until the user types,
        // its state is whatever it was before this was called.
        phoneView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                sendBtn.setEnabled(Util.getInstance().checkPhone(s.toString()));
            }
        });
    }

    /**
     * 获取验证码
     */
    public void sendCode(String mobile, int type) {
        // Failures and errors take the wrapper's default path (toast / onError of the view).
        ModelData.newInstance(mContext).getCode(new BaseCallbackWrapper<AuthCode>(mvpView) {
            @Override
            public void onSuccess(AuthCode authCode) {
                // Only success is handled here. The returned AuthCode is not passed on, and the
                // view is only told that the code was sent.
                getView().getCodeSucceed();
            }
        }, mobile, type);
    }
}
