/*
 * Binds NaviActivity's map view and back button by id under a root view, casting each to its
 * field's type. unbind nulls both fields.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.calnovo.huoyoyo.R;

public class NaviActivity_ViewBinding implements Unbinder {
  private NaviActivity target;

  @UiThread
  public NaviActivity_ViewBinding(NaviActivity target) {
    // Uses the window's decor view as the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NaviActivity_ViewBinding(NaviActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NaviActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mBackBtn = null;
  }
}
