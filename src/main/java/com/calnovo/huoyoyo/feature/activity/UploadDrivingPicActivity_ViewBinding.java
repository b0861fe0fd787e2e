/*
 * Fills the activity's five @BindView fields by finding each view id under a root view and clears
 * them on unbind. The one-argument constructor uses the window's decor view as that root.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class UploadDrivingPicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private UploadDrivingPicActivity target;

  @UiThread
  public UploadDrivingPicActivity_ViewBinding(UploadDrivingPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadDrivingPicActivity_ViewBinding(UploadDrivingPicActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup fail, naming the field in the message.
    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitleView'", TopTitleView.class);
    target.mPicView = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mPicView'", ImageView.class);
    target.mDescInfoView = Utils.findRequiredViewAsType(source, R.id.tv_desc_info, "field 'mDescInfoView'", TextView.class);
    target.mTakeBtn = Utils.findRequiredViewAsType(source, R.id.btn_take, "field 'mTakeBtn'", Button.class);
    target.mAlbumBtn = Utils.findRequiredViewAsType(source, R.id.btn_album, "field 'mAlbumBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadDrivingPicActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTitleView = null;
    target.mPicView = null;
    target.mDescInfoView = null;
    target.mTakeBtn = null;
    target.mAlbumBtn = null;
  }
}
