/*
 * Bank entry with id, creation date, title and type, read from the results list of a BaseListBean
 * of the same type; its toString labels it BankCardId.
 */
package com.calnovo.huoyoyo.bean;

import com.calnovo.huoyoyo.base.BaseListBean;

public class BankCardIdBean extends BaseListBean<BankCardIdBean> {

    public String bankid;
    public String creationdate;
    public String title;
    public String type;

    @Override
    public String toString() {
        return "BankCardId{" +
                "bankid='" + bankid + '\'' +
                ", creationdate='" + creationdate + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
