/*
 * Looks up each view of the goods details screen by id under a root view and stores it in the
 * matching field of the given activity, and clears those fields again on unbind. The one-argument
 * constructor uses the activity's window decor view as the root and passes it to the two-argument
 * constructor, which does all the lookups. A binding can be cleared once: unbind nulls the stored
 * target first, so a second call finds it null and throws.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.widgets.CircleImageView;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled; it is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private GoodsDetailsActivity target;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // Searching from the decor view covers the whole window, so the activity's layout must already
    // be set; otherwise the ids are not found and the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes the call fail, and
    // the quoted field name is used in that failure message.
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mContentView'", LinearLayout.class);
    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitleView'", TopTitleView.class);
    target.mSendMessageBtn = Utils.findRequiredViewAsType(source, R.id.tv_send_message, "field 'mSendMessageBtn'", SuperTextView.class);
    target.mCallUpBtn = Utils.findRequiredViewAsType(source, R.id.tv_call_up, "field 'mCallUpBtn'", SuperTextView.class);
    target.mLookKefuBtn = Utils.findRequiredViewAsType(source, R.id.tv_look_kefu, "field 'mLookKefuBtn'", SuperTextView.class);
    target.mComplainBtn = Utils.findRequiredViewAsType(source, R.id.tv_complain, "field 'mComplainBtn'", SuperTextView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'mErrorLayout'", RelativeLayout.class);
    target.mRefreshBtn = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'mRefreshBtn'", SuperButton.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", TextView.class);
    target.mUserpicView = Utils.findRequiredViewAsType(source, R.id.civ_userpic, "field 'mUserpicView'", CircleImageView.class);
    target.mMarkView = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'mMarkView'", TextView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateView'", TextView.class);
    target.mSProvinceView = Utils.findRequiredViewAsType(source, R.id.tv_s_province, "field 'mSProvinceView'", TextView.class);
    target.mSCityView = Utils.findRequiredViewAsType(source, R.id.tv_s_city, "field 'mSCityView'", TextView.class);
    target.mSRegionView = Utils.findRequiredViewAsType(source, R.id.tv_s_region, "field 'mSRegionView'", TextView.class);
    target.mEProvinceView = Utils.findRequiredViewAsType(source, R.id.tv_e_province, "field 'mEProvinceView'", TextView.class);
    target.mECityView = Utils.findRequiredViewAsType(source, R.id.tv_e_city, "field 'mECityView'", TextView.class);
    target.mERegionView = Utils.findRequiredViewAsType(source, R.id.tv_e_region, "field 'mERegionView'", TextView.class);
    target.mCarLengthView = Utils.findRequiredViewAsType(source, R.id.tv_car_length, "field 'mCarLengthView'", TextView.class);
    target.mCarTypeView = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mCarTypeView'", TextView.class);
    target.mGoodsWeightView = Utils.findRequiredViewAsType(source, R.id.tv_goods_weight, "field 'mGoodsWeightView'", TextView.class);
    target.mGoodsTypeView = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'mGoodsTypeView'", TextView.class);
    target.mRemarkView = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mRemarkView'", TextView.class);
    target.mPayBtn = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'mPayBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    // Guards against a double unbind, which would otherwise silently null fields of an activity
    // that is no longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the binding no longer references the
    // activity once unbind returns.
    this.target = null;

    // Nulling every bound field releases the activity's references to the layout's views; any code
    // in the activity that touches these fields afterwards gets null.
    target.mContentView = null;
    target.mTopTitleView = null;
    target.mSendMessageBtn = null;
    target.mCallUpBtn = null;
    target.mLookKefuBtn = null;
    target.mComplainBtn = null;
    target.mErrorLayout = null;
    target.mRefreshBtn = null;
    target.mNameView = null;
    target.mUserpicView = null;
    target.mMarkView = null;
    target.mDateView = null;
    target.mSProvinceView = null;
    target.mSCityView = null;
    target.mSRegionView = null;
    target.mEProvinceView = null;
    target.mECityView = null;
    target.mERegionView = null;
    target.mCarLengthView = null;
    target.mCarTypeView = null;
    target.mGoodsWeightView = null;
    target.mGoodsTypeView = null;
    target.mRemarkView = null;
    target.mPayBtn = null;
  }
}
