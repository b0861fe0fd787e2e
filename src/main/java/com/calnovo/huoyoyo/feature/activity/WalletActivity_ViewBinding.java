/*
 * Fills WalletActivity's five bound fields, the title bar, balance text and three row views, by
 * id, and clears them on unbind. The one-argument constructor searches the window's decor view;
 * the other takes any root view. A missing id or a view of the wrong type fails the lookup at
 * once, naming the field. unbind clears the target before the fields, so calling it twice throws
 * IllegalStateException.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitleView'", TopTitleView.class);
    target.mMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoneyView'", TextView.class);
    target.mRecordBtn = Utils.findRequiredViewAsType(source, R.id.stv_record, "field 'mRecordBtn'", SuperTextView.class);
    target.mWithdrawBtn = Utils.findRequiredViewAsType(source, R.id.stv_withdraw, "field 'mWithdrawBtn'", SuperTextView.class);
    target.mBankCardBtn = Utils.findRequiredViewAsType(source, R.id.stv_bank_card, "field 'mBankCardBtn'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTitleView = null;
    target.mMoneyView = null;
    target.mRecordBtn = null;
    target.mWithdrawBtn = null;
    target.mBankCardBtn = null;
  }
}
