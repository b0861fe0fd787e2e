/*
 * Binds each PoiInfoBean into a single-layout list supplied by the caller, writing its name to
 * tv_name and its address to tv_address.
 */
package com.calnovo.huoyoyo.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.bean.PoiInfoBean;

import java.util.List;

public class PoiInfoAdapter extends BaseQuickAdapter<PoiInfoBean, BaseViewHolder> {
    public PoiInfoAdapter(int layoutResId, @Nullable List<PoiInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfoBean item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_address, item.address);
    }
}
