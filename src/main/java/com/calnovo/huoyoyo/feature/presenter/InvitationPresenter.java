/*
 * Sends the shareAddIntegral request for a token and passes only the "message" field of the reply
 * to InvitationView.
 */
package com.calnovo.huoyoyo.feature.presenter;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.feature.view.InvitationView;
import com.calnovo.huoyoyo.model.ModelData;
import com.calnovo.huoyoyo.utils.JsonUtil;
import com.calnovo.huoyoyo.utils.UIUtils;

public class InvitationPresenter extends BasePresenter<InvitationView<JsonObject>> {
    private BaseActivity mContext;

    public InvitationPresenter(BaseActivity context) {
        this.mContext = context;
    }


    public void shareAddIntegral(String token) {
        ModelData.newInstance(mContext).shareAddIntegral(token, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject dataBean) {
                // The reply is turned back into JSON text so JsonUtil.getMsg can read its
                // "message" field.
                getView().onShareAddIntegral(JsonUtil.getMsg(dataBean.toString(), "message"));
            }

            @Override
            public void onFailure(String msg) {
                // Server failures are shown through UIUtils.showToastSafe directly, not through
                // the view, and the empty onError below ignores connection errors.
                UIUtils.showToastSafe(msg);
            }

            @Override
            public void onError() {

            }
        });
    }


}
