/*
 * Binds the views of MeDynamicActivity's layout to the activity's fields and later releases them.
 * The constructor looks up seven views by id under a root view and stores each one on the
 * activity, cast to the field's type. unbind clears all seven fields again. Each binding object
 * holds one target and can be unbound only once.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calnovo.huoyoyo.R;

public class MeDynamicActivity_ViewBinding implements Unbinder {
  private MeDynamicActivity target;

  @UiThread
  public MeDynamicActivity_ViewBinding(MeDynamicActivity target) {
    // With no explicit root, lookups start at the window's decor view, so the activity's content
    // view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeDynamicActivity_ViewBinding(MeDynamicActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing, or the view has another type, ButterKnife
    // throws rather than leaving the field null.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackBtn'", ImageView.class);
    target.mSendDynamicBtn = Utils.findRequiredViewAsType(source, R.id.send_dynamic, "field 'mSendDynamicBtn'", TextView.class);
    target.mSwipeToLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLayout'", SwipeToLoadLayout.class);
    target.mDynamicView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mDynamicView'", RecyclerView.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mCommentLayout'", LinearLayout.class);
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mCommentView'", EditText.class);
    target.mSendBtn = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mSendBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeDynamicActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails fast here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer holds the views after unbinding.
    target.mBackBtn = null;
    target.mSendDynamicBtn = null;
    target.mSwipeToLayout = null;
    target.mDynamicView = null;
    target.mCommentLayout = null;
    target.mCommentView = null;
    target.mSendBtn = null;
  }
}
