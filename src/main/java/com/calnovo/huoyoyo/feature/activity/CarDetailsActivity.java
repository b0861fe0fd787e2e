/*
 * Shows one car listing's details page in a web view and lets the page call back into the app.
 * initData asks the presenter for the page address, and onHtmlSucceed loads it while the web
 * client records which page is showing. Page scripts reach the screen through JsInterface on a
 * non-UI thread and hand UI work to runOnUiThread or to the handler, which also receives share
 * outcomes. Sharing runs in this order: the presenter fetches share data, a worker thread
 * downloads the image, the platform board opens, the share call runs, and its outcome requests
 * points. onDestroy nulls the handler so late callbacks send nothing.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatFavorite;
import cn.jiguang.share.wechat.WechatMoments;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.application.loadsir.EmptyCallback;
import com.calnovo.huoyoyo.application.loadsir.ErrorCallback;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.feature.presenter.CarDetailsPresenter;
import com.calnovo.huoyoyo.feature.view.CarDetailsView;
import com.calnovo.huoyoyo.log.MyLog;
import com.calnovo.huoyoyo.share.ShareBoard;
import com.calnovo.huoyoyo.share.ShareBoardlistener;
import com.calnovo.huoyoyo.share.SnsPlatform;
import com.calnovo.huoyoyo.utils.ImageUtils;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.StringUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.CustomDialog;
import com.calnovo.huoyoyo.widgets.TopTitleView;

import java.util.HashMap;
import java.util.List;

/**
 * 车辆详情
 */

