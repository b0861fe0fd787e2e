/*
 * Lists the user's bank cards using WithdrawPresenter with the stored TOKEN. Replies are routed to
 * exactly one of three views: list, empty or error. The "type" extra selects behaviour: choose
 * mode (0) returns the tapped card to the caller, and manage mode (any other value) offers
 * deletion. Adding a card, deleting one, or tapping refresh on the error view all end in a fresh
 * loadData.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.adapter.BankCardAdapter;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.bean.BankCardBean;
import com.calnovo.huoyoyo.feature.presenter.WithdrawPresenter;
import com.calnovo.huoyoyo.feature.view.WithdrawView;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.CustomDialog;
import com.calnovo.huoyoyo.widgets.TopTitleView;

import java.util.List;

/**
 * The user's bank cards. Extra "type": 1 manage (a tap on a card asks to delete it), 0 choose
 * (a tap returns cardid / title / cardnumber to the caller).
 */
public class BankCardActivity extends BaseActivity implements WithdrawView<BankCardBean>, View.OnClickListener {

    /**
     * These fields are bound by BaseActivity.setContentView before initData and initView run.
     */
    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;
    @BindView(R.id.rv_bank_card)
    RecyclerView mBankCardListView;
    @BindView(R.id.tv_add_bank_card)
    TextView mAddBankCardBtn;
    @BindView(R.id.rl_empty)
    RelativeLayout mEmptyLayout;
    @BindView(R.id.rl_error)
    RelativeLayout mErrorLayout;
    @BindView(R.id.btn_refresh)
    SuperButton mRefreshBtn;

    private int type;
    private WithdrawPresenter presenter;
    private BankCardAdapter mAdapter;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        initWindow(R.color.white);
    }

    @Override
    public void initData() {
        // A missing extra defaults to 1, which means manage mode.
        type = getIntent().getIntExtra("type", 1);
        presenter = new WithdrawPresenter(this);
        presenter.attachView(this);
        loadData();
    }

    @Override
    protected void initView() {
        mTopTitleView.setActivity(this);
        // Only choose mode changes the title. Manage mode keeps the layout's title.
        if (type == 0) {
            mTopTitleView.setTitle("选择银行卡");
        }
        // Starts with no data. onSucceed or onSucceedEmpty fills it.
        mAdapter = new BankCardAdapter(R.layout.item_bank_card_adapter, null);
        mBankCardListView.setLayoutManager(new LinearLayoutManager(this));
        mBankCardListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BankCardBean card = mAdapter.getData().get(position);
            if (type == 0) {
                // Returns the card's cardid, title and cardnumber as RESULT_OK, then closes.
                Intent intent = new Intent();
                intent.putExtra("cardid", card.cardid);
                intent.putExtra("title", card.title);
                intent.putExtra("cardnumber", card.cardnumber);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // In any mode other than 0, a tap asks to delete the card and does not return it.
                delDialog(card.cardid);
            }
        });
        mAddBankCardBtn.setOnClickListener(this);
        mRefreshBtn.setOnClickListener(this);
    }

    private void loadData() {
        // Without a stored TOKEN an empty string is sent.
        presenter.getBankCardData(SharedPreUtils.getString("TOKEN", ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_bank_card:
                // Request code 200 is checked in onActivityResult to reload the list.
                startActivityForResult(new Intent(this, AddBankCardActivity.class), 200);
                break;
            case R.id.btn_refresh:
                loadData();
                break;
        }
    }

    private void delDialog(final String cardid) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTileCancle(false);
        builder.setMessage("确认删除此银行卡？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The dialog is dismissed before the request. Success arrives in delBankSucceed,
                // which reloads the list.
                presenter.delBankCard(SharedPreUtils.getString("TOKEN", ""), cardid);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onSucceed(List<BankCardBean> data) {
        // The data is handed to the adapter as received.
        showLayout(mBankCardListView);
        mAdapter.setNewData(data);
    }

    @Override
    public void onSucceedEmpty() {
        showLayout(mEmptyLayout);
        // Clearing the adapter keeps cards from an earlier load from lingering if the list is
        // shown again.
        mAdapter.setNewData(null);
    }

    @Override
    public void delBankSucceed() {
        UIUtils.showToastSafe("删除成功");
        loadData();
    }

    @Override
    public void withdraw() {
    }

    @Override
    public void onError() {
        // Replaces BaseActivity's toast with the error view, whose refresh button calls loadData.
        showLayout(mErrorLayout);
    }

    /**
     * Shows one of list / empty / error.
     */
    private void showLayout(View shown) {
        // Example: showLayout(mEmptyLayout) makes the list GONE, the empty view VISIBLE and the
        // error view GONE.
        mBankCardListView.setVisibility(shown == mBankCardListView ? View.VISIBLE : View.GONE);
        mEmptyLayout.setVisibility(shown == mEmptyLayout ? View.VISIBLE : View.GONE);
        mErrorLayout.setVisibility(shown == mErrorLayout ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddBankCardActivity returns no result: reload after any return.
        if (requestCode == 200) {
            loadData();
        }
    }
}
