/*
 * Shows one service notification's title, time and content. initData takes messageid and pushid
 * from the intent (ServerMessageActivity puts them there on a row click) and asks the presenter
 * for the details using the stored token. onMessageDetails reads the "results" object from the
 * response and fills the three text views. Errors switch the screen to the LoadSir error state,
 * and presenter messages are shown as toasts.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.application.loadsir.ErrorCallback;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.feature.presenter.ServerMessageDetailsPresenter;
import com.calnovo.huoyoyo.feature.view.ServerMessageDetailsView;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class ServerMessageDetailsActivity extends BaseActivity implements ServerMessageDetailsView<JsonObject> {

    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;
    private ServerMessageDetailsPresenter presenter;
    @BindView(R.id.tv_title_content)
    TextView mTitleView;
    @BindView(R.id.tv_time)
    TextView mTimeView;
    @BindView(R.id.tv_content)
    TextView mContentView;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_message_details);
        setLoadSir("消息详情");
        initWindow(R.color.color_white);
    }

    @Override
    protected void initView() {
        mTopTitleView.setActivity(this);
    }

    @Override
    public void initData() {
        // Either extra is null if the caller did not set it; the value is passed to the presenter
        // unchanged.
        String messageid = getIntent().getStringExtra("messageid");
        String pushid = getIntent().getStringExtra("pushid");
        presenter = new ServerMessageDetailsPresenter(this);
        presenter.attachView(this);
        presenter.getMessageDetails(SharedPreUtils.getString("TOKEN", ""), messageid, pushid);
    }

    @Override
    public void onMessageDetails(JsonObject object) {
        // Replaces any loading or error state before the texts are filled in.
        loadService.showSuccess();
        // results comes back as a JSON string, and title, create_date and content are each read
        // from it with a second getMsg call.
        String results = JsonUtil.getMsg(object.toString(), "results");
        mTitleView.setText(JsonUtil.getMsg(results, "title"));
        mTimeView.setText(JsonUtil.getMsg(results, "create_date"));
        mContentView.setText(JsonUtil.getMsg(results, "content"));
    }

    @Override
    public void onError() {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void showToast(String msg) {
        UIUtils.showToastSafe(msg);
    }
}
