/*
 * Presenter for the sign-up and login screens: it requests and checks SMS codes, registers an
 * account and logs in through ModelData, and gates the register button on input length.
 * checkoutCode forwards a verified code to the view's register and a rejected one to
 * checkoutCodeErron, and register reports registerSucceed. login turns the JSON reply into a
 * UserBean before handing it to the view. Failures reach showToast or checkoutCodeErron, while
 * errors are left to BaseCallbackWrapper, since none of these callbacks override onError.
 */
package com.calnovo.huoyoyo.feature.presenter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.bean.AuthCode;
import com.calnovo.huoyoyo.bean.UserBean;
import com.calnovo.huoyoyo.feature.view.AuthCodeView;
import com.calnovo.huoyoyo.model.ModelData;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.StringUtils;

public class AuthCodePresenter extends BasePresenter<AuthCodeView<AuthCode>> {

    private Context mContext;

    public AuthCodePresenter(Context context) {
        this.mContext = context;
    }

    /**
     * 获取验证码
     *
     * @param mobile
     * @param type
     */
    public void sendCode(String mobile, int type) {
        ModelData.newInstance(mContext).getCode(new BaseCallbackWrapper<AuthCode>(mvpView) {
            @Override
            public void onSuccess(AuthCode authCode) {
                // Success only calls isViewAttached; no view method is told that the code was
                // sent.
                isViewAttached();
            }
        }, mobile, type);
    }

    /**
     * 设置注册按钮
     */
    public void setRegisterBtn(final EditText codeView, final EditText passwordView, final Button registerBtn) {
        // Both fields get the same watcher logic, so the button state is recomputed whichever
        // field changes; with only one watcher, the button would not update after edits to the
        // other field. The button's starting state is not set here and changes only after the
        // first edit.
        codeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only when both fields hold at least 6 characters. For
                // example, code "12345" with password "abcdef" disables it, while "123456" with
                // "abcdef" enables it.
                if (StringUtils.isEmpty(codeView.getText().toString()) || StringUtils.isEmpty(passwordView.getText().toString()) || codeView.getText().toString().length() < 6 || passwordView.getText().toString().length() < 6) {
                    registerBtn.setEnabled(false);
                } else {
                    registerBtn.setEnabled(true);
                }
            }
        });
        passwordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the code field's watcher; the two conditions must be changed
                // together to stay consistent.
                if (StringUtils.isEmpty(codeView.getText().toString()) || StringUtils.isEmpty(passwordView.getText().toString()) || codeView.getText().toString().length() < 6 || passwordView.getText().toString().length() < 6) {
                    registerBtn.setEnabled(false);
                } else {
                    registerBtn.setEnabled(true);
                }
            }
        });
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
                getView().register(authCode);
            }

            @Override
            public void onFailure(String errMsg) {
                getView().checkoutCodeErron(errMsg);
            }
        }, mobile, code, type);
    }

    /**
     * 注册
     *
     * @param mobile
     * @param pwd
     * @param type
     */
    public void register(String mobile, String pwd, int type) {
        // ModelData.register takes the callback first, followed by mobile, pwd and type.
        ModelData.newInstance(mContext).register(new BaseCallbackWrapper<AuthCode>(mvpView) {
            @Override
            public void onSuccess(AuthCode authCode) {
                getView().registerSucceed();
            }

            @Override
            public void onFailure(String errMsg) {
                getView().showToast(errMsg);
            }
        }, mobile, pwd, type);
    }

    /**
     * 登录
     *
     * @param mobile
     * @param pwd
     */
    public void login(String mobile, String pwd) {
        ModelData.newInstance(mContext).loging(new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject json) {
                // The reply is turned back into a string and parsed into a UserBean with
                // JsonUtil.getProjects; the view receives that bean, not the raw JSON.
                UserBean user = JsonUtil.getProjects(json.toString(), UserBean.class);
                getView().loging(user);
            }

            @Override
            public void onFailure(String errMsg) {
                getView().showToast(errMsg);
            }

        }, mobile, pwd);
    }


}
