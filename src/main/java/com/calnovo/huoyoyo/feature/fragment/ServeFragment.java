/*
 * Fragment that only supplies the fragment_serve layout through getContentViewId; its content
 * setup and failure hooks do nothing, and newInstance just calls the empty constructor.
 */
package com.calnovo.huoyoyo.feature.fragment;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseFragment;

public class ServeFragment extends BaseFragment {

    public ServeFragment() {
    }

    public static ServeFragment newInstance() {
        return new ServeFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_serve;
    }


    @Override
    public void initContentView() {

    }

    @Override
    public void onFailure() {

    }

}
