/*
 * Shows a message hub with two rows, one for activity messages and one for service messages. Setup
 * wires the title bar and the row clicks. It then creates a MessagePresenter, attaches this
 * activity as its view, and requests both message lists using the stored token. getActivityMessage
 * and getServerMessage parse the JSON reply and put either a no-messages note or a red count under
 * the matching row. Tapping a row opens ServerMessageActivity with the same type number used in
 * the request: 1 for activity messages and 2 for service messages.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.bean.MessageListBean;
import com.calnovo.huoyoyo.feature.presenter.MessagePresenter;
import com.calnovo.huoyoyo.feature.view.MessageView;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class MessageActivity extends BaseActivity implements MessageView<JsonObject> , View.OnClickListener {

    @BindView(R.id.top_title) TopTitleView mTopTitleView;
    @BindView(R.id.stv_server) SuperTextView mServerMsgBtn;
    @BindView(R.id.stv_activity) SuperTextView mActivityMsgBtn;

    private MessagePresenter presenter;
    /**
     * Set to 0 in initData and sent as the last argument of both requests; nothing else in this
     * class changes it.
     */
    private int PAGE_SIZE;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initWindow(R.color.color_white);
    }


    @Override
    protected void initView() {
        mTopTitleView.setActivity(this);
        mServerMsgBtn.setOnClickListener(this);
        mActivityMsgBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        PAGE_SIZE = 0;
        presenter = new MessagePresenter(this);
        presenter.attachView(this);
        // The token falls back to an empty string when none is stored. The second argument (1
        // here, 2 below) matches the message_type extra that onClick sends for the same row.
        presenter.activityMessage(SharedPreUtils.getString("TOKEN", ""), 1, 1, PAGE_SIZE);
        presenter.serverMessageData(SharedPreUtils.getString("TOKEN", ""), 2, 1, PAGE_SIZE);
    }

    @Override
    public void onClick(View view) {
        // Clicks on views other than the two rows do nothing.
        switch (view.getId()) {
            case R.id.stv_server:
                Intent intent = new Intent(MessageActivity.this, ServerMessageActivity.class);
                intent.putExtra("message_type", 2);
                UIUtils.startActivity(intent);
                break;
            case R.id.stv_activity:
                Intent intent1 = new Intent(MessageActivity.this, ServerMessageActivity.class);
                intent1.putExtra("message_type", 1);
                UIUtils.startActivity(intent1);
                break;
        }
    }

    /**
     * 活动消息
     */
    @Override
    public void getActivityMessage(JsonObject object) {
        MessageListBean bean = JsonUtil.getProjects(object.toString(), MessageListBean.class);
        // The count is the size of the parsed results list, so a reply with no entries gets the
        // plain note. For example, 3 results render as three spaces and a bold red 3, followed by
        // the new-messages text.
        if (bean.results.size() <= 0) {
            mActivityMsgBtn.setLeftBottomString("暂无新消息");
        } else {
            Spanned spanned = Html.fromHtml("<strong><font color=#FF4B4B>   " + bean.results.size() + "</font></strong>条新消息");
            mActivityMsgBtn.setLeftBottomString(spanned);
        }
    }

    @Override
    public void getMoreActivityMessage(JsonObject object) {

    }

    /**
     * 服务消息
     */
    @Override
    public void getServerMessage(JsonObject object) {
        MessageListBean bean = JsonUtil.getProjects(object.toString(), MessageListBean.class);
        if (bean.results.size() <= 0) {
            mServerMsgBtn.setLeftBottomString("暂无新消息");
        } else {
            Spanned spanned = Html.fromHtml("<strong><font color=#FF4B4B>   " + bean.results.size() + "</font></strong>条新消息");
            mServerMsgBtn.setLeftBottomString(spanned);
        }
    }

    @Override
    public void getMoreServerMessage(JsonObject object) {

    }
}
