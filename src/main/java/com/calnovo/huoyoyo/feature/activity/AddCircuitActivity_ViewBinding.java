/*
 * Binds AddCircuitActivity's title bar and origin text view by id and releases them on unbind.
 * Without a source view, the activity window's decor view is searched. A missing id or a wrong
 * view type makes findRequiredViewAsType throw. unbind clears target before the fields, so a
 * repeat call throws IllegalStateException.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class AddCircuitActivity_ViewBinding implements Unbinder {
  private AddCircuitActivity target;

  @UiThread
  public AddCircuitActivity_ViewBinding(AddCircuitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCircuitActivity_ViewBinding(AddCircuitActivity target, View source) {
    this.target = target;

    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitleView'", TopTitleView.class);
    target.mOrigionBtn = Utils.findRequiredViewAsType(source, R.id.tv_origin, "field 'mOrigionBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCircuitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTitleView = null;
    target.mOrigionBtn = null;
  }
}
