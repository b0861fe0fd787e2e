/*
 * Binds CarPage's two view fields by looking up required views by id in the source view, with a
 * type check on each, and clears them on unbind. The constructor must run before the page uses
 * those fields, and unbind may run only once.
 */
package com.calnovo.huoyoyo.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.calnovo.huoyoyo.R;

public class CarPage_ViewBinding implements Unbinder {
  private CarPage target;

  @UiThread
  public CarPage_ViewBinding(CarPage target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.mSwipeToLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLayout'", SwipeToLoadLayout.class);
    target.mContentListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mContentListView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarPage target = this.target;
    // Because target is set to null after the first unbind, a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeToLayout = null;
    target.mContentListView = null;
  }
}
