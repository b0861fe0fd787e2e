/*
 * Shows the logged-in user's profile and counters and sends taps to the account screens. loadData
 * reads the stored token and asks MePresenter for the profile, and the presenter answers through
 * showData, showToast, onError or onFailure. Each of these stops the refresh spinner. showData
 * keeps the parsed UserBean in user, writes its state and source to shared preferences and fills
 * the views. onClick then reads that same user to choose screens and fill intent extras, so a tap
 * always works on the most recently loaded profile.
 */
package com.calnovo.huoyoyo.feature.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseFragment;
import com.calnovo.huoyoyo.bean.UserBean;
import com.calnovo.huoyoyo.feature.activity.ApproveInfoActivity;
import com.calnovo.huoyoyo.feature.activity.AuthenticationActivity;
import com.calnovo.huoyoyo.feature.activity.CarListActivity;
import com.calnovo.huoyoyo.feature.activity.CouponActivity;
import com.calnovo.huoyoyo.feature.activity.InvitationActivity;
import com.calnovo.huoyoyo.feature.activity.IssueActivity;
import com.calnovo.huoyoyo.feature.activity.LoginActivity;
import com.calnovo.huoyoyo.feature.activity.MeDynamicActivity;
import com.calnovo.huoyoyo.feature.activity.MessageActivity;
import com.calnovo.huoyoyo.feature.activity.NearServiceActivity;
import com.calnovo.huoyoyo.feature.activity.SettingActivity;
import com.calnovo.huoyoyo.feature.activity.WalletActivity;
import com.calnovo.huoyoyo.feature.activity.WaybillActivity;
import com.calnovo.huoyoyo.feature.activity.WebCommonActivity;
import com.calnovo.huoyoyo.feature.presenter.MePresenter;
import com.calnovo.huoyoyo.feature.view.MeView;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.SharedPreUtils;
import com.calnovo.huoyoyo.utils.StringUtils;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.CircleImageView;

/**
 * "Me" tab: the profile from 50/5002 (reloaded each time the tab shows and on pull-to-refresh)
 * and the entries to the account's screens.
 */
