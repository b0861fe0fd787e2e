/*
 * Shows a two-tab pager, new cars and used cars, for the record kind passed in the "type" extra:
 * favourites, inquiries or browsing history. Each tab holds a CarPage, and the selected page is
 * reloaded through initData(type, genre), with genre 1 for tab 0 and 2 for tab 1. That reload
 * happens when a tab is selected, on resume, and after the presenter reports that all records were
 * cleared. A returned child result reloads the selected page with the genre it carries. The
 * title's right view opens a confirm dialog that asks the presenter to delete all records, so
 * initData must already have created the presenter before it is tapped.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.adapter.CarListAdapter;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.base.BasePage;
import com.calnovo.huoyoyo.feature.presenter.CarListPresenter;
import com.calnovo.huoyoyo.feature.view.CarListView;
import com.calnovo.huoyoyo.page.CarPage;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.CustomDialog;
import com.calnovo.huoyoyo.widgets.TopTitleView;

import java.util.ArrayList;
import java.util.List;

public class CarListActivity extends BaseActivity implements CarListView<JsonObject>, OnRefreshListener {

    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;


    private List<BasePage> mPageList;
    private ArrayList<String> list_tab_title;
    private CarListAdapter adapter;
    private CarListPresenter presenter;
    private int type; //1 我的收藏 3 我的咨询 4 我的浏览

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        initWindow(R.color.white);
    }

    @Override
    protected void initView() {
        // The type defaults to -1 when the extra is missing. In that case no branch matches, so
        // the title text and the right view's visibility stay as the layout defines them.
        type = getIntent().getIntExtra("type", -1);
        mTopTitleView.setActivity(this);
        if (type == 1) {
            mTopTitleView.getTitleView().setText("我的收藏");
            mTopTitleView.getRightView().setVisibility(View.INVISIBLE);
        } else if (type == 3) {
            mTopTitleView.getTitleView().setText("我的咨询");
            mTopTitleView.getRightView().setVisibility(View.INVISIBLE);
        } else if (type == 4) {
            mTopTitleView.getTitleView().setText("我的浏览");
            mTopTitleView.getRightView().setVisibility(View.VISIBLE);
        }

        // The listener is attached for every type, but only type 4 leaves the right view visible
        // to be tapped.
        mTopTitleView.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
                builder.setTileCancle(false);
                builder.setMessage("确认清空全部浏览记录");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The token comes from shared preferences under "TOKEN", with "" if it is
                        // unset. A success reply arrives in delAllData.
                        presenter.allDetData(SharedPreUtils.getString("TOKEN", ""));
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                CustomDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });

        list_tab_title = new ArrayList<>();
        // The titles must be filled before initViewPager, because the number of pages equals the
        // number of titles, two here.
        initTabLayout();
        initViewPager();
    }

    private void initTabLayout() {
        list_tab_title.add("新车");
        list_tab_title.add("二手车");

        UIUtils.setUpIndicatorWidth(mTabLayout, 50, 50);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position maps to the genre passed to the page: position 0 gives 1 and
                // position 1 gives 2.
                if (tab.getPosition() == 0) {
                    mPageList.get(tab.getPosition()).initData(type, 1);
                } else if (tab.getPosition() == 1) {
                    mPageList.get(tab.getPosition()).initData(type, 2);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The selected page reloads on every resume, including the first, so returning from
        // another screen shows fresh data. This assumes mPageList was built in initView.
        if (mTabLayout.getSelectedTabPosition() == 0) {
            mPageList.get(mTabLayout.getSelectedTabPosition()).initData(type, 1);
        } else if (mTabLayout.getSelectedTabPosition() == 1) {
            mPageList.get(mTabLayout.getSelectedTabPosition()).initData(type, 2);
        }
    }

    private void initViewPager() {
        mPageList = new ArrayList<>();
        for (int i = 0; i < list_tab_title.size(); i++) {
            // One CarPage is created per title, and each page gets this activity.
            mPageList.add(new CarPage(this));
        }
        adapter = new CarListAdapter(this, list_tab_title);
        adapter.setData(mPageList);
        mViewPager.setAdapter(adapter);
        // This builds the tabs from the adapter, so the tab order matches list_tab_title.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initData() {
        presenter = new CarListPresenter(this);
        presenter.attachView(this);
    }

    @Override
    public void delAllData(JsonObject data) {
        // After everything is cleared, only the page under the selected tab is reloaded, using the
        // same position-to-genre mapping.
        if (mTabLayout.getSelectedTabPosition() == 0) {
            mPageList.get(mTabLayout.getSelectedTabPosition()).initData(type, 1);
        } else if (mTabLayout.getSelectedTabPosition() == 1) {
            mPageList.get(mTabLayout.getSelectedTabPosition()).initData(type, 2);
        }
    }

    @Override
    public void showToast(String msg) {
        UIUtils.showToastSafe(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that carries an intent triggers a reload. The genre is passed through
        // unchanged, so a child returning genre 2 while tab 0 is selected loads page 0 with genre
        // 2, and a missing extra gives -1.
        if (data != null) {
            int genre = data.getIntExtra("genre", -1);
            mPageList.get(mTabLayout.getSelectedTabPosition()).initData(type, genre);
        }
    }
}
