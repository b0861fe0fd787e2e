/*
 * ButterKnife binder for AlterAccountCodeActivity. The constructors look up each required view by
 * ID under the source view and store it in the activity's matching field, and unbind clears those
 * fields again. The one-argument form uses the window's decor view as source, so it must run after
 * setContentView.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class AlterAccountCodeActivity_ViewBinding implements Unbinder {
  private AlterAccountCodeActivity target;

  @UiThread
  public AlterAccountCodeActivity_ViewBinding(AlterAccountCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterAccountCodeActivity_ViewBinding(AlterAccountCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the ID is not found or the view is of
    // another type.
    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitleView'", TopTitleView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneView'", TextView.class);
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mCountdownView'", TextView.class);
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeView'", EditText.class);
    target.mCompleteBtn = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'mCompleteBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterAccountCodeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTitleView = null;
    target.mPhoneView = null;
    target.mCountdownView = null;
    target.mCodeView = null;
    target.mCompleteBtn = null;
  }
}
