/*
 * Fills PayActivity's six bound view fields from the layout by id and clears them again on unbind.
 * Each lookup uses findRequiredViewAsType, which throws if the id is missing or its view has
 * another type, so the layout must hold all six ids.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitleView'", TopTitleView.class);
    target.mPayMoneyBtn = Utils.findRequiredViewAsType(source, R.id.et_pay_money, "field 'mPayMoneyBtn'", EditText.class);
    target.mBalanceBtn = Utils.findRequiredViewAsType(source, R.id.btn_balance, "field 'mBalanceBtn'", SuperTextView.class);
    target.mWxPayBtn = Utils.findRequiredViewAsType(source, R.id.btn_wx_pay, "field 'mWxPayBtn'", SuperTextView.class);
    target.mAliPayBtn = Utils.findRequiredViewAsType(source, R.id.tv_ali_pay, "field 'mAliPayBtn'", SuperTextView.class);
    target.mPayBtn = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'mPayBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // The target is cleared right after this check, so only the first unbind succeeds and any
    // later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTitleView = null;
    target.mPayMoneyBtn = null;
    target.mBalanceBtn = null;
    target.mWxPayBtn = null;
    target.mAliPayBtn = null;
    target.mPayBtn = null;
  }
}
