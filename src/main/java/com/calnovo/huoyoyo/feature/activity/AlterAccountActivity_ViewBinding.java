/*
 * Binds AlterAccountActivity's title bar and its old and new phone inputs by id, and clears them
 * in unbind. The one-argument constructor searches the activity's decor view, so the layout must
 * be set first. findRequiredViewAsType throws when an id is missing or its view is not the
 * declared EditText or TopTitleView.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class AlterAccountActivity_ViewBinding implements Unbinder {
  private AlterAccountActivity target;

  @UiThread
  public AlterAccountActivity_ViewBinding(AlterAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterAccountActivity_ViewBinding(AlterAccountActivity target, View source) {
    this.target = target;

    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitleView'", TopTitleView.class);
    target.mOldPhoneView = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mOldPhoneView'", EditText.class);
    target.mNewPhoneView = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'mNewPhoneView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a second unbind throw rather than repeat.
    AlterAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTitleView = null;
    target.mOldPhoneView = null;
    target.mNewPhoneView = null;
  }
}
