/*
 * Loads province, city and district lists through ModelData and passes each JsonObject reply to
 * the AddCircuitView together with the caller's type value. The type is not read here; it is only
 * echoed back so the view can tell which request a reply answers. Only getProvince builds its
 * callback with mvpView and overrides just onSuccess. The city and district calls use the
 * no-argument wrapper, and their onError overrides only call the base version.
 */
package com.calnovo.huoyoyo.feature.presenter;

import com.google.gson.JsonObject;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.base.BasePresenter;
import com.calnovo.huoyoyo.base.mvp.BaseCallbackWrapper;
import com.calnovo.huoyoyo.feature.view.AddCircuitView;
import com.calnovo.huoyoyo.model.ModelData;

public class AddCorcuitPresenter extends BasePresenter<AddCircuitView<JsonObject>> {

    /**
     * Activity passed to ModelData.newInstance for each request.
     */
    private BaseActivity mContext;

    public AddCorcuitPresenter(BaseActivity context) {
        this.mContext = context;
    }

    /**
     * 获取省
     */
    public void getProvince(final int type) {
        isAttachedView();
        ModelData.newInstance(mContext).getProvince(new BaseCallbackWrapper<JsonObject>(mvpView) {
            @Override
            public void onSuccess(JsonObject json) {
                getView().showProvince(json, type);
            }
        });
    }

    /**
     * 获取城市数据
     *
     * @param provinceid
     * @param type
     */
    public void getCityData(String provinceid, final int type) {
        ModelData.newInstance(mContext).getCity(provinceid, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject json) {
                getView().showCityData(json, type);
            }

            @Override
            public void onError() {
                super.onError();
            }
        });
    }

    /**
     * 获取区县数据
     *
     * @param cityId
     * @param type
     */
    public void getDistrictTitle(String cityId, final int type) {
        ModelData.newInstance(mContext).getDistrictTitle(cityId, new BaseCallbackWrapper<JsonObject>() {
            @Override
            public void onSuccess(JsonObject json) {
                getView().districtData(json, type);
            }

            @Override
            public void onError() {
                super.onError();
            }
        });
    }
}
