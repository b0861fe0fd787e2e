/*
 * Shows a paged feed of posts with pull-to-refresh, and lets the user like a post, comment on it
 * and open its images. initData creates the presenter and asks it for the first page. The
 * presenter answers through onSucceed, onMoreSucceed, onError or onFailure, which fill the adapter
 * and switch the LoadService state. A like or comment click from the adapter stores the row
 * position and post in fields, and the later onLikeSucceed or onCommentSucceed callback updates
 * that stored row. initData must run before any refresh, load-more or send, because each of these
 * uses the presenter it creates.
 */
package com.calnovo.huoyoyo.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.kingja.loadsir.core.LoadService;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.adapter.DynamicAdapter;
import com.calnovo.huoyoyo.application.loadsir.EmptyCallback;
import com.calnovo.huoyoyo.application.loadsir.ErrorCallback;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.base.BasePage;
import com.calnovo.huoyoyo.bean.AllDynamicBean;
import com.calnovo.huoyoyo.bean.DynamicBean;
import com.calnovo.huoyoyo.feature.activity.ImagePagerActivity;
import com.calnovo.huoyoyo.feature.activity.LoginActivity;
import com.calnovo.huoyoyo.feature.activity.MainActivity;
import com.calnovo.huoyoyo.feature.fragment.CircleFragment;
import com.calnovo.huoyoyo.feature.presenter.DynamicPresenter;
import com.calnovo.huoyoyo.feature.view.DynamicView;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.StringUtils;
import com.calnovo.huoyoyo.utils.UIUtils;

import java.io.Serializable;
import java.util.List;

/**
 * <p>Description：获取动态数据</p>
 */
