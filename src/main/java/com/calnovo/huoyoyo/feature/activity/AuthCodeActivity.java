/*
 * Collects the SMS code and password, then runs a chain of presenter callbacks. checkoutCode leads
 * to register(AuthCode), which calls presenter.register. That leads to registerSucceed, which
 * calls presenter.login, and login leads to loging. The phone number comes from the intent and is
 * the same one sent at every step. The password is read from its field at each step, so whatever
 * the field holds at that moment is what gets used.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.bean.AuthCode;
import com.calnovo.huoyoyo.bean.UserBean;
import com.calnovo.huoyoyo.feature.presenter.AuthCodePresenter;
import com.calnovo.huoyoyo.feature.view.AuthCodeView;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.TimeCountUtil;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.TopTitleView;

/**
 * Second register step: the code RegisterActivity had sent for "phoneNumber" and a password.
 * Code checked → register → login; then TOKEN/user_id are stored and result 200 is returned.
 */
public class AuthCodeActivity extends BaseActivity implements AuthCodeView<AuthCode>, View.OnClickListener {

    private TopTitleView mTopTitleView;
    private TextView mPhoneView;
    private EditText mCodeView;
    private TextView mCountdownView; //重新发送
    private EditText mPasswordView;
    private Button mRegisterBtn;

    /**
     * Registration source sent as "origin": 2 = driver (the 车主 value of usersource).
     */
    private static final int ORIGIN_DRIVER = 2;

    /**
     * The "phoneNumber" extra. It is shown on screen and passed unchanged to sendCode,
     * checkoutCode, register and login.
     */
    private String phone;
    private AuthCodePresenter presenter;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_code);
        initWindow(R.color.white);
    }

    @Override
    public void initData() {
        phone = getIntent().getStringExtra("phoneNumber");
        presenter = new AuthCodePresenter(this);
        // Attaches right after construction, so presenter callbacks from initView onward reach
        // this screen.
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        // No ButterKnife binding is generated for this screen: views are looked up here.
        mTopTitleView = findViewById(R.id.top_title);
        mPhoneView = findViewById(R.id.tv_phone);
        mCodeView = findViewById(R.id.et_code);
        mCountdownView = findViewById(R.id.tv_countdown);
        mPasswordView = findViewById(R.id.et_password);
        mRegisterBtn = findViewById(R.id.btn_register);
        mTopTitleView.setActivity(this);
        mPhoneView.setText(phone);
        // Gives the presenter the code field, password field and register button to manage.
        presenter.setRegisterBtn(mCodeView, mPasswordView, mRegisterBtn);
        // The code was just sent by RegisterActivity, so only the countdown starts here.
        new TimeCountUtil(this, 60000L, 1000L, mCountdownView, 3).start();

        mCountdownView.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_countdown:
                // A tap restarts the 60-second countdown, ticking every second, and asks the
                // presenter to send a new code of type 1.
                new TimeCountUtil(this, 60000L, 1000L, mCountdownView, 3).start();
                presenter.sendCode(phone, 1);
                break;
            case R.id.btn_register:
                // Only the code is checked here. Registering with the password happens in the
                // register callback once the check succeeds.
                presenter.checkoutCode(phone, mCodeView.getText().toString(), 1);
                break;
        }
    }

    @Override
    public void checkoutCodeErron(String msg) {
        UIUtils.showToastSafe(msg);
    }

    @Override
    public void register(AuthCode authCode) {
        // The password is read now, when the code check reports success, not when the button was
        // pressed.
        presenter.register(phone, mPasswordView.getText().toString(), ORIGIN_DRIVER);
    }

    @Override
    public void registerSucceed() {
        presenter.login(phone, mPasswordView.getText().toString());
    }

    @Override
    public void loging(AuthCode authCode) {
        // The login reply arrives typed as AuthCode and is cast to UserBean to reach its results.
        UserBean user = (UserBean) authCode;
        //保存登录信息
        SharedPreUtils.setString("TOKEN", user.results.usersession);
        SharedPreUtils.setString("user_id", user.results.userid);
        // The caller receives result code 200 and no data, and this screen closes.
        setResult(200);
        finish();
    }
}
