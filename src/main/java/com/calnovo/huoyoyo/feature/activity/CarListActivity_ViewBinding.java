/*
 * Connects CarListActivity's title, tab layout and pager fields to their views, and clears them on
 * unbind.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class CarListActivity_ViewBinding implements Unbinder {
  private CarListActivity target;

  @UiThread
  public CarListActivity_ViewBinding(CarListActivity target) {
    // With no source given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarListActivity_ViewBinding(CarListActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or has another type.
    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitleView'", TopTitleView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarListActivity target = this.target;
    // Calling unbind twice throws. The three fields are nulled only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTitleView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
