/*
 * Holds one wallet record as plain public fields, with money and create_date kept as strings and
 * sourcetype and state as int codes; toString prints every field for logging.
 */
package com.calnovo.huoyoyo.bean;

import com.calnovo.huoyoyo.base.BaseListBean;

public class WalletRecordBean extends BaseListBean<WalletRecordBean>{

    public String detailid;
    public String title;
    public String money;
    public int sourcetype;
    public int state;
    public String create_date;

    @Override
    public String toString() {
        return "WalletRecordBean{" +
                "detailid='" + detailid + '\'' +
                ", title='" + title + '\'' +
                ", money='" + money + '\'' +
                ", sourcetype=" + sourcetype +
                ", state=" + state +
                ", create_date='" + create_date + '\'' +
                '}';
    }
}
