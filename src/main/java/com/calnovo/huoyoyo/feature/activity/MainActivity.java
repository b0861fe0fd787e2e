/*
 * Runs the app's four-tab home screen, where a bottom RadioGroup picks which of four root
 * fragments is shown in the fl_root container. initView creates or recovers the fragments into
 * mFragments in tab order. onCheckedChanged maps the checked button to an index and passes that
 * fragment to showHideFragment. The same screen asks MainPresenter for update data; updateApk
 * compares the server's appversion with the installed version and, for a higher one with a
 * non-empty url, opens a dialog whose confirm button enqueues the APK with the system
 * DownloadManager.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.application.BaseApplication;
import com.calnovo.huoyoyo.application.Constant;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.feature.fragment.CircleFragment;
import com.calnovo.huoyoyo.feature.fragment.LookGoodsFragment;
import com.calnovo.huoyoyo.feature.fragment.MarketFragment;
import com.calnovo.huoyoyo.feature.fragment.MeFragment;
import com.calnovo.huoyoyo.feature.presenter.MainPresenter;
import com.calnovo.huoyoyo.feature.view.MainView;
import com.calnovo.huoyoyo.log.MyLog;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.StringUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.utils.Util;
import com.calnovo.huoyoyo.widgets.CustomDialog;

import java.io.File;

import me.yokeyword.fragmentation.SupportFragment;

public class MainActivity extends BaseActivity implements MainView<JsonObject>, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.fl_root)
    FrameLayout mRootView;
    @BindView(R.id.group_btn)
    RadioGroup mGroupBtn;
    @BindView(R.id.rb_market)
    RadioButton mMarketBtn;
    @BindView(R.id.rb_look_goods)
    RadioButton mLookGoodsBtn;
    @BindView(R.id.rb_circle)
    RadioButton mCircleBtn;
    @BindView(R.id.rb_me)
    RadioButton mMeBtn;
    @BindView(R.id.rl_nav_bottom)
    RelativeLayout mNavBottomView;
    /**
     * Set from the latest update response in updateApk and read later by update() to fill the
     * dialog.
     */
    private String introduction;
    private String title;

    /**
     * Root fragments indexed by tab: 0 market, 1 look goods, 2 circle, 3 me; currentItem indexes
     * this array.
     */
    public SupportFragment[] mFragments = new SupportFragment[4];
    /**
     * Last button accepted as the selected tab; it is checked again when the Me tab is refused for
     * a missing token.
     */
    private RadioButton mCurrentBtn;
    public int currentItem = 0;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initWindow(R.color.white);

    }

    @Override
    public void initView() {

        UIUtils.setDrawableTop(R.drawable.ic_market_selector, mMarketBtn);
        UIUtils.setDrawableTop(R.drawable.ic_look_goods_selector, mLookGoodsBtn);
        UIUtils.setDrawableTop(R.drawable.ic_circle_selector, mCircleBtn);
        UIUtils.setDrawableTop(R.drawable.ic_me_selector, mMeBtn);
        mGroupBtn.setOnCheckedChangeListener(this);
        // A MarketFragment already held by the fragment manager (after recreation) is taken to
        // mean the other three are there too, so they are looked up rather than loaded a second
        // time.
        SupportFragment firstFragment = findFragment(MarketFragment.class);
        if (firstFragment == null) {
            mFragments[0] = MarketFragment.newInstance();
            mFragments[1] = LookGoodsFragment.newInstance();
            mFragments[2] = CircleFragment.newInstance();
            mFragments[3] = MeFragment.newInstance();
            // Adds all four fragments to fl_root with index 0, the market tab, as the one shown.
            loadMultipleRootFragment(R.id.fl_root, 0, mFragments[0], mFragments[1], mFragments[2], mFragments[3]);
        } else {
            mFragments[0] = findFragment(MarketFragment.class);
            mFragments[1] = findFragment(LookGoodsFragment.class);
            mFragments[2] = findFragment(CircleFragment.class);
            mFragments[3] = findFragment(MeFragment.class);
        }

        // The listener is already registered, so checking the market button runs onCheckedChanged,
        // which sets currentItem to 0 and mCurrentBtn to the market button.
        mMarketBtn.setChecked(true);
    }

    @Override
    public void initData() {
        // Logs the SHA1 value that Util.sHA1 computes for this context.
        MyLog.e("SHA1", Util.sHA1(this));
        MainPresenter presenter = new MainPresenter(this);
        presenter.attachView(this);
        // The reply arrives in updateApk, or in onFailure, which does nothing.
        presenter.updateApk("1");
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Example: tapping the circle button sets currentItem to 2 and shows mFragments[2].
        switch (checkedId) {
            case R.id.rb_market:
                currentItem = 0;
                mCurrentBtn = mMarketBtn;
                break;
            case R.id.rb_look_goods:
                currentItem = 1;
                mCurrentBtn = mLookGoodsBtn;
                break;
            case R.id.rb_circle:
                currentItem = 2;
                mCurrentBtn = mCircleBtn;
                break;
            case R.id.rb_me:
                // An empty stored TOKEN means no login, so the Me tab is not shown.
                if (!StringUtils.isEmpty(SharedPreUtils.getString("TOKEN", ""))) {
                    currentItem = 3;
                    mCurrentBtn = mMeBtn;
                } else {
                    if (mCircleBtn == mMeBtn) {
                        currentItem = 1;
                        mCurrentBtn = mMarketBtn;
                    }
                    // Checking the previous button runs onCheckedChanged again for that tab; this
                    // outer call then still shows mFragments[currentItem], which is unchanged.
                    mCurrentBtn.setChecked(true);
                    UIUtils.startActivity(LoginActivity.class);
                }
                break;
        }
        showHideFragment(mFragments[currentItem]);
    }

    public View getNavBottomView() {
        return mNavBottomView;
    }

    /**
     * A failed update check is ignored, so no dialog appears.
     */
    @Override
    public void onFailure() {
    }

    @Override
    public void updateApk(JsonObject jsonObject) {
        MyLog.e("获取更新APK的数据", jsonObject.toString());
        // The update fields are read from the nested "results" JSON string, not from the top-level
        // object.
        String result = JsonUtil.getMsg(jsonObject.toString(), "results");
        int apkVersion = JsonUtil.getMsgInt(result, "appversion");
        title = JsonUtil.getMsg(result, "title");
        introduction = JsonUtil.getMsg(result, "introduction");

        // Example: an appversion of 5 against an installed value of 4 leads on to the url check; 4
        // against 4 does nothing.
        if (apkVersion > Util.getInstance().getVersion()) {
            if (!StringUtils.isEmpty(JsonUtil.getMsg(result, "url")))
                update(JsonUtil.getMsg(result, "url"));
        }
    }

    private void update(final String url) {

        CustomDialog.Builder builder = new CustomDialog.Builder(this);

        // Falls back to a fixed title when the server sends none.
        if (!StringUtils.isEmpty(title)) {

            builder.setTitle(title);
        } else {
            builder.setTitle("检测到新版本，是否更新？");
        }

        builder.setMessage(introduction);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dowloadAPK(url);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        final CustomDialog dialog = builder.create();
        // Touching outside does not close the dialog, so only its two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @SuppressLint("NewApi")
    private void dowloadAPK(String url) {
        String apkPath = Constant.APK_PATH;
        MyLog.e("URLRLR", url + "");
        // A null path, or a null or empty url, skips the download and shows the toast at the end.
        if (apkPath != null && url != null && url.length() > 0) {
            try {
                // Creates the APK_PATH folders; the request below saves into the public Downloads
                // directory instead.
                File file = new File(apkPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The manager is kept in a static BaseApplication field, where code outside this
                // activity can reach it.
                BaseApplication.downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(url);

                DownloadManager.Request request = new DownloadManager.Request(uri);
                // Lets the download run on both Wi-Fi and mobile data.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setShowRunningNotification(true);
                request.setVisibleInDownloadsUi(true);
                request.setTitle("货优优.apk");
                // Android 10+ accepts only a standard public directory here.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "huoyoyo/apk/货优优.apk");
                // Keeps the notification visible after the download completes.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The download runs in the system service; the returned id is not kept, and an
                // exception while building the request only shows a toast.
                BaseApplication.downloadManager.enqueue(request);
            } catch (Exception e) {
                e.printStackTrace();
                UIUtils.showToastSafe("文件下载失败");
            }

        } else
            UIUtils.showToastSafe("SD卡不可用");
    }

    /**
     * GONE also removes the bar's layout space, unlike INVISIBLE.
     */
    public void setButtomTab(boolean isShow) {
        if (isShow) {
            mNavBottomView.setVisibility(View.VISIBLE);
        } else mNavBottomView.setVisibility(View.GONE);
    }
}
