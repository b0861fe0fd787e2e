/*
 * Butter Knife binding for ServerMessageDetailsActivity: it assigns the title bar and the three
 * detail TextViews found under the root view, and unbind clears them.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.widgets.TopTitleView;

public class ServerMessageDetailsActivity_ViewBinding implements Unbinder {
  private ServerMessageDetailsActivity target;

  @UiThread
  public ServerMessageDetailsActivity_ViewBinding(ServerMessageDetailsActivity target) {
    // Binds against the window's decor view, which needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerMessageDetailsActivity_ViewBinding(ServerMessageDetailsActivity target,
      View source) {
    this.target = target;

    // Throws if any required id is missing from the layout or has the wrong view type.
    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitleView'", TopTitleView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'mTitleView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerMessageDetailsActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTitleView = null;
    target.mTitleView = null;
    target.mTimeView = null;
    target.mContentView = null;
  }
}
