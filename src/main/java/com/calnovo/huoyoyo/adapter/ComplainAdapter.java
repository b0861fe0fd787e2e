/*
 * Shows each ComplainBean as a row with its title and a checkbox set from opt. The box is set
 * again from opt on every bind, so a reused row never keeps another row's tick.
 */
package com.calnovo.huoyoyo.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.bean.ComplainBean;

import java.util.List;

public class ComplainAdapter extends BaseQuickAdapter<ComplainBean, BaseViewHolder> {
    public ComplainAdapter(int layoutResId, @Nullable List<ComplainBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComplainBean item) {

        helper.setText(R.id.tv_title, item.title);
        helper.setChecked(R.id.cb_check, item.opt);
    }
}
