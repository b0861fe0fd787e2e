/*
 * Binds the bank card screen's title bar, card list, add button, empty layout, error layout and
 * refresh button to the activity's fields, and clears them later. The constructor looks up each
 * view by id under the given root and casts it to the field's type; a missing id makes the lookup
 * fail. The one-argument form uses the activity window's decor view as the root. unbind is meant
 * to run once after binding.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  @UiThread
  public BankCardActivity_ViewBinding(BankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardActivity_ViewBinding(BankCardActivity target, View source) {
    this.target = target;

    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitleView'", TopTitleView.class);
    target.mBankCardListView = Utils.findRequiredViewAsType(source, R.id.rv_bank_card, "field 'mBankCardListView'", RecyclerView.class);
    target.mAddBankCardBtn = Utils.findRequiredViewAsType(source, R.id.tv_add_bank_card, "field 'mAddBankCardBtn'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'mEmptyLayout'", RelativeLayout.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'mErrorLayout'", RelativeLayout.class);
    target.mRefreshBtn = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'mRefreshBtn'", SuperButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so an unbind that fails part way cannot
    // be retried.
    this.target = null;

    target.mTopTitleView = null;
    target.mBankCardListView = null;
    target.mAddBankCardBtn = null;
    target.mEmptyLayout = null;
    target.mErrorLayout = null;
    target.mRefreshBtn = null;
  }
}
