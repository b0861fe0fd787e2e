/*
 * Loads the data behind a goods search screen: province, city and district lists, vehicle length
 * and vehicle type lists, the paged goods list and user info. Each method makes one ModelData
 * call, and its callback forwards the result to a LookGoodsView method. The int type given to the
 * region loaders is handed back unchanged with the result, so the view can match a reply to the
 * picker that asked for it. Only the province, vehicle and goods loaders check isViewAttached on
 * success. The user and region loaders build their wrappers without a view and call getView
 * directly.
 */
package com.calnovo.huoyoyo.feature.presenter;

import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.base.BaseBean;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.bean.LookGoodsBean;
import com.calnovo.huoyoyo.bean.LookGoodsContentBean;
import com.calnovo.huoyoyo.bean.UserInfoBean;
import com.calnovo.huoyoyo.feature.view.LookGoodsView;
import com.calnovo.huoyoyo.model.ModelData;

public class LookGoodsPresenter extends BasePresenter<LookGoodsView<BaseBean>> {

    private BaseActivity mContext;

    public LookGoodsPresenter(BaseActivity mContext) {
        this.mContext = mContext;
    }

    //获取省份数据
    public void getProvinceData(final int type) {
        isAttachedView();
        ModelData.newInstance(mContext).getProvinceData(new BaseCallbackWrapper<LookGoodsBean>(mvpView) {
            @Override
            public void onSuccess(LookGoodsBean data) {
                if (isViewAttached()) {
                    // type is the caller's own value, passed back untouched.
                    getView().showProvince(data, type);
                }
            }
        });
    }

    //获取车长数据
    public void getCarExtent() {
        isAttachedView();
        ModelData.newInstance(mContext).getCarExtentData(new BaseCallbackWrapper<LookGoodsBean>(mvpView) {
            @Override
            public void onSuccess(LookGoodsBean data) {
                if (isViewAttached()) {
                    getView().showCarExtent(data);
                }
            }
        });
    }

    //获取车型
    public void getCarType() {
        isAttachedView();
        ModelData.newInstance(mContext).getCarTypeData(new BaseCallbackWrapper<LookGoodsBean>(mvpView) {
            @Override
            public void onSuccess(LookGoodsBean data) {
                if (isViewAttached()) {
                    getView().showCarType(data);
                }
            }
        });
    }

    //获取可发货的内容数据
    public void getContentData(String start, String end, String carLong, String carModel) {
        // The final argument, 0, is the page number, so this call always asks for the first page.
        ModelData.newInstance(mContext).getLookGoodaContentData(new BaseCallbackWrapper<LookGoodsContentBean>(mvpView) {
            @Override
            public void onSuccess(LookGoodsContentBean data) {
                if (isViewAttached()) {
                    // A null or empty list goes to emptyData instead; a reply with zero items
                    // shows the empty state, not an empty list.
                    if (data.sendOutGoodslist != null && data.sendOutGoodslist.size() > 0) {
                        getView().showContentData(data);
                    } else {
                        getView().emptyData();
                    }
                }
            }

            @Override
            public void onError() {
                getView().onError();
            }

            @Override
            public void onFailure(String msg) {
                // The failure text msg is dropped, and the view receives no message.
                getView().onFailure();
            }
        }, start, end, carLong, carModel, 0);
    }

    //加载更多数据
    public void getContentMoreData(int page, String start, String end, String carLong, String carModel) {
        // page comes from the caller. Unlike getContentData, there is no empty check, so an empty
        // further page is still passed to showMoreContentData.
        ModelData.newInstance(mContext).getLookGoodaContentData(new BaseCallbackWrapper<LookGoodsContentBean>(mvpView) {
            @Override
            public void onSuccess(LookGoodsContentBean data) {
                if (isViewAttached()) {
                    getView().showMoreContentData(data);
                }
            }

            @Override
            public void onFailure(String msg) {
                getView().onFailure();
            }
        }, start, end, carLong, carModel, page);
    }

    //获取用户数据
    public void userInfo(String token) {
        // The wrapper is built without mvpView, and the empty onError and onFailure overrides
        // replace its default handling, so only success reaches the view.
        ModelData.newInstance(mContext).getUserInfo(token, new BaseCallbackWrapper<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                getView().userInfoSucceed(data);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    //获取市的数据
    public void getCityData(String province, final int type) {
        ModelData.newInstance(mContext).getCityData(province, new BaseCallbackWrapper<LookGoodsBean>() {
            @Override
            public void onSuccess(LookGoodsBean data) {
                // type goes back unchanged, as in getProvinceData.
                getView().showCityData(data, type);
            }

            @Override
            public void onError() {
                // Calling super keeps the wrapper's default error handling. onFailure is not
                // overridden, so failures also take the default.
                super.onError();
            }
        });
    }

    //获取区的数据
    public void getDistrictTitleData(String city, final int type) {
        ModelData.newInstance(mContext).getDistrictTitleData(city, new BaseCallbackWrapper<LookGoodsBean>() {
            @Override
            public void onSuccess(LookGoodsBean data) {
                getView().districtData(data, type);
            }

            @Override
            public void onError() {
                super.onError();
            }
        });
    }
}