public class CarDetailsActivity extends BaseActivity implements CarDetailsView<JsonObject> {

    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;
    @BindView(R.id.web_view)
    WebView mWebView;
    /**
     * Created and attached in initData; it delivers its replies to the CarDetailsView callbacks
     * below.
     */
    private CarDetailsPresenter presenter;
    private String carid;
    /**
     * Listing kind taken from the intent, -1 when the extra is absent; 1 gets the new-car title
     * and any other value the used-car title, and the value is sent back when leaving.
     */
    private int genre;
    /**
     * Share thumbnail downloaded on a worker thread in onShareSucceed; only WeChat shares send it,
     * as compressed bytes.
     */
    private Bitmap bitmap;
    /**
     * Share fields parsed from the presenter's share reply; the board listener reads all three
     * when a platform is picked.
     */
    private String imageUrl;
    private String title;
    private String shareUrl;
    private ProgressDialog progressDialog;
    /**
     * Details page address from the server; besides being loaded, it is the reference origin for
     * isDetailsPageLoaded.
     */
    private String url;
    /**
     * Written by the web client on the UI thread and read from the script bridge thread, hence
     * volatile.
     */
    private volatile String currentPageUrl;
    /**
     * Created while the activity is constructed, so its messages run on the main thread. Codes: 1
     * share outcome text, 2 share image ready, 3 show title bar, 4 hide it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                UIUtils.showToastSafe((String) msg.obj);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                //积分添加
                presenter.shareAddIntegral(SharedPreUtils.getString("TOKEN", ""));
            } else if (msg.what == 2) {
                // Re-arms the board listener, which only shares while mAction is 9, before opening
                // the board.
                mAction = 9;
                showBroadView();
            } else if (msg.what == 3) {
                // The page asked for normal view: initWindow gets white and the title bar is shown
                // again.
                initWindow(R.color.color_white);
                mTopTitleView.setVisibility(View.VISIBLE);
            } else if (msg.what == 4) {
                // The page asked for enlarged view: initWindow gets grey and the title bar is
                // removed from the layout.
                initWindow(R.color.text_color_hui);
                mTopTitleView.setVisibility(View.GONE);
            }
        }


    };

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("请稍候");
        if (genre == 1) {
            setLoadSir("新车");
            mTopTitleView.getTitleView().setText("新车");
        } else {
            setLoadSir("二手车");
            mTopTitleView.getTitleView().setText("二手车");
        }
        initWindow(R.color.color_white);
    }

    @SuppressLint({ "NewApi", "JavascriptInterface" })
    @Override
    protected void initView() {
        // Back finishes with result code 200 and puts genre in the result, so the caller receives
        // which listing kind was viewed.
        mTopTitleView.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("genre", genre);
                setResult(200, intent);
                finish();
            }
        });
        WebSettings settings = mWebView.getSettings();
//启用支持javascript  实现js交互功能，需要下面代码
        settings.setJavaScriptEnabled(true);
//设置自适应屏幕，两者合用
        settings.setUseWideViewPort(true);
//缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        // Skips the HTTP cache, so each open fetches the listing page again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setSupportZoom(true);//支持缩放
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Exposes JsInterface to page scripts under the name android; its methods are invoked on a
        // WebView background thread, not the UI thread.
        mWebView.addJavascriptInterface(new JsInterface(getContext()), "android");
//js交互
        mWebView.setWebChromeClient(new WebChromeClient() {
        });
//file域不可访问其他域
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // 不允许file域访问其他file域
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        //js交互监听
        mWebView.setWebChromeClient(new WebChromeClient());
        //预览网页的时候，自动连接跳转
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                // Recorded at load start, so attention already sees the new page while it is still
                // loading.
                currentPageUrl = pageUrl;
                super.onPageStarted(view, pageUrl, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Replaces the loading state with content once the page has finished loading.
                loadService.showSuccess();
            }
        });

    }

    @Override
    public void initData() {
        carid = getIntent().getStringExtra("carid");
        // A missing extra gives -1, which is still sent to the server as the text "-1".
        genre = getIntent().getIntExtra("genre", -1);
        presenter = new CarDetailsPresenter(this);
        presenter.attachView(this);
        // The reply arrives in onHtmlSucceed, showToast or onError.
        presenter.getCarDetailsHtml(SharedPreUtils.getString("TOKEN", ""), carid, String.valueOf(genre));

    }

    @Override
    public void onHtmlSucceed(JsonObject result) {
        loadService.showSuccess();
        // The address is nested: the reply's results member is read as JSON text, and its url
        // member is taken from that.
        url = JsonUtil.getMsg(JsonUtil.getMsg(result.toString(), "results"), "url");
        mWebView.loadUrl(url);
    }

    @Override
    public void onShareSucceed(JsonObject result) {
        // results holds imgurl, title and url, which the board listener later uses to build the
        // share.
        String results = JsonUtil.getMsg(result.toString(), "results");
        imageUrl = JsonUtil.getMsg(results, "imgurl");
        title = JsonUtil.getMsg(results, "title");
        shareUrl = JsonUtil.getMsg(results, "url");
        // Downloads the thumbnail off the UI thread, then sends code 2 so the board opens on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                bitmap = ImageUtils.getIntance().returnBitmap(imageUrl);
                // Reads the field once, so the null check and the send use the same reference even
                // if onDestroy nulls the field in between.
                Handler currentHandler = handler;
                // the activity may have been destroyed while the image was loading
                if (currentHandler != null) {
                    Message message = new Message();
                    message.what = 2;
                    currentHandler.sendMessage(message);
                }
            }
        }).start();
    }


    /**
     * Bridge object for page scripts; each call arrives on a background thread, so UI work is
     * posted to the main thread.
     */
    public class JsInterface {
        private Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;

        }

        @JavascriptInterface
        public String attention(int type) {
            if (!isDetailsPageLoaded()) {
                return "";
            }
            if (type == 0) {
                return SharedPreUtils.getString("TOKEN", "");
            } else {
                if (StringUtils.isEmpty(SharedPreUtils.getString("TOKEN", ""))) {
                    UIUtils.startActivity(LoginActivity.class);
                } else {
                    return SharedPreUtils.getString("TOKEN", "");
                }
            }
            return "";
        }

