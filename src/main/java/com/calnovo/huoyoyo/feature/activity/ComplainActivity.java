/*
 * Lets a user file a complaint about another user. It loads a list of reasons through the
 * presenter, lets exactly one reason be marked, and submits it with a description. initData reads
 * the target user id and requests the list, and onComplainListSucceed fills the adapter and
 * switches the load view to success. Tapping submit checks that the description has at least 10
 * characters. It then sends the token, target user id, chosen reason id and text, and a success
 * reply closes the screen. A load error swaps the page to the error callback view.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.adapter.ComplainAdapter;
import com.calnovo.huoyoyo.application.loadsir.ErrorCallback;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.bean.ComplainBean;
import com.calnovo.huoyoyo.feature.presenter.ComplainPresenter;
import com.calnovo.huoyoyo.feature.view.ComplainView;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class ComplainActivity extends BaseActivity implements ComplainView<JsonObject>,
        View.OnClickListener {
    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;
    @BindView(R.id.rv_complain)
    RecyclerView mComplainView;
    @BindView(R.id.et_desc_info)
    EditText mDescInfoView;
    @BindView(R.id.btn_submit)
    Button mSubmitBtn;


    private ComplainPresenter presenter;
    private ComplainAdapter mAdapter;
    private int b_userid;
    /**
     * b_id stays 0 until a reason is clicked. It then holds the id of the single reason marked
     * opt.
     */
    private int b_id;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        setLoadSir("投诉");
        initWindow(R.color.white);

    }

    @Override
    protected void initView() {
        mTopTitleView.setActivity(this);
        mSubmitBtn.setOnClickListener(this);
        // The adapter starts with no data. onComplainListSucceed replaces its list once the
        // reasons arrive.
        mAdapter = new ComplainAdapter(R.layout.adapter_complain_item, null);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        mComplainView.setLayoutManager(manager);
        mComplainView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This keeps single selection. Clicking an unmarked item marks it, unmarks the
                // rest and records its id, while clicking the marked one changes nothing. For
                // example, with B marked among A, B and C, clicking C leaves only C marked and
                // sets b_id to C's id.
                if (!mAdapter.getData().get(position).opt) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (i == position) {
                            mAdapter.getData().get(i).opt = true;
                            b_id = mAdapter.getData().get(i).id;
                        } else {
                            mAdapter.getData().get(i).opt = false;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void initData() {
        // The target user id is -1 when the extra is missing.
        b_userid = getIntent().getIntExtra("b_userid", -1);
        presenter = new ComplainPresenter(this);
        presenter.attachView(this);
        presenter.getComplainData("1");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            // The check counts characters of the raw text. Nine characters shows the toast, and
            // ten proceeds to submit.
            if (mDescInfoView.getText().toString().length() < 10) {
                UIUtils.showToastSafe("请输入不少于10个字的描述");
            } else {
                presenter.complaint(SharedPreUtils.getString("TOKEN", ""), b_userid,
                        b_id, mDescInfoView.getText().toString(), "1");
            }
        }
    }

    @Override
    public void onComplainListSucceed(JsonObject data) {
        loadService.showSuccess();
        // The JSON object is turned back into a string and parsed into ComplainBean. Its results
        // list becomes the adapter's data.
        ComplainBean complainBean = JsonUtil.getProjects(data.toString(), ComplainBean.class);
        mAdapter.setNewData(complainBean.results);
    }

    @Override
    public void onComplainSucceed(JsonObject data) {
        // A successful submission simply closes the screen. Any message is left to showToast.
        finish();
    }

    @Override
    public void showToast(String msg) {
        UIUtils.showToastSafe(msg);
    }

    @Override
    public void onError() {
        loadService.showCallback(ErrorCallback.class);
    }
}
