/*
 * Shows a paged list of notifications of one of two kinds, chosen by the "message_type" intent
 * extra: type 2 uses the service-message adapter and presenter calls, and any other value uses the
 * activity-message ones. initData reads the type, creates the presenter and requests page 1. The
 * presenter answers through the MessageView callbacks, which parse the JSON into MessageListBean
 * and then either replace the list (first page, refresh, reload) or append to it (load-more).
 * PAGE_SIZE is the state these callbacks share: first-page requests reset it to 1, load-more asks
 * for PAGE_SIZE + 1, and it advances only when a non-empty page is appended. Tapping a row opens
 * ServerMessageDetailsActivity for service messages and WebCommonActivity for the others.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.adapter.ActivityMessageAdapter;
import com.calnovo.huoyoyo.adapter.ServerMessageAdapter;
import com.calnovo.huoyoyo.application.loadsir.EmptyCallback;
import com.calnovo.huoyoyo.application.loadsir.ErrorCallback;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.bean.MessageListBean;
import com.calnovo.huoyoyo.feature.presenter.MessagePresenter;
import com.calnovo.huoyoyo.feature.view.MessageView;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class ServerMessageActivity extends BaseActivity implements MessageView<JsonObject>, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;
    @BindView(R.id.swipe_target)
    RecyclerView mListView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLayout;
    /**
     * Adapter for type 2 (service messages); activityMessageAdapter serves every other type, and
     * only one of the two is attached to the list.
     */
    private ServerMessageAdapter mAdapter;
    private ActivityMessageAdapter activityMessageAdapter;
    private MessagePresenter presenter;
    /**
     * Per the comment in initData, 2 means service and 1 means activity notifications; a missing
     * extra gives -1, which takes the non-2 branches everywhere.
     */
    private int message_type;
    /**
     * Page counter: the last page shown. It is reset to 1 by initData, reload and onRefresh; each
     * load-more asks for the next page and advances it only when that page arrives.
     */
    private int PAGE_SIZE;
    /**
     * Holds the last load-more page of service messages and is overwritten by each one; the
     * activity path keeps its page in a local instead.
     */
    private MessageListBean serverMessageData;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_message);
        if (message_type == 2) {
            setLoadSir("服务通知");
        } else {
            setLoadSir("消息通知");
        }
        initWindow(R.color.color_white);
    }


    /**
     * Both adapters are built with no rows and get the same load-more and click listeners. The
     * callbacks below always write to the adapter of their own kind, so only the attached one
     * shows anything.
     */
    @Override
    public void initView() {
        TextView mCenterTextView = mTopTitleView.getTitleView();
        if (message_type == 2) {
            mCenterTextView.setText("服务通知");
        } else {
            mCenterTextView.setText("消息通知");
        }
        mTopTitleView.setActivity(this);
        mSwipeToLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mListView.setLayoutManager(layoutManager);
        mAdapter = new ServerMessageAdapter(R.layout.item_server_message_adapter, null);
        activityMessageAdapter = new ActivityMessageAdapter(R.layout.item_activity_message_adapter, null);
        mAdapter.setOnLoadMoreListener(this);
        activityMessageAdapter.setOnLoadMoreListener(this);
        if (message_type == 2) {
            mListView.setAdapter(mAdapter);
        } else {
            mListView.setAdapter(activityMessageAdapter);
        }
        // One click listener serves both adapters; each row is read from the clicked adapter's data.
        BaseQuickAdapter.OnItemClickListener listener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (message_type == 2) {
                    Intent intent = new Intent(ServerMessageActivity.this, ServerMessageDetailsActivity.class);
                    // ServerMessageDetailsActivity reads these two extras with getStringExtra and
                    // passes them to its presenter.
                    intent.putExtra("messageid", mAdapter.getData().get(position).messageid);
                    intent.putExtra("pushid", mAdapter.getData().get(position).pushid);
                    UIUtils.startActivity(intent);
                } else {
                    Intent intent = new Intent(ServerMessageActivity.this, WebCommonActivity.class);
                    intent.putExtra("genre", 0);
                    // The raw BaseQuickAdapter hands back rows as Object, hence the cast; the
                    // row's httpurl is the page WebCommonActivity opens.
                    intent.putExtra("url", ((MessageListBean) adapter.getData().get(position)).httpurl);
                    UIUtils.startActivity(intent);
                }
            }
        };
        mAdapter.setOnItemClickListener(listener);
        activityMessageAdapter.setOnItemClickListener(listener);

    }

    @Override
    public void initData() {
        message_type = getIntent().getIntExtra("message_type", -1);
        presenter = new MessagePresenter(this);
        presenter.attachView(this);
        PAGE_SIZE = 1;
        //服务通知列表，1代表活动通知，2代表服务通知
        if (message_type == 2) {
            // Arguments are the stored token (an empty string if none is saved), the kind code, 0
            // and the page number.
            presenter.serverMessageData(SharedPreUtils.getString("TOKEN", ""), 2, 0, PAGE_SIZE);
        } else {
            presenter.activityMessage(SharedPreUtils.getString("TOKEN", ""), 1, 0, PAGE_SIZE);
        }


    }

    /**
     * Restarts from page 1 exactly as initData does; the answer replaces the list through
     * getServerMessage or getActivityMessage.
     */
    @Override
    public void reload(View v) {
        //请求重新加载数据
        PAGE_SIZE = 1;
        if (message_type == 2) {
            presenter.serverMessageData(SharedPreUtils.getString("TOKEN", ""), 2, 0, PAGE_SIZE);
        } else {
            presenter.activityMessage(SharedPreUtils.getString("TOKEN", ""), 1, 0, PAGE_SIZE);
        }
    }

    @Override
    public void getServerMessage(JsonObject object) {
        // Ends the pull-to-refresh spinner if this first page came from onRefresh.
        if (mSwipeToLayout.isRefreshing()) {
            mSwipeToLayout.setRefreshing(false);
        }
        MessageListBean messageListBean = JsonUtil.getProjects(object.toString(), MessageListBean.class);
        // An empty first page switches the whole screen to the LoadSir empty state instead of
        // showing an empty list, and setNewData is skipped.
        if (messageListBean.results.size() <= 0) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showSuccess();
            // setNewData replaces every row, so a refresh drops appended pages, which matches
            // PAGE_SIZE being reset to 1.
            mAdapter.setNewData(messageListBean.results);
        }

    }

    /**
     * Same flow as getServerMessage, applied to the activity-message adapter.
     */
    @Override
    public void getActivityMessage(JsonObject object) {
        if (mSwipeToLayout.isRefreshing()) {
            mSwipeToLayout.setRefreshing(false);
        }
        MessageListBean messageListBean = JsonUtil.getProjects(object.toString(), MessageListBean.class);
        if (messageListBean.results.size() <= 0) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showSuccess();
            activityMessageAdapter.setNewData(messageListBean.results);
        }

    }

    /**
     * Pull-to-refresh handler; the spinner is turned off by the first-page callbacks when the
     * answer arrives.
     */
    @Override
    public void onRefresh() {
        PAGE_SIZE = 1;
        if (message_type == 2) {
            presenter.serverMessageData(SharedPreUtils.getString("TOKEN", ""), 2, 0, PAGE_SIZE);
        } else {
            presenter.activityMessage(SharedPreUtils.getString("TOKEN", ""), 1, 0, PAGE_SIZE);
        }
    }

    @Override
    public void showToast(String msg) {
        UIUtils.showToastSafe(msg);
        // Every toast from the presenter also puts the shown list's load-more footer into its
        // failed state.
        (message_type == 2 ? mAdapter : activityMessageAdapter).loadMoreFail();
    }

    /**
     * Covers the content with the LoadSir error state; the list adapters are left unchanged.
     */
    @Override
    public void onError() {
        loadService.showCallback(ErrorCallback.class);
    }

    /**
     * Example: after the first page PAGE_SIZE is 1, so this asks for page 2; if page 2 has rows,
     * PAGE_SIZE becomes 2 and the next request asks for page 3.
     */
    @Override
    public void onLoadMoreRequested() {
        if (message_type == 2) {
            // The counter is not advanced here, so a retry after a failure asks for the same page.
            presenter.serverMoreMessageData(SharedPreUtils.getString("TOKEN", ""), 2, 0, PAGE_SIZE + 1);
        } else {
            presenter.activityMoreMessage(SharedPreUtils.getString("TOKEN", ""), 1, 0, PAGE_SIZE + 1);
        }
    }

    @Override
    public void getMoreServerMessage(JsonObject object) {
        serverMessageData = JsonUtil.getProjects(object.toString(), MessageListBean.class);
        if (serverMessageData.results.size() <= 0) {
            // An empty page tells the adapter there is nothing more to load, and the counter stays
            // where it is.
            mAdapter.loadMoreEnd();
        } else {
            // Advancing before the next request makes the following load-more ask for the page
            // after this one.
            PAGE_SIZE++;
            mAdapter.addData(serverMessageData.results);
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Same append logic as getMoreServerMessage, for the activity-message adapter.
     */
    @Override
    public void getMoreActivityMessage(JsonObject object) {
        MessageListBean more = JsonUtil.getProjects(object.toString(), MessageListBean.class);
        if (more.results.size() <= 0) {
            activityMessageAdapter.loadMoreEnd();
        } else {
            PAGE_SIZE++;
            activityMessageAdapter.addData(more.results);
            activityMessageAdapter.loadMoreComplete();
        }
    }
}
