/*
 * Base for fragments that act as MVP views. onCreate inflates the layout id supplied by the
 * subclass, binds views with ButterKnife, then calls initContentView and initData in that order,
 * so both run with views already bound. The IView loading, toast and error calls are forwarded to
 * the host activity, each only after checkActivityAttached. The onVisible and onHidden hooks are
 * driven from resume, pause and hidden-state changes.
 */
package com.calnovo.huoyoyo.base;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.kingja.loadsir.core.LoadService;
import com.calnovo.huoyoyo.base.mvp.IView;
import com.calnovo.huoyoyo.utils.UIUtils;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment extends SupportFragment implements IView {
    protected View mRootView;
    private LoadService loadService;
    public BaseActivity mContext;

    public abstract int getContentViewId();  //获取当前页面资源ID

    public abstract void initContentView();  //初始化UI

    public void initData() {    //初始化数据

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A host that is not a BaseActivity makes this cast throw ClassCastException; the
        // reference is kept for every forwarded IView call below.
        mContext = (BaseActivity) getActivity();
        //加载当前布局
        mRootView = UIUtils.inflate(getContentViewId());
        //黄油刀注解生效
        ButterKnife.bind(this, mRootView);
        //初始化 UI
        initContentView();
        //初始化数据
        initData();
    }

    @Override
    public void showLoading() {
        checkActivityAttached();
        mContext.showLoadingView();
    }

    @Override
    public void hideLoading() {
        checkActivityAttached();
        mContext.cancelLoading();
    }

    @Override
    public void showToast(String msg) {
        checkActivityAttached();
        mContext.showToast(msg);
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onError() {
        checkActivityAttached();
        mContext.onError();
    }

    /**
     * Throws ActivityNotAttachedException when getActivity is null, so a detached fragment fails
     * loudly instead of calling into the activity held in mContext.
     */
    public void checkActivityAttached() {
        if (getActivity() == null) {
            throw new ActivityNotAttachedException();
        }
    }

    protected void onVisible() {
    }

    protected void onHidden() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips fragments that are not added or are hidden, so onVisible runs on resume only when
        // the fragment is shown; a hidden one gets it later from onHiddenChanged.
        if (!isAdded() || isHidden())
            return;
        onVisible();
    }

    @Override
    public void onPause() {
        // Runs before super.onPause and only while isVisible is true, so a fragment that is
        // already hidden does not get onHidden a second time.
        if (isVisible())
            onHidden();
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            onVisible();
        else
            onHidden();
    }

    public static class ActivityNotAttachedException extends RuntimeException {
        public ActivityNotAttachedException() {
            super("Fragment has disconnected from Activity ! - -.");
        }
    }

}
