/*
 * Fetches the details of one server message for a view. getMessageDetails logs the message id and
 * push id, then passes them with the session to ModelData. The callback hands the JSON to the view
 * on success, shows the failure text as a toast, and signals the view on error. The stored Context
 * is used only to get the ModelData instance.
 */
package com.calnovo.huoyoyo.feature.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.feature.view.ServerMessageDetailsView;
import com.calnovo.huoyoyo.log.MyLog;
import com.calnovo.huoyoyo.model.ModelData;

public class ServerMessageDetailsPresenter extends BasePresenter<ServerMessageDetailsView<JsonObject>> {

    private Context mContext;

    public ServerMessageDetailsPresenter(Context mContext) {
        this.mContext = mContext;
    }

    public void getMessageDetails(String usersession, String messageid, String pushid){
        MyLog.e("messageid",messageid);
        MyLog.e("pushid",pushid);
        ModelData.newInstance(mContext).getMessageDetails(usersession, messageid, pushid,new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                getView().onMessageDetails(data);
            }

            @Override
            public void onFailure(String message) {
                getView().showToast(message);
            }

            @Override
            public void onError() {
                // The wrapper's own onError runs first, so its handling always comes before the
                // view is told.
                super.onError();
                getView().onError();
            }
        });
    }
}
