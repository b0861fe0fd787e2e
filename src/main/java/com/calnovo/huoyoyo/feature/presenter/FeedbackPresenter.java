/*
 * Uploads a feedback image and submits the feedback text with its image list, reporting each reply
 * to FeedbackView. The upload hands the same File back to the view together with the server's
 * reply, so the view gets both the reply and the image it sent; the submit call takes the whole
 * image list as one string.
 */
package com.calnovo.huoyoyo.feature.presenter;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.feature.view.FeedbackView;
import com.calnovo.huoyoyo.model.ModelData;

import java.io.File;

public class FeedbackPresenter extends BasePresenter<FeedbackView<JsonObject>> {
    private BaseActivity mContext;

    public FeedbackPresenter(BaseActivity context){
        this.mContext=context;
    }

    /**
     * 上传图片
     * @param fileName
     * @param file
     */
    public void uploadIcon(String fileName, final File file){
        // file is final so the anonymous callback can use it. Each override runs the wrapper's own
        // handler first and then notifies the view.
        ModelData.newInstance(mContext).uploadIcon(fileName, file, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                super.onSuccess(jsonObject);
                getView().onSucceed(jsonObject, file);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                getView().showToast(msg);
            }

            @Override
            public void onError() {
                super.onError();
                getView().onError();
            }
        });
    }

    /**
     * 提交反馈意见
     * @param token
     * @param content
     * @param imgList
     */
    public void submitFeedback(String token, String content, String imgList){
        // imgList is one string passed through unchanged, so how entries are joined is decided by
        // the caller. These overrides do not call the wrapper's handlers, unlike uploadIcon.
        ModelData.newInstance(mContext).submitFeedback(token, content, imgList, new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                getView().feedbackOnSucceed(jsonObject);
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
}
