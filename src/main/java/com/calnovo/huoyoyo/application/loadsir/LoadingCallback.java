/*
 * LoadSir page shown while loading. BaseApplication makes it the default, so registered screens
 * start on it.
 */
package com.calnovo.huoyoyo.application.loadsir;

import com.calnovo.huoyoyo.R;
import com.kingja.loadsir.callback.Callback;

public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.loadsir_loading;
    }
}
