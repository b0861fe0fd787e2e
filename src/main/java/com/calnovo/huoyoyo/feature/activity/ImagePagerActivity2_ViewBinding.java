/*
 * Butter Knife binding for ImagePagerActivity2: the constructor finds the pager and the dot
 * container by id in a view tree and assigns them to the activity's fields, and unbind clears them
 * again.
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

public class ImagePagerActivity2_ViewBinding implements Unbinder {
  private ImagePagerActivity2 target;

  @UiThread
  public ImagePagerActivity2_ViewBinding(ImagePagerActivity2 target) {
    // Without an explicit source view, lookup starts at the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePagerActivity2_ViewBinding(ImagePagerActivity2 target, View source) {
    this.target = target;

    // Butter Knife throws if the id is not found or the view is not of the given type, naming the
    // field in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.show_origin_pic_vp, "field 'mViewPager'", FixMultiViewPager.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'group'", ViewGroup.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ImagePagerActivity2 target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding holds no
    // reference to the activity afterwards.
    this.target = null;

    target.mViewPager = null;
    target.group = null;
  }
}
