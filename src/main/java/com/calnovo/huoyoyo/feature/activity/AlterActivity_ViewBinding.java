/*
 * ButterKnife binder for AlterActivity that fills the six bound view fields from the source view
 * on construction and nulls them again in unbind. The one-argument constructor takes the window's
 * decor view, so the layout must already be set.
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

public class AlterActivity_ViewBinding implements Unbinder {
  private AlterActivity target;

  @UiThread
  public AlterActivity_ViewBinding(AlterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterActivity_ViewBinding(AlterActivity target, View source) {
    this.target = target;

    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitleView'", TopTitleView.class);
    target.mPhoneNumberView = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mPhoneNumberView'", EditText.class);
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeView'", EditText.class);
    // The code button is bound as a TextView to match the field type, so the layout element must
    // be a TextView or a subclass of it.
    target.mAuthCodeBtn = Utils.findRequiredViewAsType(source, R.id.btn_auth_code, "field 'mAuthCodeBtn'", TextView.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordView'", EditText.class);
    target.mAlterBtn = Utils.findRequiredViewAsType(source, R.id.btn_alter, "field 'mAlterBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterActivity target = this.target;
    // target acts as the bound flag: once it is nulled, any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTitleView = null;
    target.mPhoneNumberView = null;
    target.mCodeView = null;
    target.mAuthCodeBtn = null;
    target.mPasswordView = null;
    target.mAlterBtn = null;
  }
}
