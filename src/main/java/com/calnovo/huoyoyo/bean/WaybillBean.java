/*
 * Models a waybill list result as public fields: a count plus a list of entries. Each entry
 * carries route title text, goods and money strings, and int state codes. Values are read and
 * written straight through the fields. Only isstate also has a getter and setter, and they reach
 * the same field. The outer toString prints the list, which prints each entry through that entry's
 * own toString.
 */
package com.calnovo.huoyoyo.bean;

import com.calnovo.huoyoyo.base.BaseResultsBean;

import java.util.List;

public class WaybillBean extends BaseResultsBean<WaybillBean> {

    /**
     * Kept apart from list, and nothing here ties it to list.size().
     */
    public int number;
    /**
     * Stays null until assigned, in which case toString prints "list=null".
     */
    public List<WaybillList> list;

    @Override
    public String toString() {
        return "WaybillBean{" +
                "number=" + number +
                ", list=" + list +
                '}';
    }

    /**
     * This is an inner class rather than a static one, so each entry holds a reference to an
     * enclosing WaybillBean.
     */
    public class  WaybillList{
        public String creationdate;
        public String e_ctitle;
        public String typetitle;
        public String b_atitle;
        public String remark;
        public String e_atitle;
        public String b_ptitle;
        public String modeltitle;
        public int second_state;
        public String b_ctitle;
        public int goods_driver_id;
        public String longtitle;
        public String e_ptitle;
        public int state;
        public String goods_weight;
        public String goodsnumber;
        public String info_money;
        public String transport_money;
        public String car_id;
        public String userpic;
        public int isstate;

        /**
         * Returns the same public isstate field, so a write through the field and a write through
         * the setter are seen alike.
         */
        public int getIsstate() {
            return isstate;
        }

        public void setIsstate(int isstate) {
            this.isstate = isstate;
        }

        public int progress;

        @Override
        public String toString() {
            return "WaybillList{" +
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
                    ", isstate=" + isstate +
                    ", progress=" + progress +
                    '}';
        }
    }
}
