/*
 * Fetches two vehicle reference lists, the lengths and the types, and hands each result to the
 * attached CarInfoView. Both requests go through ModelData with callbacks built from mvpView, and
 * each success is delivered only while the view is still attached.
 */
package com.calnovo.huoyoyo.feature.presenter;

import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.bean.LookGoodsBean;
import com.calnovo.huoyoyo.feature.view.CarInfoView;
import com.calnovo.huoyoyo.model.ModelData;

public class CarInfoPresenter extends BasePresenter<CarInfoView<LookGoodsBean>> {
    private BaseActivity mContext;

    public CarInfoPresenter(BaseActivity context) {
        this.mContext = context;
    }

    public void getCarExtent() {
        isAttachedView();
        ModelData.newInstance(mContext).getCarExtentData(new BaseCallbackWrapper<LookGoodsBean>(mvpView) {
            @Override
            public void onSuccess(LookGoodsBean dataBean) {
                // The reply comes back later through a callback, so the view may be gone by then;
                // in that case the result is dropped.
                if (isViewAttached()) {
                    getView().showCarExtent(dataBean);
                }
            }
        });
    }

    public void getCarType() {
        isAttachedView();
        ModelData.newInstance(mContext).getCarTypeData(new BaseCallbackWrapper<LookGoodsBean>(mvpView) {
            @Override
            public void onSuccess(LookGoodsBean dataBean) {
                // Same attached-view guard as in getCarExtent, for the same reason.
                if (isViewAttached()) {
                    getView().showCarType(dataBean);
                }
            }
        });
    }

}
