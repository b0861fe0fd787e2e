/*
 * Binds waybills in a sectioned list. Header rows get a state label, and each item row gets a
 * colour-coded status, its start and end province, city and area, and a summary line. The status
 * comes from isstate first, then from the combination of state and second_state. The summary joins
 * the route and cargo fields with "·" and adds remark only when one is present.
 */
package com.calnovo.huoyoyo.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.bean.AllWaybillBean;
import com.calnovo.huoyoyo.bean.WaybillBean;
import com.calnovo.huoyoyo.utils.StringUtils;

import java.util.List;

/**
 * Description：运单适配器
 */

public class WaybillAdapter extends BaseSectionQuickAdapter<AllWaybillBean, BaseViewHolder> {
    /**
     * The item and header layouts are both supplied by the caller. Each AllWaybillBean either
     * carries header text or wraps a WaybillBean in t, and the base class picks convertHead or
     * convert accordingly.
     */
    public WaybillAdapter(int layoutResId, int sectionHeadResId, List<AllWaybillBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, AllWaybillBean item) {
        // The header layout also uses the id tv_state; here it holds the section title rather than
        // a waybill status.
        helper.setText(R.id.tv_state, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllWaybillBean item) {
        helper.setText(R.id.tv_date,item.t.creationdate);
        TextView textView = helper.getView(R.id.tv_state);
        // isstate 2 takes priority: the row is marked cancelled in grey whatever state and
        // second_state hold.
        if (item.t.isstate == 2) {
            // 已取消
            textView.setTextColor(mContext.getResources().getColor(R.color.text_color_hui));// 灰色
            helper.setText(R.id.tv_state, "已取消");
        } else {
            // 等待合作 2
            if (item.t.state == 2 && item.t.second_state == 1) {
                textView.setTextColor(mContext.getResources().getColor(R.color.text_color));
                helper.setText(R.id.tv_state, "等待合作");
            } else if (item.t.state == 2 && item.t.second_state == 2) {
                textView.setTextColor(mContext.getResources().getColor(R.color.text_color));
                helper.setText(R.id.tv_state, "等待发货");
            } else if (item.t.state == 3 && item.t.second_state == 1) {
                textView.setTextColor(mContext.getResources().getColor(R.color.text_color));
                helper.setText(R.id.tv_state, "运输中");
            } else if (item.t.state == 3 && item.t.second_state == 2) {
                textView.setTextColor(mContext.getResources().getColor(R.color.text_color));
                helper.setText(R.id.tv_state, "已运达");
            } else if (item.t.state == 4 && item.t.second_state == 1) {
                textView.setTextColor(mContext.getResources().getColor(R.color.text_color_hui));// 灰色
                helper.setText(R.id.tv_state, "已完成");
            }
        }
        helper.setText(R.id.tv_s_province, item.t.b_ptitle);
        helper.setText(R.id.tv_s_city, item.t.b_ctitle);
        helper.setText(R.id.tv_s_region, item.t.b_atitle);
        helper.setText(R.id.tv_e_province, item.t.e_ptitle);
        helper.setText(R.id.tv_e_city, item.t.e_ctitle);
        helper.setText(R.id.tv_e_region, item.t.e_atitle);
        // The summary is longtitle·modeltitle·goods_weight·typetitle, with ·remark appended only
        // when remark is non-empty. For example, fields a, b, c, d with remark r give "a·b·c·d·r",
        // and without a remark they give "a·b·c·d".
        if (!StringUtils.isEmpty(item.t.remark)) {
            helper.setText(R.id.tv_info, item.t.longtitle + "·" + item.t.modeltitle + "·" + item.t.goods_weight + "·" + item.t.typetitle + "·" + item.t.remark);
        } else {
            helper.setText(R.id.tv_info, item.t.longtitle + "·" + item.t.modeltitle + "·" + item.t.goods_weight + "·" + item.t.typetitle);
        }
    }
}
