/*
 * Shows a market page in a WebView inside a pull-to-refresh layout, with LoadSir switching the
 * screen between loading, error and content states. initContentView registers the load service on
 * the root view, configures the WebView, and exposes JsInterface to page scripts as "android". It
 * sends every link the page follows to WebViewActivity with a type code, and loads the stored
 * home_url when one exists and the network is up. initData creates the presenter; its success
 * callback loads the URL taken from the response JSON, and its error callback shows the error
 * state. onCreateView returns the LoadSir wrapper, so loadService must already be set by the time
 * super.onCreateView returns.
 */
package com.calnovo.huoyoyo.feature.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.application.loadsir.ErrorCallback;
import com.calnovo.huoyoyo.application.loadsir.LoadingCallback;
import com.calnovo.huoyoyo.base.BaseFragment;
import com.calnovo.huoyoyo.feature.activity.LoginActivity;
import com.calnovo.huoyoyo.feature.activity.MessageActivity;
import com.calnovo.huoyoyo.feature.activity.WebViewActivity;
import com.calnovo.huoyoyo.feature.presenter.MarketPresenter;
import com.calnovo.huoyoyo.feature.view.MarketView;
import com.calnovo.huoyoyo.log.MyLog;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.StringUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.utils.Util;

/**
 * Describe: 行情Fragment
 */
public class MarketFragment extends BaseFragment implements MarketView<JsonObject> , OnRefreshListener {
    /**
     * The three view fields are filled by MarketFragment_ViewBinding.
     */
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLayout;
    @BindView(R.id.iv_loading)
    ImageView mLoadingView;
    @BindView(R.id.swipe_target)
    WebView mWebView;

    public static MarketFragment newInstance() {
        return new MarketFragment();
    }

    private MarketPresenter presenter;
    private LoadService loadService;

    @Override
    @SuppressLint("NewApi")
    public void initContentView() {
        // On reload the screen shows the loading state and asks the presenter for data with the
        // saved token ("" when none), so the presenter from initData must exist by then.
        loadService = LoadSir.getDefault().register(mRootView, new Callback.OnReloadListener() { //注册
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                presenter.initializeData(SharedPreUtils.getString("TOKEN", ""));
            }
        });
        Glide.with(mContext)
                .load(R.mipmap.ic_loading)
                .into(mLoadingView);

        mSwipeToLayout.setOnRefreshListener(this);

        WebSettings websettings = mWebView.getSettings();
        websettings.setJavaScriptEnabled(true); // 设置js可用
        websettings.setUseWideViewPort(true); // 支持viewport
        websettings.setLoadWithOverviewMode(true); // 自适应屏幕
        websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.getSettings().setSupportZoom(true);          //支持缩放
        mWebView.getSettings().setBuiltInZoomControls(true);   //启用内置缩放装置
        mWebView.getSettings().setDisplayZoomControls(false);  //不显示缩放按钮

        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口
        mWebView.getSettings().setAppCacheEnabled(true);       //启用应用缓存
        mWebView.getSettings().setDomStorageEnabled(true);     //启用DOM缓存


        //通过addJavascriptInterface()将Java对象映射到JS对象
        //参数1：Java对象
        //参数2：Javascript对象名
        mWebView.addJavascriptInterface(new JsInterface(getContext()), "android");//JsInterface对象映射到js的android对象

        mWebView.setWebChromeClient(new WebChromeClient() {


        });
        //file协议页面不可跨源访问
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);


        mWebView.setWebChromeClient(new WebChromeClient());
        // onPageFinished is the only place that switches the load service to its content state.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                loadService.showSuccess();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MyLog.e("Url",url);
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", url);

                // Checks run in order with contains: old.html → 1, new.html → 0, position.html →
                // 2, saleCar.html → 3, findCar.html → 5; any other URL gets no type extra.
                if (url.contains("old.html")){
                    intent.putExtra("type", 1);

                }else if (url.contains("new.html")){
                    intent.putExtra("type", 0);

                }else if (url.contains("position.html")){
                    intent.putExtra("type", 2);

                }else if (url.contains("saleCar.html")){
                    intent.putExtra("type", 3);

                }else if (url.contains("findCar.html")){
                    intent.putExtra("type", 5);
                }

                UIUtils.startActivity(intent);
                return true;
            }

        });


        // With no stored home_url, or no network, the error state shows, and the presenter is not
        // called from here.
        if (!StringUtils.isEmpty(SharedPreUtils.getString("home_url", ""))) {
            if (Util.checkNetworkInfo()) {
                mWebView.loadUrl(SharedPreUtils.getString("home_url", ""));
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }


    @Override
    public void initData() {
        presenter = new MarketPresenter(mContext);
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The super result is discarded; the view returned is the LoadSir layout wrapping the root
        // view.
        super.onCreateView(inflater, container, savedInstanceState);
        return loadService.getLoadLayout();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_market;
    }

    @Override
    public void initializeDataSucceed(JsonObject data) {
        // Reads the "results" entry of the response, then its "url" entry, and loads that into the
        // WebView.
        String results = JsonUtil.getMsg(data.toString(), "results");
        String url = JsonUtil.getMsg(results, "url");
        mWebView.loadUrl(url);
    }

    @Override
    public void onError() {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onRefresh() {
        // Refresh does not reload the page; it only hides the indicator after 1500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLayout.setRefreshing(false);
            }
        }, 1500);
    }


    public class JsInterface {
        private Context mContext;

        public JsInterface(Context mContext) {
            this.mContext = mContext;
        }

        @JavascriptInterface
        public String getUsersession() {
            // Returns the saved token; when none is stored it opens LoginActivity and returns "".
            String usersession = SharedPreUtils.getString("TOKEN", "");
            if (!StringUtils.isEmpty(usersession)) {
                return usersession;
            } else {
                UIUtils.startActivity(LoginActivity.class);
                return "";
            }
        }

        @JavascriptInterface
        public void messageListView() {
            // Opens the message list only when a token is stored; otherwise it sends the user to
            // login.
            if (!StringUtils.isEmpty(SharedPreUtils.getString("TOKEN", ""))){
                UIUtils.startActivity(MessageActivity.class);
            }else {
                UIUtils.startActivity(LoginActivity.class);
            }
        }
    }
}
