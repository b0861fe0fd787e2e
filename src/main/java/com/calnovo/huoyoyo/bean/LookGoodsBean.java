/*
 * One entry with p_, c_ and a_ title and id pairs plus parent_id and longmodelid, read from the
 * results list of a BaseListBean of the same type.
 */
package com.calnovo.huoyoyo.bean;

import com.calnovo.huoyoyo.base.BaseListBean;

public class LookGoodsBean extends BaseListBean<LookGoodsBean>{

    public String p_title;
    public String p_id;
    /**
     * parent_id is the only int field; every other id here is a string.
     */
    public int parent_id;
    public String longmodelid;
    public String title;
    public String c_title;
    public String c_id;
    public String a_id;
    public String a_title;

    @Override
    public String toString() {
        return "LookGoodsBean{" +
                "p_title='" + p_title + '\'' +
                ", p_id='" + p_id + '\'' +
                ", parent_id=" + parent_id +
                ", longmodelid='" + longmodelid + '\'' +
                ", title='" + title + '\'' +
                ", c_title='" + c_title + '\'' +
                ", c_id='" + c_id + '\'' +
                ", a_id='" + a_id + '\'' +
                ", a_title='" + a_title + '\'' +
                '}';
    }
}