public class DynamicPage extends BasePage implements DynamicView<JsonObject>,
        BaseQuickAdapter.RequestLoadMoreListener,
        DynamicAdapter.DynamicOnClickInterface, TextWatcher,
        View.OnClickListener, OnRefreshListener {

    /**
     * Page number, not a size. It starts at 1, each load-more asks for the page after it and
     * counts it once that page has arrived, and a refresh resets it to 1. The page size is the fixed 20 passed in onLoadMoreRequested.
     */
    private int PAGE_SIZE = 1;
    /**
     * Starts with no data, is filled by onSucceed and grows through onMoreSucceed.
     */
    private DynamicAdapter adapter;
    private LoadService loadService;
    /**
     * Created in initData; every network request on this page goes through it.
     */
    private DynamicPresenter presenter;
    public final int APPS_HEIGHT = 256;
    private int position; // 记录点赞、评论的动态所处位置
    private DynamicBean data; // 记录点赞、评论的动态
    /**
     * Holds the comment list last parsed in onCommentSucceed.
     */
    private List<DynamicBean.Commentlist> commentlist;
    private CircleFragment mFragment;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mDynamicView;
    @BindView(R.id.ll_comment)
    LinearLayout mCommentLayout; // 评论布局
    @BindView(R.id.et_comment)
    EditText mCommentView;
    @BindView(R.id.tv_send)
    TextView mSendBtn;
    @BindView(R.id.iv_loading)
    ImageView mLoadingView;
    @BindView(R.id.btn_emoticon)
    ImageView mEmoticonView;

    public DynamicPage(BaseActivity activity, CircleFragment fragment) {
        super(activity);
        this.mFragment = fragment;
    }

    @Override
    public View initLayout() {
        return UIUtils.inflate(R.layout.layout_dynamic_page);
    }

    @SuppressLint("NewApi")
    @Override
    protected void initView() {
        // 加载loading
        Glide.with(mActivity).load(R.mipmap.ic_loading).into(mLoadingView);

        mCommentView.addTextChangedListener(this);
        mSendBtn.setOnClickListener(this);
        mSwipeToLayout.setOnRefreshListener(this);
        mEmoticonView.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mDynamicView.setLayoutManager(manager);

        // The adapter starts empty; the first onSucceed supplies its list through setNewData.
        adapter = new DynamicAdapter(null);
        adapter.setOnClickInterface(this);
        // RecyclerView条目点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 打开软键盘就关闭软键盘显示
                if (mCommentLayout.getVisibility() == View.VISIBLE) {
                    mCommentLayout.setVisibility(View.GONE);
                    // 显示底部tab
                    ((MainActivity) mActivity).setButtomTab(true);
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mCommentLayout.getWindowToken(), 0);
                }
            }
        });
        // 动态列表状态监听
        mDynamicView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // 当不滚动时刷新列表
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Rebinds every row once scrolling stops; all other scroll states get the
                        // default handling.
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        super.onScrollStateChanged(recyclerView, newState);
                        break;
                }
            }
        });
        mDynamicView.setAdapter(adapter);
        // Registered after setAdapter; each time the list reaches its end, the adapter calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this);

        // 获取列表滑动状态
        mDynamicView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 滑动距离超出特定值且评论框显示时隐藏输入框
                if (Math.abs(dy) > 20 && mCommentLayout.getVisibility() == View.VISIBLE) {
                    mCommentLayout.setVisibility(View.GONE);
                    // 显示底部tab
                    ((MainActivity) mActivity).setButtomTab(true);
                    // 隐藏键盘
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mCommentLayout.getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * 获取动态数据
     */
    @Override
    public void initData(LoadService loadService) {
        // Resets paging and the stored row so that a page loaded again starts from page 1.
        PAGE_SIZE = 1;
        position = 0;
        this.loadService = loadService;
        presenter = new DynamicPresenter(mActivity);
        presenter.attachView(this);
        // The token comes from shared preferences and is an empty string when the user has not
        // logged in.
        presenter.getDynamicData(SharedPreUtils.getString("TOKEN", ""));
    }

    @Override
    public void onSucceed(JsonObject result) {
        // Stops the spinner in case this result answers a pull-to-refresh. setNewData then
        // replaces the whole list and drops any pages loaded before.
        mSwipeToLayout.setRefreshing(false);
        loadService.showSuccess();
        List<AllDynamicBean> list = presenter.installDynamicData(result);
        adapter.setNewData(list);
    }

    @Override
    public void onMoreSucceed(JsonObject object) {
        List<AllDynamicBean> list = presenter.installMoreDynamicData(object);
        // The counter moves on once a page has arrived, even when that page is empty. Starting
        // from 1, the first load-more asks for page 2; when it arrives PAGE_SIZE becomes 2, so the
        // next request asks for page 3. An empty page ends paging through loadMoreEnd.
        PAGE_SIZE++;
        if (list.size() > 0) {
            adapter.addData(list);
            adapter.loadMoreComplete();
        } else {
            // 加载完成
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // 上拉加载更多
        presenter.getDynamicMoreData(SharedPreUtils.getString("TOKEN", ""), PAGE_SIZE + 1, 20);
    }

    @Override
    public void showToast(String result) {
        UIUtils.showToastSafe(result);
        // Every toast from the presenter also marks the pending load-more as failed, so the footer
        // can offer a retry.
        adapter.loadMoreFail();
    }

    @Override
    public void onError() {
        mSwipeToLayout.setRefreshing(false);
        // A failed request replaces the page content with the error view.
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onFailure() {
        mSwipeToLayout.setRefreshing(false);
        // A failure shows the empty view instead of the error view.
        loadService.showCallback(EmptyCallback.class);
    }

    // 点赞、取消点赞
    @Override
    public void onLike(final int pos, DynamicBean dynamicBean) {
        // With no stored token, the user is sent to login with type 100 and no request is made.
        if (StringUtils.isEmpty(SharedPreUtils.getString("TOKEN", ""))) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("type", 100);
            UIUtils.startActivity(intent);
        } else {
            // Stored so that onLikeSucceed knows which row to update.
            position = pos;
            data = dynamicBean;
            // A post that is already liked sends "2"; any other post sends "1".
            if (dynamicBean.whetherlike) {
                presenter.onLike(SharedPreUtils.getString("TOKEN", ""), dynamicBean.dynamicid, "2");
            } else
                presenter.onLike(SharedPreUtils.getString("TOKEN", ""), dynamicBean.dynamicid, "1");
        }
    }

    // 评论动态
    @Override
    public void onComment(int pos, DynamicBean dynamicBean) {
        if (StringUtils.isEmpty(SharedPreUtils.getString("TOKEN", ""))) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("type", 100);
            UIUtils.startActivity(intent);
        } else {
            position = pos;
            data = dynamicBean;
            // Only opens the comment box and hides the tab. Sending happens in onClick, using the
            // post stored here.
            mCommentLayout.setVisibility(View.VISIBLE);
            // 隐藏底部tab
            ((MainActivity) mActivity).setButtomTab(false);
        }
    }

    // 查看大图
    @Override
    public void onShowPic(List<View> viewList, List<DynamicBean.ImgUrlList> imgUrlList, int position) {
        // Four parallel arrays, one entry per thumbnail in viewList order, carry each view's
        // on-screen left, top, height and width to ImagePagerActivity.
        final int[] left = new int[viewList.size()];
        final int[] top = new int[viewList.size()];
        final int[] height = new int[viewList.size()];
        final int[] width = new int[viewList.size()];
        final Intent intent = new Intent(mActivity, ImagePagerActivity.class);
        // The cast throws ClassCastException unless the list object itself is Serializable.
        intent.putExtra("images", (Serializable) imgUrlList);
        intent.putExtra("position", position);
        for (int i = 0; i < viewList.size(); i++) {
            int[] location = new int[2];
            viewList.get(i).getLocationOnScreen(location);
            left[i] = location[0];
            top[i] = location[1];
            height[i] = viewList.get(i).getHeight();
            width[i] = viewList.get(i).getWidth();
        }
        intent.putExtra("left", left);
        intent.putExtra("top", top);
        intent.putExtra("height", height);
        intent.putExtra("width", width);
        mActivity.startActivity(intent);
        // Uses a custom enter animation and no exit animation for this screen.
        mActivity.overridePendingTransition(R.anim.activity_enter_anim, 0);
    }

    // 点赞成功返回
    @Override
    public void onLikeSucceed(JsonObject object) {
        int code = JsonUtil.getMsgInt(object.toString(), "code");
        // Only code 100 counts as success. The flag is set to the opposite of the stored post's
        // flag, and the row is rebound with the payload "no_full" instead of a plain full rebind.
        if (code == 100) {
            adapter.getData().get(position).getData().whetherlike = !data.whetherlike;
            adapter.notifyItemChanged(position, "no_full");
        }
    }

    // 评论成功返回
    @Override
    public void onCommentSucceed(JsonObject object) {
        String resultsStr = JsonUtil.getMsg(object.toString(), "results");
        // The "results" field holds the post's complete comment list, which replaces the row's
        // list instead of being appended to it.
        commentlist = JsonUtil.getObjectList(resultsStr, DynamicBean.Commentlist.class);
        DynamicBean result = adapter.getData().get(position).getData();
        result.getCommentlist().clear();
        result.setCommentlist(commentlist);

        // Clearing the input makes afterTextChanged disable the send button again.
        mCommentView.setText("");
        mCommentLayout.setVisibility(View.GONE);
        // 显示底部tab
        ((MainActivity) mActivity).setButtomTab(true);
        adapter.notifyItemChanged(position, "no_full");
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mCommentLayout.getWindowToken(), 0);
    }

    @Override
    public void onDelCommentSucceed(JsonObject object) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The send button is enabled only while the input holds at least one character.
        if (s.length() > 0) mSendBtn.setEnabled(true);
        else mSendBtn.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // Sends the input text for the post stored by onComment; the two "0" arguments are
                // passed as they stand.
                presenter.sendDynamic(SharedPreUtils.getString("TOKEN", ""),
                        data.dynamicid, "0", "0", mCommentView.getText().toString());
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes back to page 1 and reloads the first page, which onSucceed then
        // uses to replace the list.
        PAGE_SIZE = 1;
        presenter.getDynamicData(SharedPreUtils.getString("TOKEN", ""));
    }
}
