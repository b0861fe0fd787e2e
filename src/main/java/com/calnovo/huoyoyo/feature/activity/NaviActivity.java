/*
 * Shows a map. When a "name" extra is present, it also adds a white text panel at the bottom of
 * the map with the destination name and address. The MapView is driven through its own onResume,
 * onPause and onDestroy from the matching activity callbacks.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.MapView;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;

/**
 * 导航: the map with the destination ("name", "address" from NearServiceMapActivity) shown on it.
 */
public class NaviActivity extends BaseActivity {
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.iv_back)
    ImageView mBackBtn;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi);
        initWindow(R.color.color_white);
    }

    @Override
    protected void initView() {
        mBackBtn.setOnClickListener(v -> finish());
        String name = getIntent().getStringExtra("name");
        // Without a name no destination panel is added and only the map is shown.
        if (name == null) return;
        TextView target = new TextView(this);
        target.setText("目的地：" + name + "\n" + getIntent().getStringExtra("address"));
        target.setBackgroundColor(Color.WHITE);
        // 16dp converted to pixels. Example: a density of 2.0 gives 32px of padding on every side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        target.setPadding(pad, pad, pad, pad);
        // Full width, height wrapping the two text lines, anchored to the bottom of the map.
        mMapView.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView does not follow the activity lifecycle by itself, so each callback is
        // forwarded.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
