// Stand-in for LoadSir's Callback (com.kingja.loadsir): one state page (loading, empty, error...) of a LoadService.
package com.kingja.loadsir.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A state page, inflated from {@link #onCreateView()} once per LoadService. A tap on a page calls the service's
 * OnReloadListener, except on the page of the default callback (the loading page).
 */
public abstract class Callback {

    protected abstract int onCreateView();

    /** Inflates a new page of this callback for parent (not attached). */
    public View inflate(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
