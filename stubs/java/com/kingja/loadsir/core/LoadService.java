// Stand-in for LoadSir's LoadService (com.kingja.loadsir): a FrameLayout around a target view that shows either
// the target (success) or one of its own callback pages.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService {
    private final FrameLayout loadLayout;
    private final View content;
    private final Map<Class<?>, View> pages = new HashMap<>();

    LoadService(Object target, Callback.OnReloadListener listener, List<Callback> callbacks,
                Class<? extends Callback> defaultCallback) {
        content = target instanceof Activity
                ? ((ViewGroup) ((Activity) target).findViewById(android.R.id.content)).getChildAt(0) : (View) target;
        loadLayout = new FrameLayout(content.getContext());
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, lp);
        }
        loadLayout.addView(content, new FrameLayout.LayoutParams(-1, -1));
        for (Callback callback : callbacks) {
            View page = callback.inflate(loadLayout);
            page.setVisibility(View.INVISIBLE);
            if (callback.getClass() != defaultCallback) page.setOnClickListener(listener::onReload);
            loadLayout.addView(page);
            pages.put(callback.getClass(), page);
        }
        if (defaultCallback != null) showCallback(defaultCallback);
    }

    public void showSuccess() {
        show(content);
    }

    public void showCallback(Class<? extends Callback> callback) {
        // An unregistered callback gives a null page, so every child is hidden; LoadSir throws
        // IllegalArgumentException for it.
        show(pages.get(callback));
    }

    private void show(View view) {
        for (int i = 0; i < loadLayout.getChildCount(); i++) {
            View child = loadLayout.getChildAt(i);
            child.setVisibility(child == view ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** The layout wrapping the target; it took the target's place in its parent. */
    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    /** Lets transport adjust this service's page of callback. */
    public LoadService setCallBack(Class<? extends Callback> callback, Transport transport) {
        // An unregistered callback reaches transport as a null view here; LoadSir throws
        // IllegalArgumentException.
        transport.order(loadLayout.getContext(), pages.get(callback));
        return this;
    }
}
