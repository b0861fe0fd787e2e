/*
 * Loads message lists through a single ModelData call, messageListData, which gets token,
 * activityType, page and state in that order. The four methods send the same request; they differ
 * only in which view method receives the JSON, so the caller chooses where the list goes by the
 * method it calls. Every method shows a failure message as a toast. Errors go to the view's
 * onError in all methods except activityMessage, which leaves them to the wrapper's default.
 */
package com.calnovo.huoyoyo.feature.presenter;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.feature.view.MessageView;
import com.calnovo.huoyoyo.model.ModelData;

public class MessagePresenter extends BasePresenter<MessageView<JsonObject>>{
    private BaseActivity mActivity;

    public MessagePresenter(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void activityMessage(String token, int activityType, int state,int page) {
        // messageListData takes page before state, the reverse of this method's parameters.
        // Swapping them would send the state as the page.
        ModelData.newInstance(mActivity).messageListData(token, activityType, page,state,
                new BaseCallbackWrapper<JsonObject>(mvpView) {
                    @Override
                    public void onSuccess(JsonObject object) {
                        // onError is not overridden in this callback, so an error takes the
                        // wrapper's default and the view's onError is never called.
                        getView().getActivityMessage(object);
                    }

                    @Override
                    public void onFailure(String message) {
                        // The failure message is shown as received, with no fallback text.
                        getView().showToast(message);
                    }
                });
    }

    public void serverMessageData(String token, int activityType, int state,int page){
        // Same argument order as in activityMessage: page, then state.
        ModelData.newInstance(mActivity).messageListData(token, activityType, page,state,
                new BaseCallbackWrapper<JsonObject>(mvpView) {
                    @Override
                    public void onSuccess(JsonObject object) {
                        // This uses the same request as serverMoreMessageData; only the receiving
                        // view method differs.
                        getView().getServerMessage(object);
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().showToast(message);
                    }

                    @Override
                    public void onError() {
                        // The view's onError is called without any message.
                        getView().onError();
                    }
                });
    }

    public void serverMoreMessageData(String token, int activityType, int state,int page){
        ModelData.newInstance(mActivity).messageListData(token, activityType, page,state,
                new BaseCallbackWrapper<JsonObject>(mvpView) {
                    @Override
                    public void onSuccess(JsonObject object) {
                        // Appends a further page. page must be the caller's running page number,
                        // or pages repeat.
                        getView().getMoreServerMessage(object);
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

    public void activityMoreMessage(String token, int activityType, int state,int page){
        ModelData.newInstance(mActivity).messageListData(token, activityType, page,state,
                new BaseCallbackWrapper<JsonObject>(mvpView) {
                    @Override
                    public void onSuccess(JsonObject object) {
                        // The request is the same as in activityMessage, but unlike there, errors
                        // go to the view's onError.
                        getView().getMoreActivityMessage(object);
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
