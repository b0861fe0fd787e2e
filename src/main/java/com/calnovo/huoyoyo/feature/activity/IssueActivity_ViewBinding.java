/*
 * Copies the three views IssueActivity uses from its layout into the activity's fields by id, and
 * clears them again on unbind.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class IssueActivity_ViewBinding implements Unbinder {
  private IssueActivity target;

  @UiThread
  public IssueActivity_ViewBinding(IssueActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueActivity_ViewBinding(IssueActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or has another type.
    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitleView'", TopTitleView.class);
    target.mSwipeToLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLayout'", SwipeToLoadLayout.class);
    target.mContentListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mContentListView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTitleView = null;
    target.mSwipeToLayout = null;
    target.mContentListView = null;
  }
}
