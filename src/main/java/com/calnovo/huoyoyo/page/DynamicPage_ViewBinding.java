/*
 * Binds DynamicPage's annotated view fields from an inflated layout and clears them again. The
 * constructor finds each view by id in source and casts it to its field's type;
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind sets the same
 * seven fields and the stored target to null, so each binding can be unbound only once.
 */
package com.calnovo.huoyoyo.page;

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

public class DynamicPage_ViewBinding implements Unbinder {
  private DynamicPage target;

  @UiThread
  public DynamicPage_ViewBinding(DynamicPage target, View source) {
    this.target = target;

    target.mSwipeToLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLayout'", SwipeToLoadLayout.class);
    target.mDynamicView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mDynamicView'", RecyclerView.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mCommentLayout'", LinearLayout.class);
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mCommentView'", EditText.class);
    target.mSendBtn = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mSendBtn'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadingView'", ImageView.class);
    target.mEmoticonView = Utils.findRequiredViewAsType(source, R.id.btn_emoticon, "field 'mEmoticonView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicPage target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeToLayout = null;
    target.mDynamicView = null;
    target.mCommentLayout = null;
    target.mCommentView = null;
    target.mSendBtn = null;
    target.mLoadingView = null;
    target.mEmoticonView = null;
  }
}
