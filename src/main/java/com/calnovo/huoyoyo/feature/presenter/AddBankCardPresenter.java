/*
 * Presenter for the add-bank-card screen that forwards requests to ModelData and routes each reply
 * to the attached AddBankCardView. Both methods build a ModelData from the activity given in the
 * constructor and pass a BaseCallbackWrapper built with mvpView. Success goes to a
 * request-specific view method, a failure message to showToast and an error to onError. A view
 * must be attached when a reply arrives, since each callback calls getView() directly.
 */
package com.calnovo.huoyoyo.feature.presenter;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.feature.activity.AddBankCardActivity;
import com.calnovo.huoyoyo.feature.view.AddBankCardView;
import com.calnovo.huoyoyo.model.ModelData;

public class AddBankCardPresenter extends BasePresenter<AddBankCardView<JsonObject>> {

    /**
     * Activity passed to ModelData.newInstance on every request, held for the presenter's
     * lifetime.
     */
    private AddBankCardActivity mActivity;

    public AddBankCardPresenter(AddBankCardActivity activity) {
        mActivity = activity;
    }

    /**
     * 添加银行卡
     *
     * @param token
     * @param cardholder
     * @param bankId
     * @param cardNumber
     * @param phone
     */
    public void addBankCard(String token, String cardholder, final String bankId, String cardNumber, String phone) {
        ModelData.newInstance(mActivity).addBankCard(token, cardholder, bankId, cardNumber, phone, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject json) {
                getView().onSucceed(json);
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
     * 获取所有开户行
     */
    public void getOpeningBankData(String token) {
        // The bank list reply goes to onOpenBankData, not to the onSucceed used by addBankCard, so
        // the view can tell the two replies apart.
        ModelData.newInstance(mActivity).getOpeningBankData(token, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject json) {
                getView().onOpenBankData(json);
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

}
