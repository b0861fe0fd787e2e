/*
 * Backs a shared web page screen with two requests. getShareData fetches share content for an id
 * and type and passes the JSON to the view. shareAddIntegral reports a completed share by token
 * and passes the server's message text to the view. Failures in both show the message as a toast
 * through UIUtils, not through the view. Unlike most presenters here, the wrappers are built
 * without mvpView.
 */
package com.calnovo.huoyoyo.feature.presenter;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.feature.view.WebCommonView;
import com.calnovo.huoyoyo.model.ModelData;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.UIUtils;

public class WebCommonPresenter extends BasePresenter<WebCommonView<JsonObject>> {
    private BaseActivity mContext;

    public WebCommonPresenter(BaseActivity mContext) {
        this.mContext = mContext;
    }

    /**
     * 获取分享内容
     *
     * @param usersession
     * @param id
     * @param type
     */
    public void getShareData(String usersession, String id, String type) {
        ModelData.newInstance(mContext).getShareData(usersession, id, type, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                getView().onShareSucceed(data);
            }

            @Override
            public void onFailure(String message) {
                UIUtils.showToastSafe(message);
            }

            @Override
            public void onError() {
                UIUtils.showToastSafe("网络连接异常，请检查网络连接");
            }
        });
    }
    /**
     * 分享成功增加积分
     *
     * @param token
     */
    public void shareAddIntegral(String token) {
        ModelData.newInstance(mContext).shareAddIntegral(token, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                // Only the "message" field of the response is forwarded. The JSON is turned back
                // into a string, and JsonUtil reads that key from it.
                getView().onShareAddIntegral(JsonUtil.getMsg(data.toString(),"message"));
            }

            @Override
            public void onFailure(String message) {
                UIUtils.showToastSafe(message);
            }

            @Override
            public void onError() {

            }
        });
    }
}
