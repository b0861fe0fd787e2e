/*
 * Drives the waybill detail screen with two separate requests through ModelData. waybillData
 * fetches the details for a goodsDriverId. It dismisses the activity's loading indicator before
 * passing the JSON, a toast message or an error to the view. shipments sends the goods, user, car,
 * location and type values and reports the outcome to the view without touching the loading
 * indicator.
 */
package com.calnovo.huoyoyo.feature.presenter;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.feature.activity.WaybillDetailsActivity;
import com.calnovo.huoyoyo.feature.view.WaybillDetailsView;
import com.calnovo.huoyoyo.model.ModelData;

/**
 * 运单详情、催单
 */
public class WaybillDetailsPresenter extends BasePresenter<WaybillDetailsView<JsonObject>> {
    private WaybillDetailsActivity mActivity;

    public WaybillDetailsPresenter(WaybillDetailsActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * 请求运单详情
     * @param usersession
     * @param goodsDriverId
     */
    public void waybillData(String usersession, int goodsDriverId) {
        ModelData.newInstance(mActivity).waybillData(usersession, goodsDriverId, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject data) {
                // cancelLoading comes before every view call in this request, so the indicator
                // closes whether the result is a success, a failure or an error.
                mActivity.cancelLoading();
                getView().onInfoSucceed(data);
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

    /**
     * 运单催单
     * @param usersession
     * @param goodsId
     * @param goodsUserId
     * @param driverUserId
     * @param carId
     * @param latitude
     * @param longitude
     * @param type
     */
    public void shipments(String usersession, String goodsId, String goodsUserId, String driverUserId, String carId, String latitude, String longitude, String type) {
        // All eight values, including the coordinates, are passed on as the strings given. Unlike
        // waybillData, no callback here dismisses the loading indicator.
        ModelData.newInstance(mActivity).shipments(usersession, goodsId, goodsUserId, driverUserId, carId, latitude, longitude, type, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject data) {
                // The response body is not read. Any success only tells the view the departure or
                // arrival went through.
                getView().shipmentsSucceed();
            }

            @Override
            public void onFailure(String message) {
                getView().showToast(message);
            }

            @Override
            public void onError() {
                getView().onError();
            }
        });
    }
}
