/*
 * Butter Knife binding for SettingActivity: it assigns the title bar, four SuperTextView entries
 * and the exit Button from the root view to the activity's @BindView fields. unbind nulls those
 * fields and refuses to run twice.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The one-argument form takes the decor view as the root, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or has another view type; the
    // field-description text appears in that error.
    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitleView'", TopTitleView.class);
    target.mAccountBtn = Utils.findRequiredViewAsType(source, R.id.stv_account, "field 'mAccountBtn'", SuperTextView.class);
    target.mClearCacheBtn = Utils.findRequiredViewAsType(source, R.id.stv_clear_cache, "field 'mClearCacheBtn'", SuperTextView.class);
    target.mExitBtn = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'mExitBtn'", Button.class);
    target.mApproveBtn = Utils.findRequiredViewAsType(source, R.id.stv_approve, "field 'mApproveBtn'", SuperTextView.class);
    target.mFeedbackBtn = Utils.findRequiredViewAsType(source, R.id.stv_feedback, "field 'mFeedbackBtn'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // After the first unbind target is null, so any later call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.mTopTitleView = null;
    target.mAccountBtn = null;
    target.mClearCacheBtn = null;
    target.mExitBtn = null;
    target.mApproveBtn = null;
    target.mFeedbackBtn = null;
  }
}
