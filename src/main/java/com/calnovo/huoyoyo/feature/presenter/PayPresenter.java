/*
 * Connects PayActivity and ModelData for the information-fee payment. Each method sends one
 * request and routes the reply to the view: success goes to getPayInfoSucceed or pay, failure to
 * showToast or payError, and error to onError. Every branch first calls cancelLoading on the
 * activity, so the activity should show its loading view before calling and does not need to hide
 * it afterwards.
 */
package com.calnovo.huoyoyo.feature.presenter;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.feature.activity.PayActivity;
import com.calnovo.huoyoyo.feature.view.PayView;
import com.calnovo.huoyoyo.model.ModelData;

/**
 * 支付信息费: pay basics (owner and car ids) and the order; every answer hides PayActivity's loading.
 */
public class PayPresenter extends BasePresenter<PayView<JsonObject>> {
    /**
     * Used for cancelLoading and as the context that ModelData is built from. The view callbacks
     * go through getView instead.
     */
    private PayActivity mActivity;

    public PayPresenter(PayActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * 获取支付基本信息
     */
    public void getPayBasicInfo(String token) {
        ModelData.newInstance(mActivity).getPayBasicInfo(token, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject data) {
                mActivity.cancelLoading();
                getView().getPayInfoSucceed(data);
            }

            @Override
            public void onFailure(String msg) {
                mActivity.cancelLoading();
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                mActivity.cancelLoading();
                getView().onError();
            }
        });
    }

    /**
     * 创建订单; the arguments go to ModelData in the wire order of 70/7001.
     */
    public void createOrder(String token, String state, String goods_id, String goods_userid,
                            String driver_userid, String car_id, String amount) {
        ModelData.newInstance(mActivity).createOrder(token, state, goods_id, goods_userid, driver_userid, car_id, amount,
                new BaseCallbackWrapper<JsonObject>(mvpView) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        mActivity.cancelLoading();
                        getView().pay(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mActivity.cancelLoading();
                        // Order failures go to payError rather than showToast, so the view can
                        // handle a refused order differently from a failed request for the payment
                        // basics.
                        getView().payError(msg);
                    }

                    @Override
                    public void onError() {
                        mActivity.cancelLoading();
                        getView().onError();
                    }
                });
    }
}
