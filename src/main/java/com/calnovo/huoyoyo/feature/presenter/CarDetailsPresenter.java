/*
 * Presenter for a car details screen: it loads detail HTML, fetches share data and reports a share
 * to earn points, all through a ModelData built from the activity. Only getCarDetailsHtml routes
 * failures and errors to the view. The two share calls use the no-argument wrapper and show
 * failures directly with UIUtils.showToastSafe.
 */
package com.calnovo.huoyoyo.feature.presenter;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.feature.view.CarDetailsView;
import com.calnovo.huoyoyo.model.ModelData;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.UIUtils;

public class CarDetailsPresenter extends BasePresenter<CarDetailsView<JsonObject>> {

    private BaseActivity mActivity;

    public CarDetailsPresenter(BaseActivity activity) {
        this.mActivity = activity;
    }

    /**
     * 获取详情html
     *
     * @param carId
     */
    public void getCarDetailsHtml(String token, String carId, final String flag) {
        ModelData.newInstance(mActivity).getCarDetailsHtml(token, carId, flag, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject json) {
                getView().onHtmlSucceed(json);
            }

            @Override
            public void onFailure(String errMsg) {
                getView().showToast(errMsg);
            }

            @Override
            public void onError() {
                getView().onError();
            }
        });
    }

    /**
     * 分享数据链接
     *
     * @param carId
     */
    public void getShareData(String token, String carId, String type) {
        // Failure messages and errors here become toasts through UIUtils.showToastSafe, with a
        // fixed network-connection message for errors, instead of going to the view's showToast
        // and onError.
        ModelData.newInstance(mActivity).getShareData(token, carId, type, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject json) {
                getView().onShareSucceed(json);
            }

            @Override
            public void onFailure(String errMsg) {
                UIUtils.showToastSafe(errMsg);
            }

            @Override
            public void onError() {
                UIUtils.showToastSafe("网络连接异常，请检查网络连接");
            }
        });
    }

    /**
     * 为分享增加积分
     * @param token
     */
    public void shareAddIntegral(String token){
        ModelData.newInstance(mActivity).shareAddIntegral(token, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject json) {
                // Only the "message" field of the reply, read with JsonUtil.getMsg, is passed to
                // onShareAddIntegral.
                String message= JsonUtil.getMsg(json.toString(),"message");
                getView().onShareAddIntegral(message);
            }

            @Override
            public void onFailure(String errMsg) {
                UIUtils.showToastSafe(errMsg);
            }

            // onError is overridden with an empty body, so an error during the points request
            // shows nothing to the user.
            @Override
            public void onError() {

            }
        });
    }
}
