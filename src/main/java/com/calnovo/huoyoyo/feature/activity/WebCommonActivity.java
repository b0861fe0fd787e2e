/*
 * Shows a web page inside this app: the address comes from the "url" extra, and the integer
 * "genre" extra picks the title bar text. initData reads both extras and loads the page. initView
 * sets up the WebView, lets page scripts read the stored session token, and sends every link click
 * to a new instance of this activity or to an outside viewer. Link routing compares hosts against
 * the url field that initData sets before loading, so it is filled by the time a page can
 * navigate. Finishing a page load calls loadService.showSuccess.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.feature.presenter.CarDetailsPresenter;
import com.calnovo.huoyoyo.log.MyLog;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class WebCommonActivity extends BaseActivity {
    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;
    @BindView(R.id.web_view)
    WebView mWebView;

    private String url;
    private int genre;
    private CarDetailsPresenter presenter;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setLoadSir("");
        initWindow(R.color.color_white);
    }

    @SuppressLint({"NewApi", "JavascriptInterface"})
    @Override
    protected void initView() {
        mTopTitleView.setActivity(this);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes each load fetch from the network instead of using the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        // The name "android" becomes a global object in page script, so pages call
        // android.getUserSession() to get the token.
        mWebView.addJavascriptInterface(new JsInterface(getContext()), "android");
        mWebView.setWebChromeClient(new WebChromeClient() {
        });
        // Pages opened from file URLs may not read other files or content from other origins.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                loadService.showSuccess();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MyLog.e("Url", url);
                Intent intent = new Intent(getContext(), WebCommonActivity.class);
                intent.putExtra("url", url);
                // Hosts are compared with the address this activity was started with, not the page
                // now shown.
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(WebCommonActivity.this.url).getHost())) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                } else if (url.contains("sign.html")) {
                    intent = new Intent(getContext(), WebCommonActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("genre", 4);
                } else if (url.contains("record.html")) {
                    intent = new Intent(getContext(), WebCommonActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("genre", 5);
                } else if (url.contains("detail.html")) {
                    intent = new Intent(getContext(), WebCommonActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("genre", 6);
                } else if (url.contains("prize.html")) {
                    intent = new Intent(getContext(), WebCommonActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("genre", 7);
                }
                UIUtils.startActivity(intent);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling on any certificate error stops the request instead of showing the
                // page.
                handler.cancel(); // 拒绝无效证书
            }
        });
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        // A missing genre becomes -1, which matches no branch, so the title stays unchanged.
        genre = getIntent().getIntExtra("genre", -1);
        if (genre == 0) {
            mTopTitleView.setTitle("消息详情");
        } else if (genre == 2) {//积分商城
            mTopTitleView.setTitle("积分商城");
        } else if (genre == 3) {//我的积分
            // The click listener captures storeUrl. Its right-hand button opens the points store
            // as a new screen with genre 2.
            String storeUrl = getIntent().getStringExtra("storeUrl");
            mTopTitleView.setTitle("我的积分");
            mTopTitleView.getRightTitle().setVisibility(View.VISIBLE);
            mTopTitleView.getRightTitle().setText("积分商城");
            mTopTitleView.getRightTitle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), WebCommonActivity.class);
                    intent.putExtra("url", storeUrl);
                    intent.putExtra("genre", 2);
                    UIUtils.startActivity(intent);
                }
            });
        } else if (genre == 4) {//签到
            mTopTitleView.setTitle("签到");
        } else if (genre == 5) {//积分记录
            mTopTitleView.setTitle("积分记录");
        } else if (genre == 6) {//积分商城
            mTopTitleView.setTitle("积分商城");
        } else if (genre == 7) {//我的奖品
            mTopTitleView.setTitle("我的奖品");
        }
        mWebView.loadUrl(url);

    }

    public class JsInterface {

        private Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public String getUserSession() {
            // Gives back the stored "TOKEN" value, or an empty string when none is stored.
            return SharedPreUtils.getString("TOKEN", "");
        }
    }

}
