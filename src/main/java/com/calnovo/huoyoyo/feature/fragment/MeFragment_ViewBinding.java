/*
 * Binds the views of a MeFragment's layout to its fields and clears them again. The constructor
 * looks up each id under the given root view, checks its type and stores it in the matching field
 * of target. unbind later nulls the same fields and drops the target reference, so the two run in
 * that order and unbind runs only once. The binding is created on the UI thread, after the layout
 * holding all these ids has been inflated.
 */
package com.calnovo.huoyoyo.feature.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.widgets.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set in the constructor and nulled by unbind, which treats
   * null as the sign that bindings were already cleared.
   */
  private MeFragment target;

  /**
   * Each lookup uses findRequiredViewAsType, which fails if the id is absent from source or the
   * view is not of the given class, and the quoted string names the field in that error. So every
   * listed id must exist in the inflated layout, and changing a widget's type in XML needs the
   * class here changed too.
   */
  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
    target.mUserPicView = Utils.findRequiredViewAsType(source, R.id.civ_user_pic, "field 'mUserPicView'", CircleImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", TextView.class);
    target.mApproveSateView = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mApproveSateView'", TextView.class);
    target.mMonryBtn = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'mMonryBtn'", LinearLayout.class);
    target.mMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoneyView'", TextView.class);
    target.mWaybillBtn = Utils.findRequiredViewAsType(source, R.id.ll_waybill, "field 'mWaybillBtn'", LinearLayout.class);
    target.mWaybillView = Utils.findRequiredViewAsType(source, R.id.tv_waybill, "field 'mWaybillView'", TextView.class);
    target.mMessageBtn = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'mMessageBtn'", LinearLayout.class);
    target.mMegView = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mMegView'", TextView.class);
    target.mCollectBtn = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'mCollectBtn'", LinearLayout.class);
    target.mIssueBtn = Utils.findRequiredViewAsType(source, R.id.ll_issue, "field 'mIssueBtn'", LinearLayout.class);
    target.mAdvisoryBtn = Utils.findRequiredViewAsType(source, R.id.ll_advisory, "field 'mAdvisoryBtn'", LinearLayout.class);
    target.mBrowseBtn = Utils.findRequiredViewAsType(source, R.id.ll_browse, "field 'mBrowseBtn'", LinearLayout.class);
    target.mAlbuwBtn = Utils.findRequiredViewAsType(source, R.id.ll_album, "field 'mAlbuwBtn'", LinearLayout.class);
    target.mKefuBtn = Utils.findRequiredViewAsType(source, R.id.ll_kefu, "field 'mKefuBtn'", LinearLayout.class);
    target.mMeMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_me_money, "field 'mMeMoneyView'", TextView.class);
    target.mSettingBtn = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'mSettingBtn'", LinearLayout.class);
    target.mCollectnumView = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'mCollectnumView'", TextView.class);
    target.mTradingNumView = Utils.findRequiredViewAsType(source, R.id.tv_trading_num, "field 'mTradingNumView'", TextView.class);
    target.mCheckpricenumView = Utils.findRequiredViewAsType(source, R.id.tv_checkprice_num, "field 'mCheckpricenumView'", TextView.class);
    target.mHistorynumView = Utils.findRequiredViewAsType(source, R.id.tv_history_num, "field 'mHistorynumView'", TextView.class);
    // mBgImageView is bound as a LinearLayout, so its layout element must stay a LinearLayout or
    // this lookup fails.
    target.mBgImageView = Utils.findRequiredViewAsType(source, R.id.ll_bg_image, "field 'mBgImageView'", LinearLayout.class);
    target.mUserInfoBtn = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'mUserInfoBtn'", LinearLayout.class);
    target.mCouponBtn = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'mCouponBtn'", LinearLayout.class);
    target.mInvitationBtn = Utils.findRequiredViewAsType(source, R.id.ll_invitation, "field 'mInvitationBtn'", LinearLayout.class);
    target.mServeBtn = Utils.findRequiredViewAsType(source, R.id.ll_ic_serve, "field 'mServeBtn'", LinearLayout.class);
    target.mStoreBtn = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'mStoreBtn'", LinearLayout.class);
    // The sign-in entry is bound as a TextView, unlike the other ...Btn fields, which are
    // LinearLayouts, so tv_sign_in must stay a TextView in the layout.
    target.mSignInBtn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'mSignInBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second call finds target null and throws IllegalStateException, so each binding may be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes a repeated call fail fast, while the
    // local copy is still used below.
    this.target = null;

    // Nulling each field drops the fragment's references to these views; any field added in the
    // constructor needs a matching line here.
    target.mRefreshView = null;
    target.mUserPicView = null;
    target.mNameView = null;
    target.mApproveSateView = null;
    target.mMonryBtn = null;
    target.mMoneyView = null;
    target.mWaybillBtn = null;
    target.mWaybillView = null;
    target.mMessageBtn = null;
    target.mMegView = null;
    target.mCollectBtn = null;
    target.mIssueBtn = null;
    target.mAdvisoryBtn = null;
    target.mBrowseBtn = null;
    target.mAlbuwBtn = null;
    target.mKefuBtn = null;
    target.mMeMoneyView = null;
    target.mSettingBtn = null;
    target.mCollectnumView = null;
    target.mTradingNumView = null;
    target.mCheckpricenumView = null;
    target.mHistorynumView = null;
    target.mBgImageView = null;
    target.mUserInfoBtn = null;
    target.mCouponBtn = null;
    target.mInvitationBtn = null;
    target.mServeBtn = null;
    target.mStoreBtn = null;
    target.mSignInBtn = null;
  }
}
