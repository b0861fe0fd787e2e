/*
 * Fetches wallet records through WallRecordPresenter with the stored token. initData attaches the
 * presenter, shows the loading view and requests records with the "TOKEN" preference, or an empty
 * string if none is stored. The refresh button repeats that same request. Results come back
 * through the four WalletRecordView callbacks, which either replace the adapter's data or swap
 * layout visibility.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.adapter.WalletRecordAdapter;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.bean.WalletRecordBean;
import com.calnovo.huoyoyo.feature.presenter.WallRecordPresenter;
import com.calnovo.huoyoyo.feature.view.WalletRecordView;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.TopTitleView;

/**
 * Lists wallet records fetched with the stored token. Each result (records, empty, error or
 * message) shows exactly one of the list, error or empty layouts.
 */
public class WalletRecordActivity extends BaseActivity implements WalletRecordView<WalletRecordBean>, View.OnClickListener {

    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;
    @BindView(R.id.rl_record)
    RecyclerView mRecordListView;
    @BindView(R.id.rl_error)
    RelativeLayout mErrorLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout mEmptyLayout;
    @BindView(R.id.btn_refresh)
    SuperButton mRefreshBtn;

    /**
     * Created with null data in initView; onSuccess replaces its whole list on each result.
     */
    private WalletRecordAdapter adapter;
    private WallRecordPresenter presenter;


    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_record);
        initWindow(R.color.white);

    }

    @Override
    public void initData() {
        presenter = new WallRecordPresenter(this);
        presenter.attachView(this);
        showLoadingView();
        presenter.getRecordData(SharedPreUtils.getString("TOKEN", ""));
    }

    @Override
    protected void initView() {
        mTopTitleView.setActivity(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false);
        mRecordListView.setLayoutManager(manager);
        adapter = new WalletRecordAdapter(R.layout.item_wallet_record_adapter, null);
        mRecordListView.setAdapter(adapter);
        mRefreshBtn.setOnClickListener(this);
    }

    @Override
    public void onSuccess(WalletRecordBean bean) {
        // GONE is used here while the other callbacks use INVISIBLE, so the hidden error and empty
        // layouts take up no space beside the list.
        mRecordListView.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
        adapter.setNewData(bean.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEmptySuccess() {
        mRecordListView.setVisibility(View.INVISIBLE);
        mErrorLayout.setVisibility(View.INVISIBLE);
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String msg) {
        // A server message is shown as a toast and then handled like an empty result, not like an
        // error.
        UIUtils.showToastSafe(msg);
        mRecordListView.setVisibility(View.INVISIBLE);
        mErrorLayout.setVisibility(View.INVISIBLE);
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        // A failed request shows the error layout; the refresh button sends the same token request
        // again.
        mRecordListView.setVisibility(View.INVISIBLE);
        mErrorLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                showLoadingView();
                presenter.getRecordData(SharedPreUtils.getString("TOKEN", ""));
                break;
        }
    }
}
