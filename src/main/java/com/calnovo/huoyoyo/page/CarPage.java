/*
 * Shows a paged list of cars in a swipe-to-refresh recycler view, driving CarPagePresenter and
 * taking its results through the CarPageView callbacks. initData stores type and genre and
 * requests page 1; refresh and reload repeat that with the stored values, while load-more requests
 * PAGE_SIZE + 1. onCarListSucceed replaces the rows or shows the empty state, and
 * onMoreListSucceed appends rows and ends paging on a short page. LoadSir switches the page
 * between loading, empty, error and content views. When type is not 1, rows get a right-swipe
 * delete item whose result is applied in delSucceed.
 */
package com.calnovo.huoyoyo.page;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.adapter.CarPageAdapter;
import com.calnovo.huoyoyo.application.loadsir.EmptyCallback;
import com.calnovo.huoyoyo.application.loadsir.ErrorCallback;
import com.calnovo.huoyoyo.application.loadsir.LoadingCallback;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.base.BasePage;
import com.calnovo.huoyoyo.bean.CarListDataBean;
import com.calnovo.huoyoyo.feature.activity.CarDetailsActivity;
import com.calnovo.huoyoyo.feature.activity.CarListActivity;
import com.calnovo.huoyoyo.feature.presenter.CarPagePresenter;
import com.calnovo.huoyoyo.feature.view.CarPageView;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.UIUtils;

/**
 * 车辆的pager
 */

