/*
 * Manages the bank cards used for withdrawal. It lists a user's cards, submits a withdrawal of an
 * amount to one card and deletes a card, each through ModelData with results routed to the view.
 * Only withdraw dismisses the activity's loading indicator in its callbacks; the card list and
 * delete requests leave it as it is. A deletion is reported to the view only through
 * delBankSucceed, with no card data.
 */
package com.calnovo.huoyoyo.feature.presenter;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.bean.BankCardBean;
import com.calnovo.huoyoyo.feature.view.WithdrawView;
import com.calnovo.huoyoyo.model.ModelData;

/**
 * 用户银行列表
 */
public class WithdrawPresenter extends BasePresenter<WithdrawView<BankCardBean>> {
    /**
     * Held as a BaseActivity so that the withdraw callbacks can call cancelLoading on it.
     */
    private BaseActivity mActivity;

    public WithdrawPresenter(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * 获取用户银行列表
     * @param usersession
     */
    public void getBankCardData(String usersession) {
        ModelData.newInstance(mActivity).getBankCarData(usersession, new BaseCallbackWrapper<BankCardBean>(mvpView) {
            @Override
            public void onSuccess(BankCardBean data) {
                //显示
                if (data.getData() != null && data.getData().size() > 0) {
                    getView().onSucceed(data.getData());
                } else {
                    getView().onSucceedEmpty();
                }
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

    /**
     * 提现
     * @param usersession
     * @param amount
     * @param cardId
     */
    public void withdraw(String usersession, String amount, String cardId) {
        // amount is passed on as given, with no parsing or range check in this method.
        ModelData.newInstance(mActivity).withdraw(usersession, amount, cardId, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject data) {
                // Success only signals the view. The response JSON is not read, so no balance or
                // amount is passed back.
                mActivity.cancelLoading();
                getView().withdraw();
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
     * 删除银行卡
     * @param usersession
     * @param cardId
     */
    public void delBankCard(String usersession, String cardId) {
        ModelData.newInstance(mActivity).delBankCard(usersession, cardId, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject data) {
                // The deleted cardId is not passed back; the view only learns that the deletion
                // succeeded.
                getView().delBankSucceed();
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
