/*
 * List entry for a sectioned adapter: the String constructor makes a header-style entry according
 * to isHeader, while the other wraps one WaybillList as a content row.
 */
package com.calnovo.huoyoyo.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class AllWaybillBean extends SectionEntity<WaybillBean.WaybillList> {

    public AllWaybillBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public AllWaybillBean(WaybillBean.WaybillList waybillList) {
        super(waybillList);
    }

}
