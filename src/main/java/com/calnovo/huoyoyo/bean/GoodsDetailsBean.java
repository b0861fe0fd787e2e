/*
 * Details of one goods shipment: creation date, zcdate and zctime, the b_ptitle, b_ctitle,
 * b_atitle and e_ptitle, e_ctitle, e_atitle titles, type, model and longtitle, weight, remark,
 * contact phones, owner id, states and score. As a BaseResultsBean of its own type, a response
 * instance carries the envelope and its results field holds the GoodsDetailsBean with these
 * fields.
 */
package com.calnovo.huoyoyo.bean;

import com.calnovo.huoyoyo.base.BaseResultsBean;

public class GoodsDetailsBean extends BaseResultsBean<GoodsDetailsBean>{

    public String creationdate;
    public String userpic;
    public String e_ctitle;
    public String typetitle;
    public String zcdate;
    public String goods_id;
    public String b_atitle;
    public String remark;
    public String goods_mobiletel;
    public String zctime;
    public String e_atitle;
    public String b_ptitle;
    public String zsname;
    public String modeltitle;
    public String second_state;
    public String b_ctitle;
    /**
     * goods_userid and state are the only int fields; info_state and second_state are strings, so
     * compare them with equals, not ==.
     */
    public int goods_userid;
    public String info_state;
    public String longtitle;
    public String e_ptitle;
    public int state;
    public String goodsnumber;
    public String goods_weight;
    /**
     * score is a string and needs parsing before numeric comparison or display formatting.
     */
    public String score;
    public String servicetel;

    @Override
    public String toString() {
        return "GoodsDetailsBean{" +
                "creationdate='" + creationdate + '\'' +
                ", userpic='" + userpic + '\'' +
                ", e_ctitle='" + e_ctitle + '\'' +
                ", typetitle='" + typetitle + '\'' +
                ", zcdate='" + zcdate + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", b_atitle='" + b_atitle + '\'' +
                ", remark='" + remark + '\'' +
                ", goods_mobiletel='" + goods_mobiletel + '\'' +
                ", zctime='" + zctime + '\'' +
                ", e_atitle='" + e_atitle + '\'' +
                ", b_ptitle='" + b_ptitle + '\'' +
                ", zsname='" + zsname + '\'' +
                ", modeltitle='" + modeltitle + '\'' +
                ", second_state='" + second_state + '\'' +
                ", b_ctitle='" + b_ctitle + '\'' +
                ", goods_userid=" + goods_userid +
                ", info_state='" + info_state + '\'' +
                ", longtitle='" + longtitle + '\'' +
                ", e_ptitle='" + e_ptitle + '\'' +
                ", state=" + state +
                ", goodsnumber='" + goodsnumber + '\'' +
                ", goods_weight='" + goods_weight + '\'' +
                ", score='" + score + '\'' +
                ", servicetel='" + servicetel + '\'' +
                '}';
    }
}
