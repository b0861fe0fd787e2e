/*
 * Connects CarInfoActivity's five annotated view fields to views found in a source view, and nulls
 * them again on unbind.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class CarInfoActivity_ViewBinding implements Unbinder {
  private CarInfoActivity target;

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target) {
    // With no source given, the activity window's decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type,
    // so binding fails early rather than leaving a null field.
    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitleView'", TopTitleView.class);
    target.mCarLenghtView = Utils.findRequiredViewAsType(source, R.id.tv_car_length, "field 'mCarLenghtView'", TextView.class);
    target.mCarLenghtListVie = Utils.findRequiredViewAsType(source, R.id.rv_car_leng, "field 'mCarLenghtListVie'", RecyclerView.class);
    target.mCarTypeView = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mCarTypeView'", TextView.class);
    target.mCarTyprListView = Utils.findRequiredViewAsType(source, R.id.rv_car_type, "field 'mCarTyprListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoActivity target = this.target;
    // A second unbind throws. target is cleared first, so the views are released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTitleView = null;
    target.mCarLenghtView = null;
    target.mCarLenghtListVie = null;
    target.mCarTypeView = null;
    target.mCarTyprListView = null;
  }
}
