/*
 * Butter Knife binding for LookGoodsFragment: the constructor looks up five views in source by id
 * and assigns them to the fragment's fields, and unbind nulls those fields and drops the target
 * reference.
 */
package com.calnovo.huoyoyo.feature.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.calnovo.huoyoyo.R;
import com.yyydjk.library.DropDownMenu;

public class LookGoodsFragment_ViewBinding implements Unbinder {
  private LookGoodsFragment target;

  @UiThread
  public LookGoodsFragment_ViewBinding(LookGoodsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the given type; the
    // quoted string names the field in that error.
    target.mDropDownMenuView = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenuView'", DropDownMenu.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'mErrorLayout'", RelativeLayout.class);
    target.mRefreshBtn = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'mRefreshBtn'", SuperButton.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mLoadingLayout'", RelativeLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadingView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookGoodsFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDropDownMenuView = null;
    target.mErrorLayout = null;
    target.mRefreshBtn = null;
    target.mLoadingLayout = null;
    target.mLoadingView = null;
  }
}
