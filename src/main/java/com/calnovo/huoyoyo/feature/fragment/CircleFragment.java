/*
 * Circle tab: a pager holding one DynamicPage, wrapped in a LoadSir load layout. A LoadSir reload,
 * the tab becoming visible and a return from the post screen each jump to page 0 and reload it.
 * Posting needs a stored token; without one the user is sent to login instead.
 */
package com.calnovo.huoyoyo.feature.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.adapter.CircleAdapter;
import com.calnovo.huoyoyo.base.BaseFragment;
import com.calnovo.huoyoyo.base.BasePage;
import com.calnovo.huoyoyo.feature.activity.LoginActivity;
import com.calnovo.huoyoyo.feature.activity.ReleaseDynamicActivity;
import com.calnovo.huoyoyo.page.DynamicPage;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.StringUtils;
import com.calnovo.huoyoyo.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class CircleFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.ll_top_title)
    RelativeLayout mTopTitleLayout;
    @BindView(R.id.vp_circle)
    ViewPager mCirclePager;
    @BindView(R.id.send_dynamic)
    TextView mSendDynamicBtn;

    /**
     * Holds only one page, so index 0 is the DynamicPage in every reload path.
     */
    private List<BasePage> mPageList;

    private LoadService loadService;

    public static CircleFragment newInstance(){
        return new CircleFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_circle;
    }

    public void getTopTitleView() {
    }

    @Override
    public void initContentView() {
        // register wraps mRootView in LoadSir's load layout, and onCreateView returns that layout
        // rather than the bare root. The listener reloads page 0 when LoadSir reports a reload.
        loadService = LoadSir.getDefault().register(mRootView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mCirclePager.setCurrentItem(0);
                mPageList.get(0).initData(loadService);
            }
        });

        mSendDynamicBtn.setOnClickListener(this);

        mPageList = new ArrayList<>();
        mPageList.add(new DynamicPage(mContext, this));

        CircleAdapter adapter = new CircleAdapter(mContext);
        adapter.setData(mPageList);

        mCirclePager.setAdapter(adapter);
    }

    @Override
    public void onFailure() {

    }

    @Override
    protected void onVisible() {
        mCirclePager.setCurrentItem(0);
        // Runs each time the tab is shown, so the list is fetched again every time. mPageList must
        // already have been built by initContentView.
        mPageList.get(0).initData(loadService);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // loadService is assigned in initContentView, so that must have run by this point for
        // getLoadLayout to be called on it.
        return loadService.getLoadLayout();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.send_dynamic:
                // A missing token, which falls back to an empty string, counts as logged out. The
                // login screen then opens with type 100 and no result is awaited.
                if(!StringUtils.isEmpty(SharedPreUtils.getString("TOKEN", ""))){
                    startActivityForResult(new Intent(getContext(), ReleaseDynamicActivity.class), 200);
                }else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("type", 100);
                    UIUtils.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any result under request 200, including a cancelled post.
        if(requestCode == 200){
            mCirclePager.setCurrentItem(0);
            mPageList.get(0).initData(loadService);
        }
    }
}
