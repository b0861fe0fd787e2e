/*
 * ButterKnife binder for ApproveInfoActivity. Construction looks up fourteen views by ID under the
 * source and assigns them to the activity's fields, and unbind sets them all back to null. When
 * only the activity is given, the window's decor view is the source, so setContentView must have
 * run.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class ApproveInfoActivity_ViewBinding implements Unbinder {
  private ApproveInfoActivity target;

  @UiThread
  public ApproveInfoActivity_ViewBinding(ApproveInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApproveInfoActivity_ViewBinding(ApproveInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the ID is missing or the view has
    // another type, so a layout change that drops any of these IDs breaks binding.
    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitleView'", TopTitleView.class);
    target.mUserIconView = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mUserIconView'", ImageView.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mUserNameView'", TextView.class);
    target.mIDCardNoView = Utils.findRequiredViewAsType(source, R.id.tv_IDCardNo, "field 'mIDCardNoView'", TextView.class);
    target.mLicencePlateView = Utils.findRequiredViewAsType(source, R.id.tv_licence_plate, "field 'mLicencePlateView'", TextView.class);
    target.mLengthView = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'mLengthView'", TextView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'mLoadView'", TextView.class);
    target.mYearView = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mYearView'", TextView.class);
    target.mCarImageView = Utils.findRequiredViewAsType(source, R.id.iv_car_image, "field 'mCarImageView'", ImageView.class);
    target.mDrivpicView = Utils.findRequiredViewAsType(source, R.id.iv_drivpic, "field 'mDrivpicView'", ImageView.class);
    target.mTravelpicView = Utils.findRequiredViewAsType(source, R.id.iv_travelpic, "field 'mTravelpicView'", ImageView.class);
    // The three rows are bound as LinearLayout because they are the click targets; the ImageView
    // fields above are the ones the activity sizes and loads images into.
    target.mDrivpicBtn = Utils.findRequiredViewAsType(source, R.id.ll_drivpic, "field 'mDrivpicBtn'", LinearLayout.class);
    target.mTravelpicBtn = Utils.findRequiredViewAsType(source, R.id.ll_travelpic, "field 'mTravelpicBtn'", LinearLayout.class);
    target.mCarImageBtn = Utils.findRequiredViewAsType(source, R.id.ll_car_image, "field 'mCarImageBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproveInfoActivity target = this.target;
    // target doubles as the bound flag, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the activity's view fields are null, so no later callback may touch them.
    target.mTopTitleView = null;
    target.mUserIconView = null;
    target.mUserNameView = null;
    target.mIDCardNoView = null;
    target.mLicencePlateView = null;
    target.mLengthView = null;
    target.mLoadView = null;
    target.mYearView = null;
    target.mCarImageView = null;
    target.mDrivpicView = null;
    target.mTravelpicView = null;
    target.mDrivpicBtn = null;
    target.mTravelpicBtn = null;
    target.mCarImageBtn = null;
  }
}
