/*
 * One bank card with title, holder name, card number, bank image and card id. As a BaseListBean of
 * itself, the envelope's results list holds these cards.
 */
package com.calnovo.huoyoyo.bean;

import com.calnovo.huoyoyo.base.BaseListBean;

public class BankCardBean extends BaseListBean<BankCardBean> {

    public String title;
    public String name;
    public String cardnumber;
    public String bankimg;
    public String cardid;

    @Override
    public String toString() {
        return "BankCardBean{" +
                "title='" + title + '\'' +
                ", name='" + name + '\'' +
                ", cardnumber='" + cardnumber + '\'' +
                ", bankimg='" + bankimg + '\'' +
                ", cardid='" + cardid + '\'' +
                '}';
    }
}
