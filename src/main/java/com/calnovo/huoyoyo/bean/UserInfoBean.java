/*
 * Carries the same profile fields as UserBean except integralStoreUrl, codeUrl, num and signInUrl,
 * but through a BaseResultsBean envelope instead of AuthCode. As with the other beans that extend
 * their envelope with themselves, the populated object is the one in results.
 */
package com.calnovo.huoyoyo.bean;

import com.calnovo.huoyoyo.base.BaseResultsBean;

public class UserInfoBean extends BaseResultsBean<UserInfoBean> {


    public String usersession;
    public String userid;
    public String mobiletel;
    public String userpic;
    public int userstate;
    public String car_long;
    public String car_model;
    public String openid;
    public String usertype;
    public String ordernum;
    public String money;
    public String car_number;
    public String nickname;
    public String name;
    public String noticenumber;
    public String mobiletel1;
    public String servicetel;
    public int collectnum;
    public int checkpricenum;
    public int tradingnum;
    public int historynum;
    public String img;
    /**
     * source is declared last here but after servicetel in UserBean; toString follows declaration
     * order, so the two beans list their fields in different orders in log output.
     */
    public int source;

    @Override
    public String toString() {
        return "UserInfoBean{" +
                "usersession='" + usersession + '\'' +
                ", userid='" + userid + '\'' +
                ", mobiletel='" + mobiletel + '\'' +
                ", userpic='" + userpic + '\'' +
                ", userstate=" + userstate +
                ", car_long='" + car_long + '\'' +
                ", car_model='" + car_model + '\'' +
                ", openid='" + openid + '\'' +
                ", usertype='" + usertype + '\'' +
                ", ordernum='" + ordernum + '\'' +
                ", money='" + money + '\'' +
                ", car_number='" + car_number + '\'' +
                ", nickname='" + nickname + '\'' +
                ", name='" + name + '\'' +
                ", noticenumber='" + noticenumber + '\'' +
                ", mobiletel1='" + mobiletel1 + '\'' +
                ", servicetel='" + servicetel + '\'' +
                ", collectnum=" + collectnum +
                ", checkpricenum=" + checkpricenum +
                ", tradingnum=" + tradingnum +
                ", historynum=" + historynum +
                ", img='" + img + '\'' +
                ", source=" + source +
                '}';
    }

}
