/*
 * Fills ReleaseDynamicActivity's image grid, cancel and release buttons and content field from the
 * layout by id, and nulls them on unbind. Each lookup throws if its id is missing or holds another
 * view type, so the layout must contain all four.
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

public class ReleaseDynamicActivity_ViewBinding implements Unbinder {
  private ReleaseDynamicActivity target;

  @UiThread
  public ReleaseDynamicActivity_ViewBinding(ReleaseDynamicActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseDynamicActivity_ViewBinding(ReleaseDynamicActivity target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mImageView'", RecyclerView.class);
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancelBtn'", TextView.class);
    target.mReleaseBtn = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'mReleaseBtn'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseDynamicActivity target = this.target;
    // Only the first unbind succeeds; target is nulled right after this check, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mCancelBtn = null;
    target.mReleaseBtn = null;
    target.mContentView = null;
  }
}
