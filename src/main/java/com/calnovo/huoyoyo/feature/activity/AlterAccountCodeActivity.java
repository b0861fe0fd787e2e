/*
 * Shows the phone number passed in the "phone" extra, asks the presenter to send a code to it as
 * soon as data is set up, and lets the user type the code back. Pressing complete hands the phone
 * and code to the presenter for checking. The presenter reports back through the view callbacks:
 * alterAccount issues the account change with the stored TOKEN, and alterSucceed closes this
 * screen with result 200 and opens LoginActivity. Every presenter call passes the same type value
 * 3. presenter is created in initData, so that must run before any click or callback uses it.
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
import com.calnovo.huoyoyo.feature.presenter.AlterAccountCodePresenter;
import com.calnovo.huoyoyo.feature.view.AlterAccountCodeView;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.TimeCountUtil;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class AlterAccountCodeActivity extends BaseActivity implements AlterAccountCodeView<AuthCode>,View.OnClickListener {

    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;
    @BindView(R.id.tv_phone)
    TextView mPhoneView;
    @BindView(R.id.tv_countdown)
    TextView mCountdownView;
    @BindView(R.id.et_code)
    EditText mCodeView;
    @BindView(R.id.btn_complete)
    Button mCompleteBtn;

    /**
     * Read once from the intent in initData; if the extra is absent it stays null and is passed as
     * null to every presenter call.
     */
    private String phone;
    private AlterAccountCodePresenter presenter;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_account_code);
        initWindow(R.color.white);
    }

    @Override
    protected void initView() {
        mTopTitleView.setActivity(this);

        // The timer is bound to the countdown view and started here, and again on each tap of that
        // view, which is also the resend trigger.
        new TimeCountUtil(this, 60000L, 1L, mCountdownView, 3).start();

        mCountdownView.setOnClickListener(this);
        mCompleteBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        presenter = new AlterAccountCodePresenter(this);
        presenter.attachView(this);
        phone = getIntent().getStringExtra("phone");
        mPhoneView.setText(phone);

        // The first code is requested with no user action, right after the phone is read.
        presenter.sendCode(phone,3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_complete:
                presenter.checkoutCode(phone,mCodeView.getText().toString(),3);
                break;
            case R.id.tv_countdown:
                new TimeCountUtil(this, 60000L, 1L, mCountdownView, 3).start();
                presenter.sendCode(phone,3);
                break;
        }
    }

    @Override
    public void checkoutCodeErron(String msg) {
        UIUtils.showToastSafe(msg);
    }

    @Override
    public void alterAccount(AuthCode authCode) {
        // Called back with the checked code, which is not used here; the stored token, or an empty
        // string if none is saved, goes with the phone.
        presenter.alterAccount(SharedPreUtils.getString("TOKEN",""),phone);
    }

    @Override
    public void alterSucceed() {
        // Result 200 is set before finish so the calling screen receives it; LoginActivity is
        // started afterwards.
        setResult(200);
        finish();
        UIUtils.startActivity(LoginActivity.class);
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
