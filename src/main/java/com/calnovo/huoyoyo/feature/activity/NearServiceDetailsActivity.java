/*
 * Static screen holding only a title bar whose back control is tied to this activity.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.widgets.TopTitleView;

/**
 * 导航设置 (NormalUtils.gotoSettings): states that the navigation voice service is not connected.
 */
public class NearServiceDetailsActivity extends BaseActivity {

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_service_details);
        initWindow(R.color.color_white);
    }

    @Override
    protected void initView() {
        ((TopTitleView) findViewById(R.id.top_title)).setActivity(this);
    }

    @Override
    public void initData() {
    }
}
