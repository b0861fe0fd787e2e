/*
 * Shows a code image loaded from the "codeUrl" intent extra and lets the user share it as a
 * picture through the JShare platforms. The title bar's right button builds a share board once,
 * with one entry per platform JShare reports. Picking a platform starts a worker thread that
 * builds a bitmap from codeUrl and posts message 2 to the handler, which writes the bitmap to a
 * file and calls JShareInterface.share. The share callbacks post 1 on success, which shows a toast
 * and asks the presenter to add points using the stored token, or 3 on error, which only shows a
 * toast. bitmap and shareParams are shared between the thread, the board listener and the handler.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;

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

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.feature.presenter.InvitationPresenter;
import com.calnovo.huoyoyo.feature.view.InvitationView;
import com.calnovo.huoyoyo.share.ShareBoard;
import com.calnovo.huoyoyo.share.ShareBoardlistener;
import com.calnovo.huoyoyo.share.SnsPlatform;
import com.calnovo.huoyoyo.utils.ImageUtils;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.StringUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.TopTitleView;

import java.util.HashMap;
import java.util.List;

public class InvitationActivity extends BaseActivity implements InvitationView<JsonObject> {
    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;
    @BindView(R.id.iv_code)
    ImageView mCodeView;
    private String num;
    private ShareBoard mShareBoard;
    private String codeUrl;
    private Bitmap bitmap;
    private InvitationPresenter presenter;
    private ShareParams shareParams;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        initWindow(R.color.color_white);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String text = (String) msg.obj;
                UIUtils.showToastSafe(text);
                // The stored token defaults to an empty string when none was saved; the
                // presenter's reply arrives through onShareAddIntegral.
                presenter.shareAddIntegral(SharedPreUtils.getString("TOKEN", ""));
            } else if (msg.what == 2) {
                final String platform = (String) msg.obj;
                // Reads the bitmap the worker thread stored before sending this message and writes
                // it out as a file for the share call.
                String saveBitmap = ImageUtils.getIntance().saveBitmap(getContext(), bitmap);

                // If no file path comes back, the share is dropped without any message to the
                // user.
                if (StringUtils.isEmpty(saveBitmap)) {
                    return;
                }
                shareParams.setImagePath(saveBitmap);
                JShareInterface.share(platform, shareParams, mShareListener);
            } else if (msg.what == 3) {
                String text = (String) msg.obj;
                UIUtils.showToastSafe(text);
            }

        }
    };

    @Override
    protected void initView() {
        num = getIntent().getStringExtra("num");
        codeUrl = getIntent().getStringExtra("codeUrl");
        mTopTitleView.setActivity(this);
        // Glide fills mCodeView from codeUrl asynchronously.
        Glide.with(this).load(codeUrl).into(mCodeView);

        mTopTitleView.getRightTitle().setVisibility(View.VISIBLE);
        mTopTitleView.getRightTitle().setText("分享");
        mTopTitleView.getRightTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The board is built on the first tap only and reused after that.
                if (mShareBoard == null) {
                    mShareBoard = new ShareBoard(InvitationActivity.this);
                    List<String> strings = JShareInterface.getPlatformList();
                    // A null platform list leaves the board with no entries.
                    if (strings != null) {
                        for (String p : strings) {
                            SnsPlatform snsPlatform = createSnsPlatform(p);
                            mShareBoard.addPlatform(snsPlatform);
                        }
                    }
                    mShareBoard.setShareboardclickCallback(mShareBoardlistener);
                }
                mShareBoard.show();
            }
        });
    }

    // 9 表示分享操作
    private int mAction = 9;

    /**
     * Maps the five known platform names to icon and text resource names, with the same icon for
     * the normal and grey states; for QQ.Name the icon is "jiguang_socialize_qq". Any other name
     * keeps empty icon names and its own name as the text.
     */
    private SnsPlatform createSnsPlatform(String medianName) {
        String iconName = "";
        String grayIconName = "";
        String showWord = medianName;
        if (Wechat.Name.equals(medianName)) {
            iconName = "jiguang_socialize_wechat";
            grayIconName = iconName;
            showWord = "jiguang_socialize_text_weixin_key";
        } else if (WechatMoments.Name.equals(medianName)) {
            iconName = "jiguang_socialize_wxcircle";
            grayIconName = iconName;
            showWord = "jiguang_socialize_text_weixin_circle_key";
        } else if (WechatFavorite.Name.equals(medianName)) {
            iconName = "jiguang_socialize_wxfavorite";
            grayIconName = iconName;
            showWord = "jiguang_socialize_text_weixin_favorite_key";
        } else if (QQ.Name.equals(medianName)) {
            iconName = "jiguang_socialize_qq";
            grayIconName = iconName;
            showWord = "jiguang_socialize_text_qq_key";
        } else if (QZone.Name.equals(medianName)) {
            iconName = "jiguang_socialize_qzone";
            grayIconName = iconName;
            showWord = "jiguang_socialize_text_qq_zone_key";
        }
        return ShareBoard.createSnsPlatform(showWord, medianName, iconName, grayIconName, 0);
    }

    private ShareBoardlistener mShareBoardlistener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, final String platformName) {
            // Only the share action builds a request; mAction is 9 from its initialiser.
            if (mAction == 9) {
                // A fresh ShareParams per tap, kept in the field so the handler can add the image
                // path once the bitmap is ready.
                shareParams = new ShareParams();
                // 2 表示分享图片
                shareParams.setShareType(2);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The bitmap is built off the main thread; message 2 carries the picked
                        // platform name to the handler.
                        bitmap = ImageUtils.getIntance().getBitMBitmap(codeUrl);
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = platformName;
                        handler.sendMessage(msg);
                    }
                }).start();
            }
        }
    };

    @Override
    public void initData() {
        // The presenter is created and attached here, before any share can complete and call
        // shareAddIntegral.
        presenter = new InvitationPresenter(this);
        presenter.attachView(this);
    }

    @Override
    public void onShareAddIntegral(String text) {
        UIUtils.showToastSafe(text);
    }

    //分享按钮回调
    private PlatActionListener mShareListener = new PlatActionListener() {

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            if (handler != null) {
                // Callbacks may arrive away from the main thread, so results go through the
                // handler for the toast and the presenter call.
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.obj = "分享成功";
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode,
                            Throwable error) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = 3;
                // The text joins the error message and the error code, as
                // "分享失败:<message>---<code>".
                msg.obj = "分享失败:" + error.getMessage() + "---" + errorCode;
                handler.sendMessage(msg);
            }
        }

        // A cancelled share shows nothing and awards nothing.
        @Override
        public void onCancel(Platform platform, int action) {

        }
    };
}
