/*
 * Holds the details of a single waybill as public fields: route title fields, goods and money as
 * strings, state codes as ints, and contact and driver fields. toString prints only the fields
 * that a waybill list entry also has, in that entry's order. It leaves out score, zsname,
 * goods_mobiletel, goods_userid, goods_id and driver_userid.
 */
package com.calnovo.huoyoyo.bean;

import com.calnovo.huoyoyo.base.BaseResultsBean;

public class WaybillDetailsBean extends BaseResultsBean<WaybillDetailsBean>{

    public String typetitle;
    public String e_ptitle;
    public String e_ctitle;
    public String modeltitle;
    public String e_atitle;
    /**
     * The int codes state and second_state read 0 when never set, while the String fields read
     * null.
     */
    public int state;
    public String info_money;
    public int goods_userid;
    public String b_atitle;
    public int second_state;
    public String goods_weight;
    public String b_ptitle;
    public String b_ctitle;
    public String remark;
    public String score;
    public String goodsnumber;
    public int goods_driver_id;
    /**
     * goods_id is a String while goods_driver_id and goods_userid are ints, so comparing them
     * needs a conversion.
     */
    public String goods_id;
    public String longtitle;
    public String transport_money;
    public String creationdate;
    public String zsname;
    public String goods_mobiletel;
    public String driver_userid;
    public String userpic;
    public String car_id;

    @Override
    public String toString() {
        return "WaybillDetailsBean{" +
                "creationdate='" + creationdate + '\'' +
                ", e_ctitle='" + e_ctitle + '\'' +
                ", typetitle='" + typetitle + '\'' +
                ", b_atitle='" + b_atitle + '\'' +
                ", remark='" + remark + '\'' +
                ", e_atitle='" + e_atitle + '\'' +
                ", b_ptitle='" + b_ptitle + '\'' +
                ", modeltitle='" + modeltitle + '\'' +
                ", second_state=" + second_state +
                ", b_ctitle='" + b_ctitle + '\'' +
                ", goods_driver_id=" + goods_driver_id +
                ", longtitle='" + longtitle + '\'' +
                ", e_ptitle='" + e_ptitle + '\'' +
                ", state=" + state +
                ", goods_weight='" + goods_weight + '\'' +
                ", goodsnumber='" + goodsnumber + '\'' +
                ", info_money='" + info_money + '\'' +
                ", transport_money='" + transport_money + '\'' +
                ", car_id='" + car_id + '\'' +
                ", userpic='" + userpic + '\'' +
                '}';
    }
}
