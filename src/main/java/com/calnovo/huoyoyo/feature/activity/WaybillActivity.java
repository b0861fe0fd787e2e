/*
 * Shows waybills in a swipe-to-refresh list with header rows. Pages are fetched through
 * WayvillPresenter with the token saved under "TOKEN", and the results come back through the
 * WayvillView callbacks. A page-0 result rebuilds the whole grouped list, while load-more results
 * are appended without grouping. Refresh, load-more and a returning details screen each reset the
 * page counter or the header flags before they request again.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.adapter.WaybillAdapter;
import com.calnovo.huoyoyo.application.loadsir.EmptyCallback;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.bean.AllWaybillBean;
import com.calnovo.huoyoyo.bean.WaybillBean;
import com.calnovo.huoyoyo.feature.presenter.WayvillPresenter;
import com.calnovo.huoyoyo.feature.view.WayvillView;
import com.calnovo.huoyoyo.log.MyLog;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.StringUtils;
import com.calnovo.huoyoyo.widgets.TopTitleView;

import java.util.ArrayList;
import java.util.List;

public class WaybillActivity extends BaseActivity implements WayvillView<JsonObject>, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private WaybillAdapter adapter;
    private WayvillPresenter presenter;
    /**
     * Rows handed to the adapter, with headers and items mixed; click positions are read against
     * this list.
     */
    private List<AllWaybillBean> mAdapterData;
    /**
     * These buckets are filled by isstate on each page-0 result and joined into mData in the order
     * in progress, over, cancelled.
     */
    private List<WaybillBean.WaybillList> mUnderwayData;
    private List<WaybillBean.WaybillList> mOverData;
    private List<WaybillBean.WaybillList> mCancelData;
    private List<WaybillBean.WaybillList> mData;
    /**
     * A page index, not a size: it is 0 for the first page, pre-incremented by each load-more
     * request and set back to 0 on refresh.
     */
    private int PAGE_SIZE = 0;
    /**
     * Set once the in-progress header has been added; while it stays true, a page-0 result adds no
     * such header.
     */
    private boolean isFirst;
    /**
     * Same guard for the ended header, which is shared by isstate 2 items and state 4 items.
     */
    private boolean isFirstMore;

    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLayout;

    /**
     * 订单列表视图
     */
    @BindView(R.id.swipe_target)
    RecyclerView mListView;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waybill);
        //Callback注册
        setLoadSir("我的运单");
        //沉浸式状态栏
        initWindow(R.color.white);
        // wayvillSucceed clears these lists unconditionally, so they must exist before the first
        // response arrives.
        mUnderwayData = new ArrayList<>();
        mOverData = new ArrayList<>();
        mCancelData = new ArrayList<>();
        mData = new ArrayList<>();
    }

    @Override
    protected void initView() {
        mTopTitleView.setActivity(this);
        mSwipeToLayout.setOnRefreshListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mListView.setLayoutManager(linearLayoutManager);
        //设置适配器
        adapter = new WaybillAdapter(R.layout.item_waybill_adapter, R.layout.item_waybill_title_adapter, null);
        // The adapter starts with no data; the first page-0 response supplies rows through
        // setNewData.
        mListView.setAdapter(adapter);
        //加载更多
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows are ignored; an item row opens the details screen with its id and
                // isstate under request code 200, which onActivityResult matches.
                if (!mAdapterData.get(position).isHeader) {
                    Intent intent = new Intent(WaybillActivity.this, WaybillDetailsActivity.class);
                    intent.putExtra("goods_driver_id", mAdapterData.get(position).t.goods_driver_id);
                    intent.putExtra("isstate", mAdapterData.get(position).t.isstate);
                    startActivityForResult(intent, 200);
                }
            }
        });
    }

    @Override
    public void initData() {
        mAdapterData = new ArrayList<>();
        presenter = new WayvillPresenter(this);
        presenter.attachView(this);
        // Page 0 goes through ordersListData and lands in wayvillSucceed; later pages use
        // ordersListMoreData and wayvillMoreSucceed.
        presenter.ordersListData(SharedPreUtils.getString("TOKEN", ""), 0);
    }

    @Override
    public void wayvillSucceed(JsonObject message) {
        MyLog.e("获取订单列表", message.toString());
        mSwipeToLayout.setRefreshing(false);
        // Every page-0 response rebuilds from scratch and drops any rows appended by load-more.
        mAdapterData.clear();
        mData.clear();
        mUnderwayData.clear();
        mOverData.clear();
        mCancelData.clear();
        // An empty or absent results field shows the empty-state page instead of the list.
        if (!StringUtils.isEmpty(JsonUtil.getMsg(message.toString(), "results"))) {
            loadService.showSuccess();
            WaybillBean waybillBean = JsonUtil.getProjects(message.toString(), WaybillBean.class);
            // Items with isstate 1, 2 or 3 keep response order within their bucket; any other
            // isstate value is left out.
            for (int i = 0; i < waybillBean.results.list.size(); i++) {
                if (waybillBean.results.list.get(i).isstate == 1) {
                    mOverData.add(waybillBean.results.list.get(i));
                } else if (waybillBean.results.list.get(i).isstate == 2) {
                    mCancelData.add(waybillBean.results.list.get(i));
                } else if (waybillBean.results.list.get(i).isstate == 3) {
                    mUnderwayData.add(waybillBean.results.list.get(i));
                }
            }
            mData.addAll(mUnderwayData);
            mData.addAll(mOverData);
            mData.addAll(mCancelData);
            // isstate 2 items always go under the ended header; the rest are placed by state, with
            // 2 or 3 under the in-progress header, 4 under the ended header, and any other state
            // dropped. Each header goes in only before its first item. Example: items (isstate 3,
            // state 2), (isstate 1, state 4), (isstate 2) give in-progress header, item, ended
            // header, item, item.
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).isstate == 2) {
                    if (!isFirstMore) {
                        mAdapterData.add(new AllWaybillBean(true, "已结束的运单"));
                        isFirstMore = true;
                    }
                    mAdapterData.add(new AllWaybillBean(mData.get(i)));
                } else {
                    if (mData.get(i).state == 2 || mData.get(i).state == 3) {
                        if (!isFirst) {
                            mAdapterData.add(new AllWaybillBean(true, "进行中的运单"));
                            isFirst = true;
                        }
                        mAdapterData.add(new AllWaybillBean(mData.get(i)));
                    } else if (mData.get(i).state == 4) {
                        if (!isFirstMore) {
                            mAdapterData.add(new AllWaybillBean(true, "已结束的运单"));
                            isFirstMore = true;
                        }
                        mAdapterData.add(new AllWaybillBean(mData.get(i)));
                    }
                }
            }
            adapter.setNewData(mAdapterData);
            // A page size of 10 is assumed: a page of 7 items ends loading, while a page of 10
            // lets the adapter ask for the next page.
            if (waybillBean.results.list.size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    @Override
    public void wayvillMoreSucceed(JsonObject message) {
        MyLog.e("获取订单列表加载更多", message.toString());
        mSwipeToLayout.setRefreshing(false);
        if (!StringUtils.isEmpty(JsonUtil.getMsg(message.toString(), "results"))) {
            WaybillBean waybillBean = JsonUtil.getProjects(message.toString(), WaybillBean.class);
            int size = waybillBean.results.list.size();
            for (int i = 0; i < size; i++) {
                // Appended as plain items in response order, without header rows or isstate
                // grouping.
                mAdapterData.add(new AllWaybillBean(waybillBean.results.list.get(i)));
            }
            adapter.setNewData(mAdapterData);
            if (waybillBean.results.list.size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            // An empty results field means there are no more pages.
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        // Restarts paging and re-enables both headers before the page-0 request rebuilds the list.
        PAGE_SIZE = 0;
        isFirst = false;
        isFirstMore = false;
        presenter.ordersListData(SharedPreUtils.getString("TOKEN", ""), 0);
        // The spinner is hidden right away, not only when wayvillSucceed runs.
        mSwipeToLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // wayvillMoreSucceed adds no headers, so clearing the flags here only affects the next
        // page-0 result.
        isFirst = false;
        isFirstMore = false;
        // The prefix increment means the first load-more asks for page 1.
        presenter.ordersListMoreData(SharedPreUtils.getString("TOKEN", ""), ++PAGE_SIZE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads page 0 only when the details request 200 comes back with result 200; like a
        // refresh, it restarts paging.
        if (requestCode == 200 && resultCode == 200) {
            PAGE_SIZE = 0;
            isFirst = false;
            isFirstMore = false;
            presenter.ordersListData(SharedPreUtils.getString("TOKEN", ""), 0);
        }
    }
}
