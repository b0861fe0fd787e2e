/*
 * Connects each view field of WaybillDetailsActivity to the view with the matching id, and clears
 * the fields again on unbind. The constructor looks up every id under the given root view and
 * casts it to the field's type. unbind nulls the same fields, so the activity no longer holds the
 * views.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.widgets.CircleImageView;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class WaybillDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. After that it is null, which marks the bindings as cleared.
   */
  private WaybillDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's layout can be
   * found.
   */
  @UiThread
  public WaybillDetailsActivity_ViewBinding(WaybillDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaybillDetailsActivity_ViewBinding(WaybillDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not under source or the view has a different
    // type. The quoted field name goes into that error message.
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mItemLayout'", LinearLayout.class);
    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitleView'", TopTitleView.class);
    target.mSProvinceView = Utils.findRequiredViewAsType(source, R.id.tv_s_province, "field 'mSProvinceView'", TextView.class);
    target.mSCityView = Utils.findRequiredViewAsType(source, R.id.tv_s_city, "field 'mSCityView'", TextView.class);
    target.mSRegionView = Utils.findRequiredViewAsType(source, R.id.tv_s_region, "field 'mSRegionView'", TextView.class);
    target.mEProvinceView = Utils.findRequiredViewAsType(source, R.id.tv_e_province, "field 'mEProvinceView'", TextView.class);
    target.mECityView = Utils.findRequiredViewAsType(source, R.id.tv_e_city, "field 'mECityView'", TextView.class);
    target.mERegionView = Utils.findRequiredViewAsType(source, R.id.tv_e_region, "field 'mERegionView'", TextView.class);
    target.mInfoView = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mInfoView'", TextView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateView'", TextView.class);
    target.mPortraitView = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mPortraitView'", CircleImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", TextView.class);
    target.mRatingView = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'mRatingView'", TextView.class);
    target.mSendMessageBtn = Utils.findRequiredViewAsType(source, R.id.ll_send_message, "field 'mSendMessageBtn'", LinearLayout.class);
    target.mCallUpBtn = Utils.findRequiredViewAsType(source, R.id.ll_call_up, "field 'mCallUpBtn'", LinearLayout.class);
    target.mComplainBtn = Utils.findRequiredViewAsType(source, R.id.ll_complain, "field 'mComplainBtn'", LinearLayout.class);
    target.mMessageFeeView = Utils.findRequiredViewAsType(source, R.id.ll_message_fee, "field 'mMessageFeeView'", LinearLayout.class);
    target.mMessageCoatView = Utils.findRequiredViewAsType(source, R.id.tv_message_coat, "field 'mMessageCoatView'", TextView.class);
    target.mFreightView = Utils.findRequiredViewAsType(source, R.id.ll_freight, "field 'mFreightView'", LinearLayout.class);
    target.mFreightCoatView = Utils.findRequiredViewAsType(source, R.id.tv_freight_coat, "field 'mFreightCoatView'", TextView.class);
    target.mFeeView = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mFeeView'", TextView.class);
    target.mClickBtn = Utils.findRequiredViewAsType(source, R.id.btn_click, "field 'mClickBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaybillDetailsActivity target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is cleared, so the activity must not touch these views after
    // unbind.
    target.mItemLayout = null;
    target.mTopTitleView = null;
    target.mSProvinceView = null;
    target.mSCityView = null;
    target.mSRegionView = null;
    target.mEProvinceView = null;
    target.mECityView = null;
    target.mERegionView = null;
    target.mInfoView = null;
    target.mDateView = null;
    target.mPortraitView = null;
    target.mNameView = null;
    target.mRatingView = null;
    target.mSendMessageBtn = null;
    target.mCallUpBtn = null;
    target.mComplainBtn = null;
    target.mMessageFeeView = null;
    target.mMessageCoatView = null;
    target.mFreightView = null;
    target.mFreightCoatView = null;
    target.mFeeView = null;
    target.mClickBtn = null;
  }
}
