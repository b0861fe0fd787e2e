/*
 * Shows a paged list of vehicle records for one type and genre, loaded through a presenter that
 * calls back into the view methods here. initData reads type and genre from the launching intent
 * and requests page 1 with 10 rows. Pull-to-refresh and reload ask for page 1 again and replace
 * the list, while load-more appends later pages and counts them in PAGE_SIZE. The right swipe menu
 * on a row sends a delete request and stores the row position in a field, which delSucceed later
 * reads to drop that row.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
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
import com.calnovo.huoyoyo.bean.CarListDataBean;
import com.calnovo.huoyoyo.feature.presenter.CarPagePresenter;
import com.calnovo.huoyoyo.feature.view.CarPageView;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class IssueActivity extends BaseActivity implements CarPageView<JsonObject>,OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;

    @BindView(R.id.swipe_target)
    SwipeMenuRecyclerView mContentListView;                         //列表
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLayout;                                //swipe刷新布局

    private CarPageAdapter mAdapter;                                //车辆列表适配器

    /**
     * Sent as a string to the list requests and as an int to delInfo; the title is set only for 2
     * or 3, and it is -1 when the intent has no extra.
     */
    private int type;                                               //type  2 我的发布 ，3 我的咨询
    /**
     * Passed to the adapter on each full load and to the detail screen, as well as to every list
     * request.
     */
    private int genre;                                              //车辆类别
    /**
     * Written by the swipe menu listener just before delInfo and read by delSucceed to pick the
     * row to remove; a second delete sent before the first reply overwrites it.
     */
    private int adapterPosition;                                   //删除的项中的位置

    private CarPagePresenter presenter;
    /**
     * Holds the last loaded page number, not a size. onLoadMoreRequested asks for the page after
     * it, so the first load-more asks for page 2; a page counts once it has arrived.
     */
    private int PAGE_SIZE=1;                                        //页码

    /**
     * Counts calls to the swipe menu creator and is never reset here, so it counts menus built
     * rather than following a row index.
     */
    private int position=0 ;                                        //用于标记侧滑菜单项的索引

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue);

        //标题设置
        if (type==3){
            setLoadSir("我的咨询");
            mTopTitleView.getTitleView().setText("我的咨询");
        }else if (type==2){
            setLoadSir("我的发布");
            mTopTitleView.getTitleView().setText("我的发布");
        }

        initWindow(R.color.color_white);
    }

    @Override
    public void reload(View v) {
        // Shows the loading layout and restarts paging from page 1, the same request as onRefresh.
        loadService.showCallback(LoadingCallback.class);
        PAGE_SIZE=1;
        presenter.getCarListData(SharedPreUtils.getString("TOKEN", ""),String.valueOf(type), String.valueOf(genre),String.valueOf(1), String.valueOf(10));
    }

    @Override
    protected void initView() {
        //标题栏设置
        mTopTitleView.setActivity(IssueActivity.this);

        //车辆列表
        mAdapter = new CarPageAdapter(R.layout.adapter_car_page, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mContentListView.setLayoutManager(linearLayoutManager);
        mSwipeToLayout.setOnRefreshListener(this);
        // Passing the list view lets the adapter call onLoadMoreRequested as the end of this list
        // is reached.
        mAdapter.setOnLoadMoreListener(this,mContentListView);

        //侧滑菜单布局
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem delectItem=new SwipeMenuItem(IssueActivity.this)
                        .setBackgroundColor(getResources().getColor(R.color.color_me_red))
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(UIUtils.dip2px(100))
                        .setHeight(ActionBar.LayoutParams.MATCH_PARENT);
                // The delete item is added only while the call count is below the current row
                // count: with 3 rows, the calls with position 0, 1 and 2 get it, and a fourth call
                // gets an empty right menu unless more rows have arrived.
                if (position<mAdapter.getData().size()){
                    rightMenu.addMenuItem(delectItem);
                }
                position++;
            }
        };

        //设置侧滑菜单项
        mContentListView.setSwipeMenuCreator(swipeMenuCreator);

        //设置菜单项点击响应
        mContentListView.setSwipeMenuItemClickListener(menuItemClickListener);

        mContentListView.setAdapter(mAdapter);

        //车辆列表项点击响应
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row opens its details only when both del_flag and flag are 1; any other pair
                // shows the 该车已下架 toast instead.
                if (mAdapter.getData().get(position).del_flag==1 && mAdapter.getData().get(position).flag==1){
                    //跳转车辆详情
                    Intent carDetails=new Intent(IssueActivity.this,CarDetailsActivity.class);
                    carDetails.putExtra("carid",mAdapter.getData().get(position).carid);
                    carDetails.putExtra("genre",genre);
                    UIUtils.startActivity(carDetails);
                }else {
                  UIUtils.showToastSafe("该车已下架");
                }
            }
        });
    }

    @Override
    public void initData() {
        // Both extras default to -1 when absent, and that -1 is then sent as the string "-1" in
        // every request.
        type=getIntent().getIntExtra("type",-1);
        genre=getIntent().getIntExtra("genre",-1);

        presenter=new CarPagePresenter(this);
        presenter.attachView(this);
        // The first load asks for page 1 with 10 rows, using the stored TOKEN, or an empty string
        // when none is saved.
        presenter.getCarListData(SharedPreUtils.getString("TOKEN", ""),String.valueOf(type), String.valueOf(genre),String.valueOf(1), String.valueOf(10));
    }


    @Override
    public void onCarListSucceed(JsonObject result){
        mSwipeToLayout.setRefreshing(false);                                   //刷新状态结束

        CarListDataBean carList= JsonUtil.getProjects(result.toString(),CarListDataBean.class);


        // A non-empty first page replaces all adapter data; an empty one keeps the old rows but
        // covers them with the empty layout.
        if (carList.results.size()>0){
            loadService.showSuccess();                                             //加载状态布局显示成功
            mAdapter.setCarType(genre);
            mAdapter.setNewData(carList.results);                                        //列表刷新
        }else {
            loadService.showCallback(EmptyCallback.class);                                           //加载状态布局显示空
        }


    }

    @Override
    public void onMoreListSucceed(JsonObject result) {
        CarListDataBean carList= JsonUtil.getProjects(result.toString(),CarListDataBean.class);


        // Example: after the first load PAGE_SIZE is 1, so load-more asks for page 2; 10 rows
        // raise it to 2 and leave load-more open for page 3, while 4 rows also raise it to 2 but
        // end load-more.
        if(carList.results.size()>0){
            PAGE_SIZE++;
            mAdapter.addData(carList.results);                                     //添加数据
            // A page with fewer than the 10 rows asked for is the last one.
            if (carList.results.size()<10){
                mAdapter.loadMoreEnd();
            }else {
                mAdapter.loadMoreComplete();                                    //加载更多完成
            }
        }else {
            mAdapter.loadMoreEnd();                                              //加载更多结束
        }
    }

    @Override
    public void delSucceed(JsonObject result) {
        // Removes the row at the position stored when the delete was sent; the list removes by
        // element, taking the first entry equal to that row.
        mAdapter.getData().remove(mAdapter.getData().get(adapterPosition));

        // An emptied list shows the empty layout, and 10 rows or fewer redraws everything. Longer
        // lists remove only the deleted row.
        if (mAdapter.getData().size()<=0){
            loadService.showCallback(EmptyCallback.class);
        }else if (mAdapter.getData().size()<=10){
            //更新数据
            mAdapter.notifyDataSetChanged();
        }else {
            //部分数据更新
            mAdapter.notifyItemRemoved(adapterPosition);
        }
    }

    //删除失败
    @Override
    public void onFailure() {
        UIUtils.showToastSafe("删除失败");
    }

    @Override
    public void showToast(String msg) {
        // Ends the refresh spinner and marks load-more as failed before showing the message.
        mSwipeToLayout.setRefreshing(false);
        mAdapter.loadMoreFail();
        UIUtils.showToastSafe(msg);
    }

    @Override
    public void onError() {
        // Unlike showToast, this leaves load-more state alone and covers the list with the error
        // layout.
        mSwipeToLayout.setRefreshing(false);                              //刷新状态结束
        loadService.showCallback(ErrorCallback.class);                  //加载状态布局显示错误
    }

    @Override
    public void onRefresh() {
        // Resetting the page here makes a later load-more ask for page 2 again.
        PAGE_SIZE=1;
        presenter.getCarListData(SharedPreUtils.getString("TOKEN", ""),String.valueOf(type) , String.valueOf(genre),String.valueOf(1), String.valueOf(10));
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page, so a failed one is asked again; refresh sets the page number back to 1.
        presenter.getMoreCarListData(SharedPreUtils.getString("TOKEN", ""),String.valueOf(type), String.valueOf(genre),String.valueOf(PAGE_SIZE+1), String.valueOf(10));
    }

    /**
     * 侧滑菜单项响应
     */
    private SwipeMenuItemClickListener menuItemClickListener=new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            // This local shadows the field, so the field is written through IssueActivity.this
            // below.
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition();// 菜单在RecyclerView的Item中的Position。


            // Only right-side items delete; the creator puts items only in the right menu.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION){
                IssueActivity.this.adapterPosition=adapterPosition;
                // Sends type as an int together with the row's idid; the row stays in the list
                // until delSucceed removes it.
                presenter.delInfo(SharedPreUtils.getString("TOKEN",""),type,mAdapter.getData().get(adapterPosition).idid);
            }
        }
    };
}
