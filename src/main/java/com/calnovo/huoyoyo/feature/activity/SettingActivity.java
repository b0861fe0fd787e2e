/*
 * Settings screen offering account management, verification, cache clearing, feedback and logout.
 * The phone-number extras are captured when the layout is set and forwarded to the account screen.
 * The verification entry decides where to go from the stored "userstate" and "usersource" ints.
 * Account management and the unverified path both start with request code 200, and a result code
 * of 200 from either closes this screen.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.application.BaseApplication;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.utils.DataCleanManager;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.CustomDialog;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.top_title)
    TopTitleView mTopTitleView;
    @BindView(R.id.stv_account)
    SuperTextView mAccountBtn;
    @BindView(R.id.stv_approve)
    SuperTextView mApproveBtn;
    @BindView(R.id.stv_clear_cache)
    SuperTextView mClearCacheBtn;
    @BindView(R.id.btn_exit)
    Button mExitBtn;
    @BindView(R.id.stv_feedback)
    SuperTextView mFeedbackBtn;
    /**
     * Copied from the "mobiletel" and "mobiletel1" extras and forwarded under the same keys to
     * AccountManagerActivity.
     */
    private String mobiletel;
    private String maskedMobiletel;
    /**
     * Reused by the click branches that build an Intent; it holds whichever was built last.
     */
    private Intent intent;

    @Override
    public void initData() {
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initWindow(R.color.white);
    }

    /**
     * onCreate calls this, so both phone fields are filled in before any click can read them.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mobiletel = getIntent().getStringExtra("mobiletel");
        maskedMobiletel = getIntent().getStringExtra("mobiletel1");
    }

    @Override
    protected void initView() {
        mTopTitleView.setActivity(this);
        mExitBtn.setOnClickListener(this);
        mAccountBtn.setOnClickListener(this);
        mApproveBtn.setOnClickListener(this);
        mFeedbackBtn.setOnClickListener(this);
        mClearCacheBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_exit:
                requestExit();
                break;
            case R.id.stv_account:
                intent = new Intent(SettingActivity.this, AccountManagerActivity.class);
                intent.putExtra("mobiletel", mobiletel);
                intent.putExtra("mobiletel1", maskedMobiletel);
                // Request code 200; onActivityResult finishes this screen when the result code is
                // also 200.
                UIUtils.startActivityForResult(intent, 200);
                break;
            // States 2 and 1 behave the same way: source 1 shows a toast, source 2 opens
            // ApproveInfoActivity, and any other source does nothing. An unset userstate (-1) also
            // does nothing.
            case R.id.stv_approve:
                //当前状态 状态(1：待认证；2：已认证；3：未认证)
                //认证来源  1.货主 2.车主
                if (SharedPreUtils.getInt("userstate", -1) == 3) {
                    //未认证
                    intent = new Intent(SettingActivity.this, AuthenticationActivity.class);
                    // Same request code 200 as account management, so the same result handling
                    // applies.
                    UIUtils.startActivityForResult(intent, 200);
                } else if (SharedPreUtils.getInt("userstate", -1) == 2) {
                    //已认证
                    if (SharedPreUtils.getInt("usersource", -1) == 1) {
                        UIUtils.showToastSafe("您已认证货主，不能认证司机端用户");
                    } else if (SharedPreUtils.getInt("usersource", -1) == 2) {
                        UIUtils.startActivity(ApproveInfoActivity.class);
                    }
                } else if (SharedPreUtils.getInt("userstate", -1) == 1) {
                    //待认证
                    if (SharedPreUtils.getInt("usersource", -1) == 1) {
                        UIUtils.showToastSafe("您已认证货主，不能认证司机端用户");
                    } else if (SharedPreUtils.getInt("usersource", -1) == 2) {
                        UIUtils.startActivity(ApproveInfoActivity.class);
                    }
                }
                break;
            case R.id.stv_clear_cache:
                clearCache();
                break;
            case R.id.stv_feedback:
                intent = new Intent(SettingActivity.this, FeedbackActivity.class);
                UIUtils.startActivity(intent);
                break;
        }
    }

    /**
     * Only the positive button clears the cache, and touching outside the dialog cannot close it,
     * so the user must pick a button.
     */
    private void clearCache() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTileCancle(false);
        builder.setMessage("您确认清除应用缓存数据?");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Clears the data through DataCleanManager using this activity's context, after
                // the dialog is dismissed.
                DataCleanManager.clearAllCache(getContext());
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

    /**
     * On confirm, the stored account info is deleted, every activity tracked by BaseApplication is
     * finished, and then the login screen is started.
     */
    private void requestExit() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("退出登录");
        builder.setMessage("您确认退出应用?");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SharedPreUtils.deleteAccountInfo();
                BaseApplication.getInstance().finishAll();

                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                // Starts the login screen with FLAG_ACTIVITY_NEW_TASK, after the tracked
                // activities have been finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UIUtils.startActivity(intent);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code leaves the settings screen open.
        if (requestCode == 200 && resultCode == 200) {
            finish();
        }
    }
}