        @JavascriptInterface
        public void callKefu(String data) {
            MyLog.e("联系客服电话", data);
            // The dialog must be built on the UI thread, not the bridge thread this method runs
            // on.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
                    builder.setTileCancle(false);
                    builder.setMessage("拨打客服电话:" + data);
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Dials only if the text passes the phone-number check; otherwise the
                            // dialog just closes. ACTION_DIAL opens the dialer with the number
                            // filled in and does not place the call.
                            if (PhoneNumberUtils.isGlobalPhoneNumber(data)) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data));
                                // NEW_TASK lets startActivity work even when mContext is not an
                                // Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);

                            }
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    CustomDialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            });
        }

        @JavascriptInterface
        public void callOwner(String data) {
            // Unlike callKefu, this needs a stored token: without one the login screen opens and
            // no dialog appears.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (StringUtils.isEmpty(SharedPreUtils.getString("TOKEN", ""))) {
                        UIUtils.startActivity(LoginActivity.class);
                    } else {
                        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
                        builder.setTileCancle(false);
                        builder.setMessage("联系车主:" + data);
                        builder.setPositiveButton("确认",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        if (PhoneNumberUtils.isGlobalPhoneNumber(data)) {
                                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data));
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            mContext.startActivity(intent);
                                        }
                                    }
                                });
                        builder.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        CustomDialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                }
            });
        }

        @JavascriptInterface
        public void shareInfo(String id, String type) {
            // Starts the share flow; the reply goes to onShareSucceed, which fetches the image and
            // then opens the board.
            presenter.getShareData(SharedPreUtils.getString("TOKEN", ""), id, type);
        }

        @JavascriptInterface
        public void showBig() {
            MyLog.e("showBig", "showBig");
            // Sent through the handler because window and view changes must run on the main
            // thread.
            handler.sendEmptyMessage(3);
        }

        @JavascriptInterface
        public void hideBig() {
            MyLog.e("hideBig", "hideBig");
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * True when the current page has the same scheme, host and port as the server's details
     * address; path and query are ignored, and scheme and host match regardless of case.
     * Uri.getPort gives -1 when no port is written, so an explicit port 443 against an unwritten
     * one compares 443 with -1 and fails. It is false while either address is still unknown.
     */
    private boolean isDetailsPageLoaded() {
        // Each field is read once, because both can change on other threads while this check runs.
        String page = currentPageUrl;
        String details = url;
        if (page == null || details == null) {
            return false;
        }
        Uri pageUri = Uri.parse(page);
        Uri detailsUri = Uri.parse(details);
        return pageUri.getScheme() != null && pageUri.getScheme().equalsIgnoreCase(detailsUri.getScheme())
                && pageUri.getHost() != null && pageUri.getHost().equalsIgnoreCase(detailsUri.getHost())
                && pageUri.getPort() == detailsUri.getPort();
    }

    @Override
    public void onShareAddIntegral(String result) {
        UIUtils.showToastSafe(result);

    }

    @Override
    public void showToast(String msg) {
        // A presenter message is treated as "no content": the empty state is shown along with the
        // toast.
        loadService.showCallback(EmptyCallback.class);
        UIUtils.showToastSafe(msg);
    }

    @Override
    public void onError() {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void reload(View v) {
        // Retrying from the load-state views repeats the same request initData made.
        presenter.getCarDetailsHtml(SharedPreUtils.getString("TOKEN", ""), carid, String.valueOf(genre));

    }

    /**
     * 分享面板
     */
    private ShareBoard mShareBoard;

    /**
     * Gate for mShareBoardlistener: a share runs only at 9, and the handler sets 9 before each
     * opening of the board.
     */
    private int mAction = 9;

    private void showBroadView() {
        // The board and its platform list are built on first use and reused after that.
        if (mShareBoard == null) {
            mShareBoard = new ShareBoard(CarDetailsActivity.this);
            List<String> list = JShareInterface.getPlatformList();
            // getPlatformList may return null, which leaves the board with no platforms.
            if (list != null) {
                for (String platform : list) {
                    SnsPlatform snsPlatform = createSnsPlatform(platform);
                    mShareBoard.addPlatform(snsPlatform);
                }
            }
            mShareBoard.setShareboardclickCallback(mShareBoardlistener);
        }
        mShareBoard.show();
    }

    /**
     * Maps a share platform name to its icon resource names and label key. An unrecognised
     * platform keeps its own name as the key and gets empty icon names, and resId is always 0.
     */
    private SnsPlatform createSnsPlatform(String platform) {
        int resId = 0;
        String keyword = platform;
        String iconName = "";
        String iconNameGrey = "";

        if (Wechat.Name.equals(platform)) {
            iconName = "jiguang_socialize_wechat";
            iconNameGrey = "jiguang_socialize_wechat";
            keyword = "jiguang_socialize_text_weixin_key";
        } else if (WechatMoments.Name.equals(platform)) {
            iconName = "jiguang_socialize_wxcircle";
            iconNameGrey = "jiguang_socialize_wxcircle";
            keyword = "jiguang_socialize_text_weixin_circle_key";
        } else if (WechatFavorite.Name.equals(platform)) {
            iconName = "jiguang_socialize_wxfavorite";
            iconNameGrey = "jiguang_socialize_wxfavorite";
            keyword = "jiguang_socialize_text_weixin_favorite_key";
        } else if (QQ.Name.equals(platform)) {
            iconName = "jiguang_socialize_qq";
            iconNameGrey = "jiguang_socialize_qq";
            keyword = "jiguang_socialize_text_qq_key";
        } else if (QZone.Name.equals(platform)) {
            iconName = "jiguang_socialize_qzone";
            iconNameGrey = "jiguang_socialize_qzone";
            keyword = "jiguang_socialize_text_qq_zone_key";
        }
        SnsPlatform snsPlatform = ShareBoard.createSnsPlatform(keyword, platform, iconName, iconNameGrey, resId);
        return snsPlatform;
    }

    private ShareBoardlistener mShareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, String platform) {
            if (mAction == 9) {
                ShareParams shareParams;
                // WeChat, Moments and Favorites get the downloaded bitmap as compressed bytes;
                // other platforms get the image address and fetch it themselves.
                if (platform.equals(Wechat.Name) || platform.equals(WechatMoments.Name) || platform.equals(WechatFavorite.Name)) {
                    shareParams = new ShareParams();
                    shareParams.setShareType(3);
                    shareParams.setTitle("帮我看看这辆车怎么样？");
                    shareParams.setText(title);
                    shareParams.setShareType(3);
                    shareParams.setUrl(shareUrl);
                    shareParams.setImageData(ImageUtils.getIntance().compressImage(bitmap));
                } else {
                    shareParams = new ShareParams();
                    shareParams.setShareType(3);
                    shareParams.setTitle("帮我看看这辆车怎么样？");
                    shareParams.setText(title);
                    shareParams.setShareType(3);
                    shareParams.setUrl(shareUrl);
                    shareParams.setImageUrl(imageUrl);
                }
                // The outcome is delivered to mShareListener.
                JShareInterface.share(platform, shareParams, mShareListener);
            }
        }
    };
    /**
     * Each outcome becomes a code-1 message carrying its text; after onDestroy the handler is null
     * and the outcome is dropped.
     */
    private PlatActionListener mShareListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.obj = "分享成功";
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                // Failure text joins the error's message and the numeric code, for example a code
                // of 40009 gives text ending in "---40009".
                msg.obj = "分享失败:" + error.getMessage() + "---" + errorCode;
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.obj = "分享取消";
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops queued messages; nulling the field also makes the download thread and the
            // share callbacks skip sending.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // The dialog is dismissed so it does not outlive the window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
