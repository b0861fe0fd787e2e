/*
 * Response for a goods list: the envelope's results field holds another LookGoodsContentBean whose
 * sendOutGoodslist carries the entries. Each SendOutGoodslist mirrors most GoodsDetailsBean fields
 * but adds register, lacks zctime, info_state and servicetel, and keeps state as a String rather
 * than an int. Code that moves data between the two types must convert state.
 */
package com.calnovo.huoyoyo.bean;

import com.calnovo.huoyoyo.base.BaseResultsBean;

import java.util.List;

public class LookGoodsContentBean extends BaseResultsBean<LookGoodsContentBean> {


    public List<SendOutGoodslist> sendOutGoodslist;

    @Override
    public String toString() {
        return "LookGoodsContentBean{" +
                "sendOutGoodslist=" + sendOutGoodslist +
                '}';
    }

    /**
     * Non-static inner class, so each entry holds a reference to an enclosing
     * LookGoodsContentBean, and creating one directly needs outer.new SendOutGoodslist().
     */
    public class SendOutGoodslist {
        public String creationdate;
        public String userpic;
        public String e_ctitle;
        public String typetitle;
        public String zcdate;
        public String goods_id;
        public String b_atitle;
        public String remark;
        public String goods_mobiletel;
        public String e_atitle;
        public String b_ptitle;
        public String zsname;
        public String modeltitle;
        public String second_state;
        public String b_ctitle;
        public int goods_userid;
        public String longtitle;
        public String e_ptitle;
        public String state;
        public String goodsnumber;
        public String goods_weight;
        public String register;
        public String score;

        /**
         * goods_userid is an int but is printed inside quotes like the string fields, so a value
         * of 42 shows as goods_userid='42'.
         */
        @Override
        public String toString() {
            return "SendOutGoodslist{" +
                    "creationdate='" + creationdate + '\'' +
                    ", userpic='" + userpic + '\'' +
                    ", e_ctitle='" + e_ctitle + '\'' +
                    ", typetitle='" + typetitle + '\'' +
                    ", zcdate='" + zcdate + '\'' +
                    ", goods_id='" + goods_id + '\'' +
                    ", b_atitle='" + b_atitle + '\'' +
                    ", remark='" + remark + '\'' +
                    ", goods_mobiletel='" + goods_mobiletel + '\'' +
                    ", e_atitle='" + e_atitle + '\'' +
                    ", b_ptitle='" + b_ptitle + '\'' +
                    ", zsname='" + zsname + '\'' +
                    ", modeltitle='" + modeltitle + '\'' +
                    ", second_state='" + second_state + '\'' +
                    ", b_ctitle='" + b_ctitle + '\'' +
                    ", goods_userid='" + goods_userid + '\'' +
                    ", longtitle='" + longtitle + '\'' +
                    ", e_ptitle='" + e_ptitle + '\'' +
                    ", state='" + state + '\'' +
                    ", goodsnumber='" + goodsnumber + '\'' +
                    ", goods_weight='" + goods_weight + '\'' +
                    ", register='" + register + '\'' +
                    ", score='" + score + '\'' +
                    '}';
        }
    }

}
