/*
 * One vehicle listing with image, price, title, ids and installment amounts, delivered as items in
 * the results list of a BaseListBean of the same type.
 */
package com.calnovo.huoyoyo.bean;

import com.calnovo.huoyoyo.base.BaseListBean;

public class CarListDataBean extends BaseListBean<CarListDataBean> {


    public String imgurl;
    public String money;
    public String title;
    public String idid;
    public String carid;
    /**
     * del_flag and flag are ints, while money and both installment amounts are strings, so amounts
     * need parsing before any arithmetic.
     */
    public int del_flag;
    public int flag;
    public String installment_down_payment;
    public String installment_month_payment;

    @Override
    public String toString() {
        return "CarListDataBean{" +
                "imgurl='" + imgurl + '\'' +
                ", money='" + money + '\'' +
                ", title='" + title + '\'' +
                ", idid='" + idid + '\'' +
                ", carid='" + carid + '\'' +
                ", del_flag=" + del_flag +
                ", flag=" + flag +
                ", installment_down_payment='" + installment_down_payment + '\'' +
                ", installment_month_payment='" + installment_month_payment + '\'' +
                '}';
    }
}
