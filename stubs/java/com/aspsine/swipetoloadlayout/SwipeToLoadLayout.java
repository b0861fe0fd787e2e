// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout): pull-to-refresh on the support SwipeRefreshLayout.
// The pulled view is the first child (swipe_target in the layouts); other children (a custom header) are not shown.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/** A pull calls onRefresh; setRefreshing(boolean) only shows or hides the spinner, as the callers use it. */
public class SwipeToLoadLayout extends SwipeRefreshLayout {

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(com.aspsine.swipetoloadlayout.OnRefreshListener listener) {
        super.setOnRefreshListener(listener::onRefresh);
    }
}
