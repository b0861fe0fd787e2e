/*
 * Links MainActivity's annotated view fields to views in its layout and clears them again. The
 * two-argument constructor looks up each id under source with Butterknife's
 * Utils.findRequiredViewAsType, which fails if a view is missing or has the wrong type and names
 * the quoted field in its message. unbind sets every bound field to null and can run only once.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovo.huoyoyo.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; null marks that unbind has already run.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the root of the whole window, so every view in the activity
    // layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mRootView'", FrameLayout.class);
    target.mGroupBtn = Utils.findRequiredViewAsType(source, R.id.group_btn, "field 'mGroupBtn'", RadioGroup.class);
    target.mMarketBtn = Utils.findRequiredViewAsType(source, R.id.rb_market, "field 'mMarketBtn'", RadioButton.class);
    target.mCircleBtn = Utils.findRequiredViewAsType(source, R.id.rb_circle, "field 'mCircleBtn'", RadioButton.class);
    target.mLookGoodsBtn = Utils.findRequiredViewAsType(source, R.id.rb_look_goods, "field 'mLookGoodsBtn'", RadioButton.class);
    target.mMeBtn = Utils.findRequiredViewAsType(source, R.id.rb_me, "field 'mMeBtn'", RadioButton.class);
    target.mNavBottomView = Utils.findRequiredViewAsType(source, R.id.rl_nav_bottom, "field 'mNavBottomView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails the check above.
    this.target = null;

    target.mRootView = null;
    target.mGroupBtn = null;
    target.mMarketBtn = null;
    target.mCircleBtn = null;
    target.mLookGoodsBtn = null;
    target.mMeBtn = null;
    target.mNavBottomView = null;
  }
}
