/*
 * Registration screen that sends a verification code to the entered phone number and then opens
 * AuthCodeActivity with that number. The presenter is given the field and the send button, and it
 * reports back through getCodeSucceed. When AuthCodeActivity returns on request 200, this screen
 * also finishes with result 200, which passes the outcome back to its own caller.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.bean.AuthCode;
import com.calnovo.huoyoyo.feature.presenter.RegisterPresenter;
import com.calnovo.huoyoyo.feature.view.RegisterView;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements RegisterView<AuthCode>, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView mBackBtn;
    @BindView(R.id.et_phone_number)
    EditText mPhoneNumber;
    @BindView(R.id.btn_send_code)
    Button mSendCodeBtn;        //发送验证码

    private RegisterPresenter presenter;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initWindow(R.color.white);
    }

    @Override
    protected void initView() {
        presenter = new RegisterPresenter(getContext());
        presenter.attachView(this);
        presenter.setSendCodeBtn(mPhoneNumber, mSendCodeBtn);

        mBackBtn.setOnClickListener(this);
        mSendCodeBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void getCodeSucceed() {
        Intent intent = new Intent(this, AuthCodeActivity.class);
        intent.putExtra("phoneNumber", mPhoneNumber.getText().toString());
        // Request code 200 is the one that onActivityResult checks.
        startActivityForResult(intent, 200);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                finish();

                break;
            case R.id.btn_send_code:
                // A number that fails isGlobalPhoneNumber is ignored and no message is shown.
                if (PhoneNumberUtils.isGlobalPhoneNumber(mPhoneNumber.getText().toString())) {
                    presenter.sendCode(mPhoneNumber.getText().toString(), 1);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from AuthCodeActivity, a cancelled one included, closes this screen with
        // result 200, because resultCode is not checked.
        if (requestCode == 200) {
            setResult(200);
            finish();
        }
    }
}
