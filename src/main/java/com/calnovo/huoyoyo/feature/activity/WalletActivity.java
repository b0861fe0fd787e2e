/*
 * Wallet screen that shows a balance passed in as the "money" string extra and leads to three
 * other screens. initData reads the extra, and initView writes it unchanged into mMoneyView.
 * initView also hands the title bar this activity and makes the activity the click listener of the
 * three rows. onClick opens the record and withdraw screens with no extras, and a bank card tap
 * opens BankCardActivity with type 1.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class WalletActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;
    @BindView(R.id.tv_money)
    TextView mMoneyView;
    @BindView(R.id.stv_record)
    SuperTextView mRecordBtn;
    @BindView(R.id.stv_withdraw)
    SuperTextView mWithdrawBtn;
    @BindView(R.id.stv_bank_card)
    SuperTextView mBankCardBtn;

    /**
     * Kept as the raw string from the intent, so no parsing or formatting happens on this screen.
     */
    private String money;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        initWindow(R.color.white);

    }

    @Override
    public void initData() {
        money = getIntent().getStringExtra("money");
    }

    @Override
    protected void initView() {
        mTopTitleView.setActivity(this);
        mMoneyView.setText(money);
        mWithdrawBtn.setOnClickListener(this);
        mRecordBtn.setOnClickListener(this);
        mBankCardBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stv_record:
                UIUtils.startActivity(WalletRecordActivity.class);
                break;
            case R.id.stv_withdraw:
                UIUtils.startActivity(WithdrawActivity.class);
                break;
            case R.id.stv_bank_card:
                Intent intent = new Intent(this, BankCardActivity.class);
                intent.putExtra("type", 1);
                UIUtils.startActivity(intent);
                break;
        }
    }
}
