/*
 * Drives the login screen. login sends the account and password through ModelData, then hands the
 * JSON reply to the view's loging or shows the failure message as a toast. register and
 * alterPasseord open the other account screens, and only register asks for a result.
 * setLoginBtnState attaches two text watchers that keep the clear-field icons and the login button
 * in step with both fields; each call adds another pair of watchers.
 */
package com.calnovo.huoyoyo.feature.presenter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.feature.activity.AlterActivity;
import com.calnovo.huoyoyo.feature.activity.LoginActivity;
import com.calnovo.huoyoyo.feature.activity.RegisterActivity;
import com.calnovo.huoyoyo.feature.view.LoginView;
import com.calnovo.huoyoyo.model.ModelData;
import com.calnovo.huoyoyo.utils.StringUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.utils.Util;

public class LoginPresenter extends BasePresenter<LoginView<JsonObject>> {
    private LoginActivity mActivity;

    public LoginPresenter(LoginActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void login(String account, String password) {
        ModelData.newInstance(mActivity).loging(new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject object) {
                // Only success and failure are overridden here, so an error takes the wrapper's
                // default handling.
                getView().loging(object);
            }

            @Override
            public void onFailure(String message) {
                getView().showToast(message);
            }
        }, account, password);
    }

    public void register() {
        // The result returns to mActivity tagged with request code 200, so its result handling
        // must test that same code.
        mActivity.startActivityForResult(new Intent(mActivity, RegisterActivity.class), 200);
    }

    public void alterPasseord() {
        // This is started through UIUtils, not mActivity, and no result is requested.
        UIUtils.startActivity(AlterActivity.class);
    }

    public void setLoginBtnState(EditText accountView, EditText passwordView, Button btn, ImageView delAccountBtn, ImageView delPasswordBtn) {
        accountView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the icon's space in the layout, so the field
                // does not shift as text appears or is cleared.
                if (accountView.getText().length() > 0){
                    delAccountBtn.setVisibility(View.VISIBLE);
                }else {
                    delAccountBtn.setVisibility(View.INVISIBLE);
                }
                // The button is enabled only when the account passes checkPhone and the password
                // has at least 6 characters; a 5-character password keeps it disabled whatever the
                // account holds.
                if (!StringUtils.isEmpty(accountView.getText().toString()) && !StringUtils.isEmpty(passwordView.getText().toString())
                        && Util.getInstance().checkPhone(accountView.getText().toString()) && passwordView.getText().toString().length() >= 6) {
                    btn.setEnabled(true);
                } else {
                    btn.setEnabled(false);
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
                // This watcher mirrors the account watcher for the password field.
                if (passwordView.getText().length() > 0){
                    delPasswordBtn.setVisibility(View.VISIBLE);
                }else {
                    delPasswordBtn.setVisibility(View.INVISIBLE);
                }
                // The same rule is repeated because editing either field can change the outcome;
                // the two copies must stay identical, or the button state will depend on which
                // field was edited last.
                if (!StringUtils.isEmpty(accountView.getText().toString()) && !StringUtils.isEmpty(passwordView.getText().toString())
                        && Util.getInstance().checkPhone(accountView.getText().toString()) && passwordView.getText().toString().length() >= 6) {
                    btn.setEnabled(true);
                } else {
                    btn.setEnabled(false);
                }
            }
        });
    }
}
