/*
 * Shows the logged-in user's own posts in a paged list with pull-to-refresh and load-more, and
 * lets the user like, comment on and delete them. Requests go through DynamicPresenter with the
 * stored TOKEN and a page number kept in PAGE_SIZE, and the results return through the DynamicView
 * callbacks. The adapter callbacks onLike, onComment and onDelComment first store the row's
 * position and DynamicBean in shared fields. The later presenter result or delete dialog then acts
 * on that stored row, so each result applies to whichever row was picked last. The comment bar
 * opens for one row and closes on a row tap, on a scroll of more than 20 pixels, or after a
 * comment is sent.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.adapter.MeDynamicAdapter;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.bean.AllDynamicBean;
import com.calnovo.huoyoyo.bean.DynamicBean;
import com.calnovo.huoyoyo.feature.presenter.DynamicPresenter;
import com.calnovo.huoyoyo.feature.view.DynamicView;
import com.calnovo.huoyoyo.popup.DelDynamicPopup;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.StringUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.CustomDialog;

import java.io.Serializable;
import java.util.List;

public class MeDynamicActivity extends BaseActivity implements DynamicView<JsonObject>, View.OnClickListener, OnRefreshListener,
        MeDynamicAdapter.DynamicOnClickInterface, BaseQuickAdapter.RequestLoadMoreListener, TextWatcher {
    @BindView(R.id.iv_back)
    ImageView mBackBtn;
    @BindView(R.id.send_dynamic)
    TextView mSendDynamicBtn;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mDynamicView;

    @BindView(R.id.ll_comment)
    LinearLayout mCommentLayout;
    @BindView(R.id.et_comment)
    EditText mCommentView;
    @BindView(R.id.tv_send)
    TextView mSendBtn;
    private DynamicPresenter presenter;
    private MeDynamicAdapter adapter;
    /**
     * Holds the page number sent to the server, not a size. It is reset to 1 for full reloads and
     * raised by one before each load-more request, so after page 1 the next request asks for "2".
     */
    private int PAGE_SIZE = 1;
    /**
     * Row picked by the latest like, comment or delete action, read back when the presenter
     * answers.
     */
    private int position;
    private List<DynamicBean.Commentlist> commentlist;
    private DynamicBean data;
    /**
     * Built on first delete tap and reused after that.
     */
    private DelDynamicPopup popup;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_dynamic);
        setLoadSir("我的相册");
        initWindow(R.color.color_white);

    }

    @Override
    protected void initView() {

        mBackBtn.setOnClickListener(this);
        mSendDynamicBtn.setOnClickListener(this);
        mSwipeToLayout.setOnRefreshListener(this);
        mCommentView.addTextChangedListener(this);
        mSendBtn.setOnClickListener(this);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mDynamicView.setLayoutManager(layoutManager);
        // Starts without data; onSucceed fills it.
        adapter = new MeDynamicAdapter(null);
        adapter.setOnClickInterface(this);
        // Redraws all rows once scrolling stops, and skips full refreshes while the list moves.
        mDynamicView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.notifyDataSetChanged();
                }
                else {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            }
        });

        mDynamicView.setAdapter(adapter);
        // A row tap only closes the comment bar and keyboard when the bar is open; otherwise it
        // does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mCommentLayout.getVisibility() == View.VISIBLE) {
                    mCommentLayout.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mCommentLayout.getWindowToken(), 0);
                }
            }
        });
        adapter.setOnLoadMoreListener(this);


        // Moving more than 20 pixels either way closes the comment bar and keyboard; smaller moves
        // leave it open.
        mDynamicView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (Math.abs(dy) > 20 && mCommentLayout.getVisibility() == View.VISIBLE) {
                    mCommentLayout.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mCommentLayout.getWindowToken(), 0);
                }
            }
        });
    }

    @Override
    public void initData() {

        presenter = new DynamicPresenter(this);
        presenter.attachView(this);
        PAGE_SIZE = 1;
        // The first page is always page 1.
        presenter.getMeDynamicData(SharedPreUtils.getString("TOKEN", ""), String.valueOf(PAGE_SIZE));
    }

    @Override
    public void onSucceed(JsonObject jsonObject) {
        // Stops the pull-to-refresh spinner when this load came from a refresh.
        if (mSwipeToLayout.isRefreshing()) {
            mSwipeToLayout.setRefreshing(false);
        }
        loadService.showSuccess();
        List<AllDynamicBean> dynamicBeanList = presenter.installDynamicData(jsonObject);
        // setNewData replaces the whole list, so refreshes and reloads never append.
        adapter.setNewData(dynamicBeanList);
        // More than 20 rows keeps load-more on; 20 or fewer ends it. Example: 15 rows calls
        // loadMoreEnd, so no further page is requested.
        if (dynamicBeanList.size() > 20) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }

    }

    @Override
    public void onMoreSucceed(JsonObject jsonObject) {
        List<AllDynamicBean> dynamicBeanList = presenter.installMoreDynamicData(jsonObject);
        // An empty page ends load-more; otherwise the rows are appended and more can be requested.
        if (dynamicBeanList.size() > 0) {
            adapter.addData(dynamicBeanList);
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }

    }

    @Override
    public void onLikeSucceed(JsonObject jsonObject) {
        int code = JsonUtil.getMsgInt(jsonObject.toString(), "code");
        // Only response code 100 changes the row; any other code leaves it as it was.
        if (code == 100) {
            DynamicBean data = adapter.getData().get(position).getData();
            // The new state is the opposite of this.data saved by onLike, and it is applied to the
            // row taken from the adapter. Example: unliked with praise 3 becomes liked with praise
            // 4.
            data.whetherlike = !this.data.whetherlike;
            if (data.whetherlike) {
                data.praise += 1;
            } else {
                data.praise -= 1;
            }
            // Passes the payload "no_full" with the change of this single row.
            adapter.notifyItemChanged(position, "no_full");
        }

    }

    @Override
    public void onCommentSucceed(JsonObject jsonObject) {
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mCommentLayout.getWindowToken(), 0);
        // The reply carries the post's whole comment list, which replaces the row's list instead
        // of being appended.
        String results = JsonUtil.getMsg(jsonObject.toString(), "results");
        commentlist = JsonUtil.getObjectList(results, DynamicBean.Commentlist.class);
        DynamicBean data = adapter.getData().get(position).getData();
        data.getCommentlist().clear();
        data.setCommentlist(commentlist);
        // Clearing the text runs afterTextChanged, which disables the send button again.
        mCommentView.setText("");
        mCommentLayout.setVisibility(View.GONE);
        adapter.notifyItemChanged(position, "no_full");

    }

    @Override
    public void onDelCommentSucceed(JsonObject jsonObject) {
        // With more than 5 rows the deleted row is removed locally; with 5 or fewer page 1 is
        // fetched again. Example: 3 rows triggers a reload.
        if (adapter.getData().size() > 5) {
            adapter.getData().remove(position);
            adapter.notifyItemRemoved(position);
        } else {

            PAGE_SIZE = 1;
            presenter.getMeDynamicData(SharedPreUtils.getString("TOKEN", ""), String.valueOf(PAGE_SIZE));
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.send_dynamic:

                // Request code 200 is matched in onActivityResult to reload the list after
                // posting.
                startActivityForResult(new Intent(getContext(), ReleaseDynamicActivity.class), 200);
                break;

            case R.id.tv_send:
                // Sends the typed text as a comment on the post stored by the last onComment.
                presenter.sendDynamic(SharedPreUtils.getString("TOKEN", ""), data.dynamicid, "0", "0", mCommentView.getText().toString());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code reloads, so a cancelled post also refreshes the list.
        if (requestCode == 200) {

            PAGE_SIZE = 1;
            presenter.getMeDynamicData(SharedPreUtils.getString("TOKEN", ""), String.valueOf(PAGE_SIZE));
        }
    }

    @Override
    public void onRefresh() {

        PAGE_SIZE = 1;
        presenter.getMeDynamicData(SharedPreUtils.getString("TOKEN", ""), String.valueOf(PAGE_SIZE));
    }

    @Override
    public void onLike(int position, DynamicBean data) {
        // Without a token, opens the login screen with extra type 100 instead of liking.
        if (!StringUtils.isEmpty(SharedPreUtils.getString("TOKEN", ""))) {
            this.position = position;
            this.data = data;
            // Sends "2" when the post is already liked and "1" when it is not.
            if (data.whetherlike) {
                presenter.onLike(SharedPreUtils.getString("TOKEN", ""), data.dynamicid, "2");
            } else {
                presenter.onLike(SharedPreUtils.getString("TOKEN", ""), data.dynamicid, "1");
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("type", 100);
            UIUtils.startActivity(intent);
        }
    }

    @Override
    public void onComment(int position, DynamicBean data) {
        // Without a token, opens login instead of showing the comment bar.
        if (!StringUtils.isEmpty(SharedPreUtils.getString("TOKEN", ""))) {
            this.position = position;
            this.data = data;
            mCommentLayout.setVisibility(View.VISIBLE);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("type", 100);
            UIUtils.startActivity(intent);
        }
    }

    @Override
    public void onDelComment(View view, int position, DynamicBean data) {
        this.position = position;
        this.data = data;
        if (popup == null) {
            popup = new DelDynamicPopup(this);

        }
        popup.showPop(view);
    }

    @Override
    public void onShowPic(List<View> views, List<DynamicBean.ImgUrlList> imgUrlList, int position) {
        // Four parallel arrays hold each thumbnail's screen position and size, where index i
        // matches views.get(i), and are passed to ImagePagerActivity with the images and tapped
        // position.
        int[] left = new int[views.size()];
        int[] top = new int[views.size()];
        int[] height = new int[views.size()];
        int[] width = new int[views.size()];
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("images", (Serializable) imgUrlList);
        intent.putExtra("position", position);
        for (int i = 0; i < views.size(); i++) {
            int[] loc = new int[2];
            views.get(i).getLocationOnScreen(loc);
            left[i] = loc[0];
            top[i] = loc[1];
            height[i] = views.get(i).getHeight();
            width[i] = views.get(i).getWidth();
        }
        intent.putExtra("left", left);
        intent.putExtra("top", top);
        intent.putExtra("height", height);
        intent.putExtra("width", width);

        startActivity(intent);
        // Zero animations replace the default window transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment: after page 1 this requests "2" and keeps 2 for the next call.
        presenter.getMeDynamicMoreData(SharedPreUtils.getString("TOKEN", ""), String.valueOf(++PAGE_SIZE));
    }

    /**
     * Asks for confirmation, then deletes the post stored by onDelComment; the result arrives in
     * onDelCommentSucceed.
     */
    public void delDynamic() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setTileCancle(false);
        builder.setMessage("您确认删除这条动态?");

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                presenter.delComment(SharedPreUtils.getString("TOKEN", ""), data.dynamicid);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        final CustomDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The send button is enabled only while the comment box holds text.
        if (editable.length() > 0) {
            mSendBtn.setEnabled(true);
        } else {
            mSendBtn.setEnabled(false);
        }
    }
}
