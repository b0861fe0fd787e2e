/*
 * Loads the wallet transfer records for a session and tells the view whether there are any. The
 * presenter keeps the concrete WalletRecordActivity so it can dismiss that activity's loading
 * indicator in every callback branch before the view is updated.
 */
package com.calnovo.huoyoyo.feature.presenter;

import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.bean.WalletRecordBean;
import com.calnovo.huoyoyo.feature.activity.WalletRecordActivity;
import com.calnovo.huoyoyo.feature.view.WalletRecordView;
import com.calnovo.huoyoyo.model.ModelData;

/**
 * 钱包转账记录
 */
public class WallRecordPresenter extends BasePresenter<WalletRecordView<WalletRecordBean>> {
    private WalletRecordActivity mActivity;
    public WallRecordPresenter(WalletRecordActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * 获取转账记录
     * @param usersession
     */
    public void getRecordData(String usersession) {
        ModelData.newInstance(mActivity).getRecordData(usersession, new BaseCallbackWrapper<WalletRecordBean>(mvpView) {
            @Override
            public void onSuccess(WalletRecordBean data) {
                // The loading indicator is dismissed first in all three branches, so an indicator
                // shown before the request is closed whatever the outcome.
                mActivity.cancelLoading();
                // A null list and a zero-size list both count as empty. For example, a list of
                // size 0 goes to onEmptySuccess, while a list of size 3 goes to onSuccess with the
                // whole bean.
                if (data.getData() != null && data.getData().size() > 0) {
                    getView().onSuccess(data);
                } else {
                    getView().onEmptySuccess();
                }
            }

            @Override
            public void onFailure(String message) {
                mActivity.cancelLoading();
                getView().showToast(message);
            }

            @Override
            public void onError() {
                mActivity.cancelLoading();
                getView().onError();
            }
        });
    }
}
