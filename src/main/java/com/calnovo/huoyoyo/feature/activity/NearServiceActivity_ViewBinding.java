/*
 * Binds NearServiceActivity's title bar and five place rows to its fields. Each view is looked up
 * by id under a root view and cast to its declared type, and unbind nulls all six fields.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class NearServiceActivity_ViewBinding implements Unbinder {
  private NearServiceActivity target;

  @UiThread
  public NearServiceActivity_ViewBinding(NearServiceActivity target) {
    // Defaults the root to the window's decor view, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearServiceActivity_ViewBinding(NearServiceActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another type, makes ButterKnife throw,
    // so the layout must keep all six ids.
    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitleView'", TopTitleView.class);
    target.mBankBtn = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'mBankBtn'", LinearLayout.class);
    target.mStayBtn = Utils.findRequiredViewAsType(source, R.id.ll_stay, "field 'mStayBtn'", LinearLayout.class);
    target.mPetrolStationBtn = Utils.findRequiredViewAsType(source, R.id.ll_petrol_station, "field 'mPetrolStationBtn'", LinearLayout.class);
    target.mParkingLotBtn = Utils.findRequiredViewAsType(source, R.id.ll_parking_lot, "field 'mParkingLotBtn'", LinearLayout.class);
    target.mGarageBtn = Utils.findRequiredViewAsType(source, R.id.ll_garage, "field 'mGarageBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearServiceActivity target = this.target;
    // Only the first unbind succeeds, because target is nulled next and later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTitleView = null;
    target.mBankBtn = null;
    target.mStayBtn = null;
    target.mPetrolStationBtn = null;
    target.mParkingLotBtn = null;
    target.mGarageBtn = null;
  }
}
