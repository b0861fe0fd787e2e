/*
 * Loads pages of the user's vehicle list and deletes single vehicles, forwarding each reply to
 * CarPageView. The two list methods send the same request with the same arguments and differ only
 * in the success callback, onCarListSucceed for a fresh load and onMoreListSucceed for a following
 * page, so the view decides whether to replace or append. Server messages become toasts in all
 * three methods.
 */
package com.calnovo.huoyoyo.feature.presenter;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.feature.view.CarPageView;
import com.calnovo.huoyoyo.model.ModelData;

public class CarPagePresenter extends BasePresenter<CarPageView<JsonObject>> {
    private BaseActivity mActivity;

    public CarPagePresenter(BaseActivity activity) {
        this.mActivity = activity;
    }

    /**
     * All five parameters reach ModelData unchanged as strings, so the caller formats page and
     * pageSize itself, for example "1" and "20".
     */
    public void getCarListData(String token, String type, String carType, String page, String pageSize) {
        ModelData.newInstance(mActivity).getCarListData(token, type, carType, page, pageSize, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                getView().onCarListSucceed(jsonObject);
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                getView().onError();
            }
        });
    }

    /**
     * Same request as getCarListData; callers pass the next page number here to have the result
     * reported as more data rather than as a replacement.
     */
    public void getMoreCarListData(String token, String type, String carType, String page, String pageSize) {
        ModelData.newInstance(mActivity).getCarListData(token, type, carType, page, pageSize, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                getView().onMoreListSucceed(jsonObject);
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                getView().onError();
            }
        });
    }

    /**
     * 删除车辆
     * @param token
     * @param type
     * @param id
     */
    public void delInfo(String token,int type,String id) {
        // The numeric type is sent as its decimal string, e.g. 2 becomes "2". A request error
        // reaches the view as onFailure(), not onError() as in the list calls.
        ModelData.newInstance(mActivity).detInfo(token, String.valueOf(type),id, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                getView().delSucceed(jsonObject);
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                getView().onFailure();
            }
        });
    }
}
