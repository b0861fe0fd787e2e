/*
 * One message entry with logo, title, creation date, read flag, messageid, type, pushid,
 * introduction and httpurl, delivered in the results list of a BaseListBean of the same type.
 */
package com.calnovo.huoyoyo.bean;

import com.calnovo.huoyoyo.base.BaseListBean;

public class MessageListBean extends BaseListBean<MessageListBean> {


    public String logo;
    public String title;
    public String create_date;
    /**
     * isread is the only int here; messageid, pushid and type are strings and are compared as
     * text.
     */
    public int isread;
    public String messageid;
    public String type;
    public String pushid;
    public String introduction;
    public String httpurl;

    @Override
    public String toString() {
        return "MessageListBean{" +
                "logo='" + logo + '\'' +
                ", title='" + title + '\'' +
                ", create_date='" + create_date + '\'' +
                ", isread=" + isread +
                ", messageid='" + messageid + '\'' +
                ", type='" + type + '\'' +
                ", pushid='" + pushid + '\'' +
                ", introduction='" + introduction + '\'' +
                ", httpurl='" + httpurl + '\'' +
                '}';
    }
}
