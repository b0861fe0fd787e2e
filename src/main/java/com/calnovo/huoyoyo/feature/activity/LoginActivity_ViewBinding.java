/*
 * Fills the eight view fields of LoginActivity by looking up each id in a root view, and sets them
 * all back to null on unbind.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovo.huoyoyo.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each call fails with an error that names the field when the id is absent or the view is not
    // of the listed class, so a layout change shows up at bind time.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackBtn'", ImageView.class);
    target.mAccountView = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mAccountView'", EditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordView'", EditText.class);
    target.mRegisterView = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mRegisterView'", TextView.class);
    target.mFindPasswordView = Utils.findRequiredViewAsType(source, R.id.tv_find_password, "field 'mFindPasswordView'", TextView.class);
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mLoginBtn'", Button.class);
    target.mDelAccountBtn = Utils.findRequiredViewAsType(source, R.id.iv_del_account, "field 'mDelAccountBtn'", ImageView.class);
    target.mDelPasswordBtn = Utils.findRequiredViewAsType(source, R.id.iv_del_password, "field 'mDelPasswordBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw rather than null the fields twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this all eight view fields are null, so code that runs after unbind must not read
    // them.
    target.mBackBtn = null;
    target.mAccountView = null;
    target.mPasswordView = null;
    target.mRegisterView = null;
    target.mFindPasswordView = null;
    target.mLoginBtn = null;
    target.mDelAccountBtn = null;
    target.mDelPasswordBtn = null;
  }
}
