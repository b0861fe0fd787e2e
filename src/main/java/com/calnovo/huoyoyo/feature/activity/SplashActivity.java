/*
 * Launch screen: it asks the presenter to initialize using the stored token, then moves on to
 * MainActivity. On success it first stores results.url under "home_url"; on error it moves on
 * without storing anything. onFailure does nothing, so in that case the splash screen stays open.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.feature.presenter.SplashPresenter;
import com.calnovo.huoyoyo.feature.view.SplashView;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.SharedPreUtils;

public class SplashActivity extends BaseActivity implements SplashView<JsonObject> {

    private SplashPresenter presenter;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initWindow(R.color.color_white);
    }


    @Override
    public void initData() {
        presenter = new SplashPresenter(this);
        presenter.attachView(this);
        //初始化数据
        presenter.initializeData(SharedPreUtils.getString("TOKEN", ""));
    }

    @Override
    public void initializeDataSucceed(JsonObject object) {

        String results = JsonUtil.getMsg(object.toString(), "results");
        String url = JsonUtil.getMsg(results, "url");
        // Overwrites any "home_url" saved on an earlier launch.
        SharedPreUtils.setString("home_url", url);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing the splash screen keeps Back on MainActivity from returning to it.
        finish();
    }

    @Override
    public void onError() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onFailure() {
    }

    @Override
    protected void initView() {

    }

}
