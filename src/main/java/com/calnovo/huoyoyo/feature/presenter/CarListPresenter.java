/*
 * Sends one allDetBrowseData request for the token and routes the reply to CarListView: a success
 * goes to delAllData, a server message is shown as a toast, and a connection error shows a fixed
 * network-error toast.
 */
package com.calnovo.huoyoyo.feature.presenter;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.feature.view.CarListView;
import com.calnovo.huoyoyo.model.ModelData;

/**
 * <p>描述：车辆所有信息界面的Presenter
 */
public class CarListPresenter extends BasePresenter<CarListView<JsonObject>> {
    private BaseActivity mContext;

    public CarListPresenter(BaseActivity context) {
        this.mContext = context;
    }

    public void allDetData(String token) {
        // No attached-view check is made here, unlike CarInfoPresenter, so every branch calls
        // getView() directly.
        ModelData.newInstance(mContext).allDetBrowseData(token, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject dataBean) {
                getView().delAllData(dataBean);
            }

            @Override
            public void onFailure(String message) {
                getView().showToast(message);
            }

            @Override
            public void onError() {
                getView().showToast("网络连接异常，请检查网络连接");
            }
        });
    }
}
