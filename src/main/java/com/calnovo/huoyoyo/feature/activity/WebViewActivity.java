/*
 * Shows a web page in a WebView under a title picked by the caller's type. initData reads the two
 * extras, initView sets up the title bar and the WebView settings and loads the URL, and back
 * presses step through the WebView's own history before leaving the screen.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.widgets.TopTitleView;

/**
 * A page opened from the market tab ("url", optional "type"); its links load in place and back
 * walks the page history before closing.
 */
public class WebViewActivity extends BaseActivity {
    /** Titles by "type": 0 new car, 1 used car, 2 position, 3 sale car, 5 find car. */
    private static final String[] TITLES = {"新车", "二手车", "车辆定位", "我要卖车", "", "我要买车"};

    private TopTitleView mTopTitleView;
    private WebView mWebView;

    private String url;
    private int type;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initWindow(R.color.color_white);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        mTopTitleView = findViewById(R.id.top_title);
        mWebView = findViewById(R.id.web_view);
        // Reads type, so initData must have run first. The default -1, or any value past the end
        // of the table, leaves the title unset, and type 4 sets an empty title.
        if (type >= 0 && type < TITLES.length) mTopTitleView.setTitle(TITLES[type]);
        mTopTitleView.getBackView().setOnClickListener(v -> onBackPressed());
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(url);
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        type = getIntent().getIntExtra("type", -1);
    }

    @Override
    public void onBackPressed() {
        // The title bar's back view also comes here, so both ways of going back behave the same.
        if (mWebView.canGoBack()) mWebView.goBack();
        else super.onBackPressed();
    }
}