public class MeFragment extends BaseFragment implements MeView<JsonObject>, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.civ_user_pic)
    CircleImageView mUserPicView;
    @BindView(R.id.tv_name)
    TextView mNameView;
    @BindView(R.id.tv_state)
    TextView mApproveSateView;                                      //认证状态
    @BindView(R.id.ll_money)
    LinearLayout mMonryBtn;                                         //钱包
    @BindView(R.id.tv_money)
    TextView mMoneyView;
    @BindView(R.id.ll_waybill)
    LinearLayout mWaybillBtn;                                       //运单
    @BindView(R.id.tv_waybill)
    TextView mWaybillView;
    @BindView(R.id.ll_message)
    LinearLayout mMessageBtn;                                       //消息
    @BindView(R.id.tv_msg)
    TextView mMegView;
    @BindView(R.id.ll_attention)
    LinearLayout mCollectBtn;                                       //收藏
    @BindView(R.id.ll_issue)
    LinearLayout mIssueBtn;                                         //我的发布
    @BindView(R.id.ll_advisory)
    LinearLayout mAdvisoryBtn;                                      //我的咨询
    @BindView(R.id.ll_browse)
    LinearLayout mBrowseBtn;                                        //浏览记录
    @BindView(R.id.ll_album)
    LinearLayout mAlbuwBtn;                                         //我的动态
    @BindView(R.id.ll_kefu)
    LinearLayout mKefuBtn;                                          //客服
    @BindView(R.id.tv_me_money)
    TextView mMeMoneyView;                                          //我的积分
    @BindView(R.id.ll_setting)
    LinearLayout mSettingBtn;
    @BindView(R.id.tv_attention_num)
    TextView mCollectnumView;
    @BindView(R.id.tv_trading_num)
    TextView mTradingNumView;
    @BindView(R.id.tv_checkprice_num)
    TextView mCheckpricenumView;
    @BindView(R.id.tv_history_num)
    TextView mHistorynumView;
    @BindView(R.id.ll_bg_image)
    LinearLayout mBgImageView;
    @BindView(R.id.ll_user_info)
    LinearLayout mUserInfoBtn;                                      //认证
    @BindView(R.id.ll_coupon)
    LinearLayout mCouponBtn;
    @BindView(R.id.ll_invitation)
    LinearLayout mInvitationBtn;
    @BindView(R.id.ll_ic_serve)
    LinearLayout mServeBtn;                                         //附近服务
    @BindView(R.id.ll_store)
    LinearLayout mStoreBtn;                                         //积分商城
    @BindView(R.id.tv_sign_in)
    TextView mSignInBtn;                                            //签到

    /**
     * loadData calls it, so it must be created in initData before onVisible or onRefresh first
     * fire.
     */
    private MePresenter presenter;
    /**
     * The last profile shown; empty until the first reply, so entries never see null.
     */
    private UserBean user = new UserBean();

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return mRootView;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initContentView() {
        // Every view in the array is handled by onClick, which picks the action by view id. A view
        // added here without a matching case does nothing when tapped.
        mRefreshView.setOnRefreshListener(this);
        for (View v : new View[]{mUserInfoBtn, mSignInBtn, mMonryBtn, mWaybillBtn, mMessageBtn, mCollectBtn, mIssueBtn,
                mAdvisoryBtn, mBrowseBtn, mAlbuwBtn, mMeMoneyView, mStoreBtn, mCouponBtn, mInvitationBtn, mServeBtn,
                mKefuBtn, mSettingBtn}) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        presenter = new MePresenter(mContext);
        presenter.attachView(this);
    }

    @Override
    protected void onVisible() {
        // The profile is fetched again each time the tab becomes visible, so the counts are
        // reloaded after the user comes back from another screen.
        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Logged out (no TOKEN) nothing is asked: the tab is only reachable after login.
     */
    private void loadData() {
        // The TOKEN stored at login is the only input the profile request takes.
        String token = SharedPreUtils.getString("TOKEN", "");
        if (StringUtils.isEmpty(token)) {
            // The spinner is stopped here as well. A pull-to-refresh with no token gets no reply,
            // so nothing else would stop it.
            mRefreshView.setRefreshing(false);
            return;
        }
        presenter.userInfoData(token);
    }

    @Override
    public void showData(JsonObject json) {
        mRefreshView.setRefreshing(false);
        // Parses the whole reply and keeps its results part. This replaces the previous user, so
        // later taps read the new profile.
        user = JsonUtil.getProjects(json.toString(), UserBean.class).results;
        // Read by SettingActivity's verification row.
        SharedPreUtils.setInt("userstate", user.userstate);
        SharedPreUtils.setInt("usersource", user.source);

        // The ic_user image is the placeholder while loading and also the error image, so a
        // picture that fails to load still shows the default avatar.
        Glide.with(this).load(user.userpic).placeholder(R.mipmap.ic_user).error(R.mipmap.ic_user).into(mUserPicView);
        // The real name comes first. The nickname is shown only when name is empty.
        mNameView.setText(StringUtils.isEmpty(user.name) ? user.nickname : user.name);
        //状态(1：已认证；2：审核中；3：未认证)
        mApproveSateView.setText(user.userstate == 1 ? "已认证" : user.userstate == 2 ? "审核中" : user.userstate == 3 ? "未认证" : "");
        mMoneyView.setText(user.money);
        mWaybillView.setText(user.ordernum);
        mMegView.setText(user.noticenumber);
        // The four counters are ints and go through String.valueOf, because setText with a bare
        // int would treat it as a string resource id.
        mCollectnumView.setText(String.valueOf(user.collectnum));
        mTradingNumView.setText(String.valueOf(user.tradingnum));
        mCheckpricenumView.setText(String.valueOf(user.checkpricenum));
        mHistorynumView.setText(String.valueOf(user.historynum));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_user_info:
                // States 1 and 2 open the submitted approval info, and state 3 opens the
                // verification form. Any other state value does nothing.
                if (user.userstate == 1 || user.userstate == 2) {
                    UIUtils.startActivity(ApproveInfoActivity.class);
                } else if (user.userstate == 3) {
                    UIUtils.startActivity(AuthenticationActivity.class);
                }
                break;
            case R.id.ll_money:
                intent = new Intent(mContext, WalletActivity.class);
                // The wallet receives the money string from the last loaded profile, the same one
                // shown on this tab.
                intent.putExtra("money", user.money);
                UIUtils.startActivity(intent);
                break;
            case R.id.ll_waybill:
                UIUtils.startActivity(WaybillActivity.class);
                break;
            case R.id.ll_message:
                UIUtils.startActivity(MessageActivity.class);
                break;
            case R.id.ll_attention:
                // openCarList's type chooses the list: 1 here for favourites, 3 for consultations
                // and 4 for browsing history.
                openCarList(1);
                break;
            case R.id.ll_advisory:
                // Consultations cover new and used cars: CarListActivity shows both as tabs.
                openCarList(3);
                break;
            case R.id.ll_browse:
                openCarList(4);
                break;
            case R.id.ll_issue:
                // A driver publishes used cars (genre 2).
                intent = new Intent(mContext, IssueActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("genre", 2);
                UIUtils.startActivity(intent);
                break;
            case R.id.ll_album:
                UIUtils.startActivity(MeDynamicActivity.class);
                break;
            case R.id.ll_setting:
                intent = new Intent(mContext, SettingActivity.class);
                // Both phone numbers of the last loaded profile go to settings as extras.
                intent.putExtra("mobiletel", user.mobiletel);
                intent.putExtra("mobiletel1", user.mobiletel1);
                UIUtils.startActivity(intent);
                break;
            case R.id.ll_coupon:
                UIUtils.startActivity(CouponActivity.class);
                break;
            case R.id.ll_invitation:
                intent = new Intent(mContext, InvitationActivity.class);
                intent.putExtra("codeUrl", user.codeUrl);
                intent.putExtra("num", user.num);
                UIUtils.startActivity(intent);
                break;
            case R.id.ll_ic_serve:
                UIUtils.startActivity(NearServiceActivity.class);
                break;
            case R.id.ll_store:
                // openWeb sends a genre along with the URL: 2 here for the points store, and 4
                // below for sign-in. Both URLs come from the last loaded profile.
                openWeb(user.integralStoreUrl, 2);
                break;
            case R.id.tv_sign_in:
                openWeb(user.signInUrl, 4);
                break;
            case R.id.tv_me_money:
                // No own URL for the points page: the sign-in page holds the points; its title bar
                // links to the store.
                intent = new Intent(mContext, WebCommonActivity.class);
                intent.putExtra("url", user.signInUrl);
                intent.putExtra("genre", 3);
                intent.putExtra("storeUrl", user.integralStoreUrl);
                UIUtils.startActivity(intent);
                break;
            case R.id.ll_kefu:
                // Dialing needs a service number, so the tap does nothing when the profile has
                // none. ACTION_DIAL only opens the dialer with the number filled in and does not
                // place the call.
                if (!StringUtils.isEmpty(user.servicetel)) {
                    UIUtils.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + user.servicetel)));
                }
                break;
        }
    }

    /**
     * Starts CarListActivity with the list type as its only extra.
     */
    private void openCarList(int type) {
        Intent intent = new Intent(mContext, CarListActivity.class);
        intent.putExtra("type", type);
        UIUtils.startActivity(intent);
    }

    /**
     * Used for URL-plus-genre pages. The points entry builds its own intent because it also needs
     * storeUrl.
     */
    private void openWeb(String url, int genre) {
        Intent intent = new Intent(mContext, WebCommonActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("genre", genre);
        UIUtils.startActivity(intent);
    }

    /**
     * MePresenter's wrapper already reports failures and errors to the host activity; here the
     * spinner only stops (no second toast).
     */
    @Override
    public void showToast(String msg) {
        mRefreshView.setRefreshing(false);
    }

    @Override
    public void onError() {
        mRefreshView.setRefreshing(false);
    }

    /**
     * Code 103 (session taken over): MePresenter skips the wrapper's handling, so the account is
     * cleared and Login opened here.
     */
    @Override
    public void onFailure() {
        // The account data is cleared before Login opens, so the login screen does not start with
        // the old token still stored.
        mRefreshView.setRefreshing(false);
        SharedPreUtils.deleteAccountInfo();
        UIUtils.showToastSafe("此账号已在别处登录，请重新登录");
        UIUtils.startActivity(LoginActivity.class);
    }
}
