/*
 * Shows the withdrawal screen. initData asks WithdrawPresenter for the bank cards using the stored
 * token. The presenter's callbacks then fill the card row and set skipType, which decides whether
 * tapping the row opens the add-card screen or the card list. Results from those screens either
 * refetch the cards or copy the picked card straight into the row and cardid. withdrawDialog
 * builds a confirm dialog that sends the shown amount, the token and cardid to presenter.withdraw.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.bean.BankCardBean;
import com.calnovo.huoyoyo.feature.presenter.WithdrawPresenter;
import com.calnovo.huoyoyo.feature.view.WithdrawView;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.CustomDialog;
import com.calnovo.huoyoyo.widgets.TopTitleView;

import java.util.List;

public class WithdrawActivity extends BaseActivity implements WithdrawView<BankCardBean>, View.OnClickListener {

    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;

    @BindView(R.id.stv_card)
    SuperTextView mCardBtn;

    @BindView(R.id.tv_money)
    TextView mMoneyView;

    @BindView(R.id.btn_withdraw)
    Button mWithdrawBtn;

    private WithdrawPresenter presenter;

    /**
     * Decides what tapping the card row opens. 0, the default until the card list arrives and the
     * value after an empty list, leads to adding a card. 1, set after a non-empty list, leads to
     * picking one.
     */
    private int skipType;

    /**
     * Id of the card shown in the row. It comes from the first fetched card or from the card
     * picked under request 300, and is sent along with a withdrawal.
     */
    private String cardid;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        initWindow(R.color.white);
    }

    @Override
    protected void initView() {
        mTopTitleView.setActivity(this);

        mCardBtn.setOnClickListener(this);
        mWithdrawBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        presenter = new WithdrawPresenter(this);
        presenter.attachView(this);
        presenter.getBankCardData(SharedPreUtils.getString("TOKEN", ""));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stv_card:
                if (skipType == 0) {
                    // Request 200 makes onActivityResult refetch the card list, which then flips
                    // skipType to 1 if a card now exists.
                    startActivityForResult(new Intent(WithdrawActivity.this, AddBankCardActivity.class), 200);
                } else if (skipType == 1) {
                    Intent intent = new Intent(WithdrawActivity.this, BankCardActivity.class);
                    // The card list opens with type 0. A pick comes back under request 300 with
                    // cardid, cardnumber and title extras.
                    intent.putExtra("type", 0);
                    startActivityForResult(intent, 300);
                }
                break;
            case R.id.btn_withdraw:
                // This button only shows a toast saying the feature is not open yet.
                UIUtils.showToastSafe("暂未开通此功能，请耐心等待");
                break;
            default:
                break;
        }
    }

    private void withdrawDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTileCancle(false);
        builder.setMessage("确认提现到此银行卡？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The loading view is shown before the request goes out. The amount is read
                // straight from the text view, and the token defaults to an empty string when none
                // is stored.
                showLoadingView();
                presenter.withdraw(SharedPreUtils.getString("TOKEN", ""), mMoneyView.getText().toString(), cardid);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create();
        // Outside taps don't close the dialog, so only its two buttons can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onSucceed(List<BankCardBean> data) {
        // Only the first card of the list is shown and kept. An empty result arrives through
        // onSucceedEmpty instead.
        skipType = 1;
        cardid = data.get(0).cardid;
        mCardBtn.setLeftString(data.get(0).cardnumber);
        mCardBtn.setRightString(data.get(0).title);
    }

    @Override
    public void onSucceedEmpty() {
        skipType = 0;
        mCardBtn.setLeftString("请先绑定银行卡");
    }

    @Override
    public void delBankSucceed() {

    }

    @Override
    public void withdraw() {
        UIUtils.showToastSafe("提现成功");
    }

    @Override
    public void onError() {
        UIUtils.showToastSafe("网络连接异常，请检查网络连接");
    }

    @Override
    public void showToast(String msg) {
        UIUtils.showToastSafe(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches whatever the resultCode or data, so leaving the add screen without adding
        // still reloads the same list.
        if(requestCode == 200){
            presenter.getBankCardData(SharedPreUtils.getString("TOKEN", ""));
        }else if (requestCode == 300 && data != null){
            // Without data, for example when the user backs out, the current card stays as it was.
            cardid = data.getStringExtra("cardid");
            mCardBtn.setLeftString(data.getStringExtra("cardnumber"));
            mCardBtn.setRightString(data.getStringExtra("title"));
        }
    }
}
