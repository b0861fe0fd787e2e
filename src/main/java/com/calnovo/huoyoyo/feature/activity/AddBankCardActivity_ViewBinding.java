/*
 * Binds the six views that AddBankCardActivity declares with @BindView, matching each field to its
 * layout id, and nulls them all in unbind. The one-argument constructor searches from the window's
 * decor view, so the content view must be set first. findRequiredViewAsType throws when an id is
 * absent or its view cannot be cast, and the message names the field.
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

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target, View source) {
    this.target = target;

    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitleView'", TopTitleView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameView'", EditText.class);
    target.mCardNumberView = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'mCardNumberView'", EditText.class);
    target.mOpeningBankView = Utils.findRequiredViewAsType(source, R.id.tv_opening_bank, "field 'mOpeningBankView'", TextView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneView'", EditText.class);
    target.mBindingBtn = Utils.findRequiredViewAsType(source, R.id.btn_binding, "field 'mBindingBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local and clearing the field first makes any later unbind call throw
    // instead of running twice.
    AddBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTitleView = null;
    target.mNameView = null;
    target.mCardNumberView = null;
    target.mOpeningBankView = null;
    target.mPhoneView = null;
    target.mBindingBtn = null;
  }
}
