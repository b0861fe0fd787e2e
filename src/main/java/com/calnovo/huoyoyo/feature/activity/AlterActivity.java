/*
 * Password reset screen in two steps. The auth-code button checks the phone and asks the presenter
 * for a code; the alter button sends the phone and typed code for verification. On success the
 * presenter calls verifySucceed, which only then submits the new password, and
 * alterPasswordSucceed shows a toast and closes the screen. Both presenter requests use type 2.
 * presenter is created in initData, and the click handler and callbacks depend on it.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.bean.AuthCode;
import com.calnovo.huoyoyo.feature.presenter.AlterPresenter;
import com.calnovo.huoyoyo.feature.view.AlterPasswordView;
import com.calnovo.huoyoyo.utils.StringUtils;
import com.calnovo.huoyoyo.utils.TimeCountUtil;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.utils.Util;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class AlterActivity extends BaseActivity implements AlterPasswordView<AuthCode>,View.OnClickListener {

    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;
    @BindView(R.id.et_phone_number)
    EditText mPhoneNumberView;
    @BindView(R.id.et_code)
    EditText mCodeView;
    @BindView(R.id.btn_auth_code)
    TextView mAuthCodeBtn;
    @BindView(R.id.et_password)
    EditText mPasswordView;
    @BindView(R.id.btn_alter)
    Button mAlterBtn;

    /**
     * Holds the last AuthCode received in getAuthCode; the shown code only writes it.
     */
    private AuthCode authCode;
    private AlterPresenter presenter;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_password);
        initWindow(R.color.color_white);
    }

    @Override
    protected void initView() {
        mTopTitleView.setActivity(this);

        mAuthCodeBtn.setOnClickListener(this);
        mAlterBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        presenter = new AlterPresenter(this);
        presenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_auth_code:
                // An empty input and a phone failing Util.checkPhone get separate messages, and
                // either one returns before the timer starts, so no code is requested.
                if (StringUtils.isEmpty(mPhoneNumberView.getText().toString())) {
                    UIUtils.showToastSafe("请输入手机号");
                    return;
                }
                if (!Util.getInstance().checkPhone(mPhoneNumberView.getText().toString())) {
                    UIUtils.showToastSafe("请输入正确的手机号");
                    return;
                }
                // The timer is bound to the code button and started before the request, whatever
                // the request's outcome.
                new TimeCountUtil(this, 60000L, 1L, mAuthCodeBtn, 1).start();
                presenter.getAuthCode(mPhoneNumberView.getText().toString(), 2);
                break;
            case R.id.btn_alter:
                // There is no empty check here: the phone and code go to the presenter as typed,
                // even when empty.
                presenter.verifyCoder(mPhoneNumberView.getText().toString(),mCodeView.getText().toString(),2);
                break;
        }
    }


    @Override
    public void alterPasswordSucceed(AuthCode authCode) {
        UIUtils.showToastSafe("修改密码成功");
        finish();
    }

    @Override
    public void getAuthCode(AuthCode authCode) {
        this.authCode = authCode;
    }

    @Override
    public void verifySucceed(AuthCode authCode) {
        // The fields are read when this callback runs, so any edits made while verification ran
        // are what gets sent.
        presenter.alterPassword(mPhoneNumberView.getText().toString(),mPasswordView.getText().toString());
    }

    @Override
    public void showToast(String msg) {
        UIUtils.showToastSafe(msg);
    }

    @Override
    public void onError() {
        UIUtils.showToastSafe("网络连接异常，请检查网络连接");
    }
}
