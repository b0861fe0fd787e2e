/*
 * Loads the list of complaint options for a given type and submits a complaint, passing each reply
 * to ComplainView. Both calls go through ModelData with callbacks built from mvpView; server
 * messages become toasts, while a connection error goes to the view's onError when loading but to
 * a fixed network-error toast when submitting.
 */
package com.calnovo.huoyoyo.feature.presenter;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.feature.activity.ComplainActivity;
import com.calnovo.huoyoyo.feature.view.ComplainView;
import com.calnovo.huoyoyo.model.ModelData;

public class ComplainPresenter extends BasePresenter<ComplainView<JsonObject>> {
    private ComplainActivity mActivity;

    /**
     * Takes the concrete ComplainActivity rather than a BaseActivity; it is used only as the
     * context for ModelData.
     */
    public ComplainPresenter(ComplainActivity activity) {
        this.mActivity = activity;
    }

    /**
     * 获取投诉内容
     *
     * @param type
     */
    public void getComplainData(String type) {
        ModelData.newInstance(mActivity).getComplainData(type, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                getView().onComplainListSucceed(jsonObject);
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
     * 提交投诉
     *
     * @param token
     * @param bUserId
     * @param reportId
     * @param content
     * @param type
     */
    public void complaint(String token, int bUserId, int reportId, String content, String type) {
        // bUserId and reportId are sent as decimal strings, e.g. 2 becomes "2".
        ModelData.newInstance(mActivity).complaint(token, String.valueOf(bUserId), String.valueOf(reportId), content, type, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                getView().onComplainSucceed(jsonObject);
            }

            @Override
            public void onFailure(String msg) {
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                // A connection failure while submitting only shows this toast, so the view's
                // onError is not called for this request.
                getView().showToast("网络连接异常，请检查网络连接");
            }
        });
    }
}
