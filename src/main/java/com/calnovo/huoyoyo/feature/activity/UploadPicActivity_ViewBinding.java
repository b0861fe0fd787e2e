/*
 * Fills UploadPicActivity's five bound view fields by id and clears them again on unbind. The
 * one-argument constructor searches the activity window's decor view; the two-argument one
 * searches any given root. Each lookup fails at once if the id is missing or the view has another
 * type, and the quoted field name goes into the error message. unbind works only once: it drops
 * the target first, so a second call throws IllegalStateException.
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

public class UploadPicActivity_ViewBinding implements Unbinder {
  private UploadPicActivity target;

  @UiThread
  public UploadPicActivity_ViewBinding(UploadPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadPicActivity_ViewBinding(UploadPicActivity target, View source) {
    this.target = target;

    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitleView'", TopTitleView.class);
    target.mPicView = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mPicView'", ImageView.class);
    target.mDescInfoView = Utils.findRequiredViewAsType(source, R.id.tv_desc_info, "field 'mDescInfoView'", TextView.class);
    target.mTakeBtn = Utils.findRequiredViewAsType(source, R.id.btn_take, "field 'mTakeBtn'", Button.class);
    target.mAlbumBtn = Utils.findRequiredViewAsType(source, R.id.btn_album, "field 'mAlbumBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTitleView = null;
    target.mPicView = null;
    target.mDescInfoView = null;
    target.mTakeBtn = null;
    target.mAlbumBtn = null;
  }
}
