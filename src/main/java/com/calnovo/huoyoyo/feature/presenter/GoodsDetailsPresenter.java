/*
 * Loads one goods record by id and shows it through GoodsDetailsView, or tells the view the load
 * failed or hit a connection error.
 */
package com.calnovo.huoyoyo.feature.presenter;

import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.bean.GoodsDetailsBean;
import com.calnovo.huoyoyo.feature.view.GoodsDetailsView;
import com.calnovo.huoyoyo.model.ModelData;

public class GoodsDetailsPresenter extends BasePresenter<GoodsDetailsView<GoodsDetailsBean>> {
    private BaseActivity mContext;

    public GoodsDetailsPresenter(BaseActivity context) {
        this.mContext = context;
    }

    public void getDetails(String token, String goodsId) {
        // The callback is built from the activity rather than from mvpView. On success and on a
        // server failure the wrapper's own handler runs before the view is told; on a connection
        // error only the view is told.
        ModelData.newInstance(mContext).getGoodsDetailsData(token, goodsId, new BaseCallbackWrapper<GoodsDetailsBean>(mContext) {
            @Override
            public void onSuccess(GoodsDetailsBean dataBean) {
                super.onSuccess(dataBean);
                getView().showData(dataBean);
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                getView().onFailure();
            }

            @Override
            public void onError() {
                getView().onError();
            }
        });
    }


}
