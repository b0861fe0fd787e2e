/*
 * Fills WalletRecordActivity's five bound fields by id and clears them on unbind: the title bar,
 * record list, error and empty layouts, and refresh button. The one-argument constructor searches
 * the activity window's decor view; the two-argument one searches the given root. Each lookup
 * fails at once if the id is missing or the view's type does not match, naming the field in the
 * message. unbind nulls the target first, so a second call throws IllegalStateException.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class WalletRecordActivity_ViewBinding implements Unbinder {
  private WalletRecordActivity target;

  @UiThread
  public WalletRecordActivity_ViewBinding(WalletRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletRecordActivity_ViewBinding(WalletRecordActivity target, View source) {
    this.target = target;

    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitleView'", TopTitleView.class);
    target.mRecordListView = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'mRecordListView'", RecyclerView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'mErrorLayout'", RelativeLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'mEmptyLayout'", RelativeLayout.class);
    target.mRefreshBtn = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'mRefreshBtn'", SuperButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTitleView = null;
    target.mRecordListView = null;
    target.mErrorLayout = null;
    target.mEmptyLayout = null;
    target.mRefreshBtn = null;
  }
}
