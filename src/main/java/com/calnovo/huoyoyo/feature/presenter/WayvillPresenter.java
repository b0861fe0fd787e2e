/*
 * Loads the paged waybill list through the same ModelData.ordersListData call in two cases.
 * ordersListData is for a fresh load and ordersListMoreData is for a further page. Both dismiss
 * the activity's loading indicator first, then send success to different view methods so the view
 * can tell the two apart. They also differ on failure: a fresh-load failure is reported as an
 * error, while a further-page failure goes to the view's onFailure.
 */
package com.calnovo.huoyoyo.feature.presenter;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.feature.activity.WaybillActivity;
import com.calnovo.huoyoyo.feature.view.WayvillView;
import com.calnovo.huoyoyo.model.ModelData;

/**
 * 获取所有运单信息
 */
public class WayvillPresenter extends BasePresenter<WayvillView<JsonObject>> {
    private WaybillActivity mActivity;

    public WayvillPresenter(WaybillActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * 获取列表数据
     *
     * @param usersession
     * @param mPage
     */
    public void ordersListData(String usersession, int mPage) {
        // mPage is passed straight through; the caller chooses which page number to request.
        ModelData.newInstance(mActivity).ordersListData(usersession, mPage, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject data) {
                mActivity.cancelLoading();
                getView().wayvillSucceed(data);
            }

            @Override
            public void onFailure(String message) {
                mActivity.cancelLoading();
                // The failure message is not shown here. The view only gets onError, the same call
                // as for a network error.
                getView().onError();
            }

            @Override
            public void onError() {
                mActivity.cancelLoading();
                getView().onError();
            }
        });
    }

    /**
     * 获取列表数据
     *
     * @param usersession
     * @param mPage
     */
    public void ordersListMoreData(String usersession, int mPage) {
        ModelData.newInstance(mActivity).ordersListData(usersession, mPage, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject data) {
                mActivity.cancelLoading();
                getView().wayvillMoreSucceed(data);
            }

            @Override
            public void onFailure(String message) {
                mActivity.cancelLoading();
                getView().onFailure();
            }

            @Override
            public void onError() {
                mActivity.cancelLoading();
                getView().onError();
            }
        });
    }
}
