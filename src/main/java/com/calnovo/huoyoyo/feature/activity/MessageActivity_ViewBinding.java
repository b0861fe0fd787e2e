/*
 * Binds MessageActivity's title bar and its two message rows to the activity's fields by id, then
 * clears them on unbind. unbind can succeed only once per binding.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // The decor view is the search root, so the layout must be set before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitleView'", TopTitleView.class);
    target.mServerMsgBtn = Utils.findRequiredViewAsType(source, R.id.stv_server, "field 'mServerMsgBtn'", SuperTextView.class);
    target.mActivityMsgBtn = Utils.findRequiredViewAsType(source, R.id.stv_activity, "field 'mActivityMsgBtn'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // target is cleared before the fields, so any repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTitleView = null;
    target.mServerMsgBtn = null;
    target.mActivityMsgBtn = null;
  }
}
