/*
 * Shows the coupon screen in its empty state. onCreate sets the layout, wraps the screen in a
 * load-status view titled with the screen name and sets a white window colour, then switches that
 * wrapper straight to EmptyCallback. initData loads nothing, and initView only links the title bar
 * to this activity.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.application.loadsir.EmptyCallback;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.widgets.TopTitleView;

/**
 * 优惠券
 */
public class CouponActivity extends BaseActivity {

    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;
    @BindView(R.id.rv_coupon)
    RecyclerView mCouponListView;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        setLoadSir("优惠券");
        initWindow(R.color.color_white);
        // No data is requested anywhere in this class, so the empty view is the only state it
        // shows.
        loadService.showCallback(EmptyCallback.class);
    }

    @Override
    protected void initView() {
        mTopTitleView.setActivity(this);
    }

    @Override
    public void initData() {

    }
}
