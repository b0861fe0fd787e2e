/*
 * Butter Knife binding for ImagePagerActivity: the constructor finds the pager and the dot
 * container by id and assigns them to that activity's mViewPager and group fields, and unbind
 * clears them.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.widgets.FixMultiViewPager;

public class ImagePagerActivity_ViewBinding implements Unbinder {
  private ImagePagerActivity target;

  @UiThread
  public ImagePagerActivity_ViewBinding(ImagePagerActivity target) {
    // The decor view is the lookup root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePagerActivity_ViewBinding(ImagePagerActivity target, View source) {
    this.target = target;

    // A missing view or one of another type makes Butter Knife throw, naming the field in the
    // message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.show_origin_pic_vp, "field 'mViewPager'", FixMultiViewPager.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'group'", ViewGroup.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ImagePagerActivity target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.group = null;
  }
}
