/*
 * Binds the three views of CircleFragment from a given source view and nulls them on unbind, which
 * throws if called a second time.
 */
package com.calnovo.huoyoyo.feature.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovo.huoyoyo.R;

public class CircleFragment_ViewBinding implements Unbinder {
  private CircleFragment target;

  @UiThread
  public CircleFragment_ViewBinding(CircleFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from source or its view has another type.
    target.mTopTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_top_title, "field 'mTopTitleLayout'", RelativeLayout.class);
    target.mSendDynamicBtn = Utils.findRequiredViewAsType(source, R.id.send_dynamic, "field 'mSendDynamicBtn'", TextView.class);
    target.mCirclePager = Utils.findRequiredViewAsType(source, R.id.vp_circle, "field 'mCirclePager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTitleLayout = null;
    target.mSendDynamicBtn = null;
    target.mCirclePager = null;
  }
}