public class CarPage extends BasePage implements CarPageView<JsonObject>, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLayout;
    @BindView(R.id.swipe_target)
    SwipeMenuRecyclerView mContentListView;
    private CarPageAdapter mAdapter;
    /**
     * type and genre are the filters set by initData and reused by refresh, reload, load-more and
     * delete. position counts the menu-creation calls made while type is not 1 and is only ever
     * incremented. adapterPosition holds the row whose delete is waiting for the server's reply.
     */
    private int type, genre, position = 0, adapterPosition;
    /**
     * The presenter is attached to this page in the constructor, so its results come back through
     * the view callbacks below.
     */
    private final CarPagePresenter presenter;
    /**
     * Holds the page number, not the size; each page is 10 rows. A first load, refresh or reload
     * resets it to 1; load-more asks for the next page and counts it only once it has arrived, so a
     * failed load-more asks for the same page again.
     */
    private int PAGE_SIZE = 1;
    private LoadService loadService;

    public CarPage(BaseActivity activity) {
        super(activity);
        presenter = new CarPagePresenter(mActivity);
        presenter.attachView(this);
    }

    @Override
    public View initLayout() {
        View view = UIUtils.inflate(R.layout.layout_car_page);
        // LoadSir wraps the inflated layout with loading as the default state, so the page shows
        // loading until the first result or error switches it.
        loadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .setDefaultCallback(LoadingCallback.class)
                .build()

                .register(view, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadService.showCallback(LoadingCallback.class);
                        // Reload always fetches page 1 with the stored type and genre.
                        PAGE_SIZE = 1;
                        presenter.getCarListData(SharedPreUtils.getString("TOKEN", ""), String.valueOf(type), String.valueOf(genre), String.valueOf(1), String.valueOf(10));
                    }
                });
        // The wrapper layout is returned rather than the inflated view, so the loading, empty and
        // error views can take the content's place.
        return loadService.getLoadLayout();
    }
    @Override
    protected void initView() {
        // The adapter starts with no rows; setNewData fills it once page 1 arrives.
        mAdapter = new CarPageAdapter(R.layout.adapter_car_page, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mContentListView.setLayoutManager(layoutManager);
        mSwipeToLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mContentListView);
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem item =
                        new SwipeMenuItem(mActivity).setBackgroundColor(mActivity.getResources().getColor(R.color.color_me_red)).setText("删除").setTextColor(Color.WHITE).setWidth(UIUtils.dip2px(100)).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                // Lists with type 1 get no delete item. Otherwise a call adds the item only while
                // the running count is below the current row count. For example, with 3 rows
                // loaded, the first three calls add it and later calls do not, because position
                // keeps growing and is not reset on refresh.
                if (type != 1) {
                    if (position < mAdapter.getData().size())
                        rightMenu.addMenuItem(item);
                    position++;
                }
            }
        };
        mContentListView.setSwipeMenuCreator(mSwipeMenuCreator);
        mContentListView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu is closed before the delete request is sent.
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection();

                int adapterPosition = menuBridge.getAdapterPosition();

                // -1: item of the right-side menu
                if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                    // The row index is stored so that delSucceed removes the same row after the
                    // server replies.
                    CarPage.this.adapterPosition = adapterPosition;
                    presenter.delInfo(SharedPreUtils.getString("TOKEN", ""), type, mAdapter.getData().get(adapterPosition).idid);
                }

            }
        });
        mContentListView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows with both del_flag and flag equal to 1 open the details screen; any
                // other row only shows a toast.
                if (mAdapter.getData().get(position).del_flag == 1 && mAdapter.getData().get(position).flag == 1) {
                    // The details screen is started from the hosting activity, cast to
                    // CarListActivity, with request code 200, so the result goes to that activity
                    // and this page must be hosted by it.
                    Intent intent = new Intent(mActivity, CarDetailsActivity.class);
                    intent.putExtra("carid", mAdapter.getData().get(position).carid);
                    intent.putExtra("genre", genre);
                    ((CarListActivity) mActivity).startActivityForResult(intent, 200);
                } else {
                    UIUtils.showToastSafe("该车已下架");
                }

            }
        });
    }

    @Override
    public void initData(int type, int carKind) {
        // The filters are stored for later refreshes, and paging restarts at page 1 with 10 rows
        // per page.
        genre = carKind;
        this.type = type;
        PAGE_SIZE = 1;
        presenter.getCarListData(SharedPreUtils.getString("TOKEN", ""), String.valueOf(type), String.valueOf(carKind), String.valueOf(1), String.valueOf(10));
    }

    @Override
    public void onRefresh() {
        PAGE_SIZE = 1;
        presenter.getCarListData(SharedPreUtils.getString("TOKEN", ""), String.valueOf(type), String.valueOf(genre), String.valueOf(1), String.valueOf(10));
    }


    @Override
    public void onCarListSucceed(JsonObject data) {
        // This stops the pull-to-refresh spinner after both a first load and a refresh.
        mSwipeToLayout.setRefreshing(false);
        CarListDataBean carList = JsonUtil.getProjects(data.toString(), CarListDataBean.class);
        // A non-empty page replaces all rows, with the car type set before the data so the rows
        // bind with the current genre. An empty page shows the empty view and leaves the adapter's
        // old rows in place.
        if (carList.results.size() > 0) {
            loadService.showSuccess();
            mAdapter.setCarType(genre);
            mAdapter.setNewData(carList.results);
        } else
            loadService.showCallback(EmptyCallback.class);
    }

    @Override
    public void showToast(String msg) {
        // This handles a failed request: it stops refreshing and marks load-more as failed,
        // leaving PAGE_SIZE unchanged so a retry asks for the same page.
        mSwipeToLayout.setRefreshing(false);
        mAdapter.loadMoreFail();
        UIUtils.showToastSafe(msg);
    }

    @Override
    public void onError() {
        mSwipeToLayout.setRefreshing(false);
        // The error view's reload listener fetches page 1 again.
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onLoadMoreRequested() {

        // Asks for the next page; the page number advances only when it arrives.
        presenter.getMoreCarListData(SharedPreUtils.getString("TOKEN", ""), String.valueOf(type), String.valueOf(genre), String.valueOf(PAGE_SIZE + 1), String.valueOf(10));
    }

    @Override
    public void onMoreListSucceed(JsonObject data) {
        CarListDataBean carList = JsonUtil.getProjects(data.toString(), CarListDataBean.class);

        if (carList.results.size() > 0) {
            // Example: with PAGE_SIZE at 1, page 2 is requested. If it returns 10 rows, PAGE_SIZE
            // becomes 2 and more can load. If the following page 3 returns 4 rows, PAGE_SIZE
            // becomes 3 and paging ends.
            PAGE_SIZE++;
            mAdapter.addData(carList.results);
            // a page shorter than the requested size is the last one
            if (carList.results.size() < 10) {
                mAdapter.loadMoreEnd();
            } else
                mAdapter.loadMoreComplete();
        } else
            mAdapter.loadMoreEnd();
    }

    @Override
    public void delSucceed(JsonObject result) {

        // The row is removed by looking up its object at the stored index; the server has already
        // confirmed the delete.
        mAdapter.getData().remove(mAdapter.getData().get(adapterPosition));
        if (mAdapter.getData().size() <= 0) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            // With 10 or fewer rows left the whole list is redrawn; above that, only the removed
            // row is notified.
            if (mAdapter.getData().size() <= 10) {
                mAdapter.notifyDataSetChanged();
            } else
                mAdapter.notifyItemRemoved(adapterPosition);
        }
    }
}
