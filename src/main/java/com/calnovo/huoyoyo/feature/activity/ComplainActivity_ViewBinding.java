/*
 * Connects ComplainActivity's title, reason list, description field and submit button to their
 * views, and nulls them on unbind.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class ComplainActivity_ViewBinding implements Unbinder {
  private ComplainActivity target;

  @UiThread
  public ComplainActivity_ViewBinding(ComplainActivity target) {
    // With no source given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainActivity_ViewBinding(ComplainActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is absent or the view is of
    // another type. This includes the EditText and Button that ComplainActivity reads directly.
    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitleView'", TopTitleView.class);
    target.mComplainView = Utils.findRequiredViewAsType(source, R.id.rv_complain, "field 'mComplainView'", RecyclerView.class);
    target.mDescInfoView = Utils.findRequiredViewAsType(source, R.id.et_desc_info, "field 'mDescInfoView'", EditText.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainActivity target = this.target;
    // A repeated unbind throws. target is cleared before the fields, so the fields are released
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTitleView = null;
    target.mComplainView = null;
    target.mDescInfoView = null;
    target.mSubmitBtn = null;
  }
}
