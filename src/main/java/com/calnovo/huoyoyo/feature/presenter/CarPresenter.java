/*
 * Submits a driver's verification form, personal ID data, photos and truck details, in one request
 * and reports the result to CarView. The twelve string arguments go to ModelData in the order
 * received, so callers must keep that order.
 */
package com.calnovo.huoyoyo.feature.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.feature.view.CarView;
import com.calnovo.huoyoyo.model.ModelData;

public class CarPresenter extends BasePresenter<CarView<JsonObject>> {
    private Context mContext;

    /**
     * Takes a plain Context rather than an activity; it is used only to obtain the ModelData
     * instance.
     */
    public CarPresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 认证
     */
    public void authentication(String name, String idNumber, String userPhoto, String drivingPhoto, String travelPhoto, String license_plate, String carLength,
                               String carModel, String loadWeight, String validityPeriod, String truckPicture, String invitationCode) {
        ModelData.newInstance(mContext).authentication(name, idNumber, userPhoto, drivingPhoto, travelPhoto, license_plate, carLength, carModel, loadWeight, validityPeriod, truckPicture, invitationCode,
                new BaseCallbackWrapper<JsonObject>(mvpView) {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        getView().onSucceed(jsonObject);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().showToast(msg);
                    }

                    @Override
                    public void onError() {
                        // On a connection error the wrapper's own onError runs first, then the
                        // view's onError.
                        super.onError();
                        getView().onError();
                    }
                });
    }
}
