/*
 * Uploads an image file under a given name through ModelData and reports the outcome to the view.
 * The view gets the returned JSON on success, the failure message as a toast, or an error signal.
 */
package com.calnovo.huoyoyo.feature.presenter;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.feature.view.UploadPicView;
import com.calnovo.huoyoyo.model.ModelData;

import java.io.File;

public class UploadPicPresenter extends BasePresenter<UploadPicView<JsonObject>> {
    private BaseActivity mContext;

    public UploadPicPresenter(BaseActivity mContext) {
        this.mContext = mContext;
    }

    public void uploadIcon(String fileName, File file) {
        ModelData.newInstance(mContext).uploadIcon(fileName, file, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject data) {
                // Each override calls the wrapper's own handler before it updates the view. This
                // way the wrapper's handling always comes before the view's.
                super.onSuccess(data);
                getView().onSucceed(data);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                getView().showToast(message);

            }

            @Override
            public void onError() {
                super.onError();
                getView().onError();
            }
        });
    }
}
