/*
 * User profile and session data: usersession, ids, phone numbers, vehicle details, counters,
 * balance and several URL fields. It extends AuthCode of its own type, so the same object has
 * code, message, uuid and a results field that holds another UserBean with these fields.
 */
package com.calnovo.huoyoyo.bean;

public class UserBean extends AuthCode<UserBean>{

    public String usersession;
    public String userid;
    public String mobiletel;
    public String userpic;
    /**
     * userstate, source, collectnum, checkpricenum, tradingnum and historynum are ints, while
     * ordernum, noticenumber, num and money are strings and need parsing before arithmetic.
     */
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
    public int source;
    public int collectnum;
    public int checkpricenum;
    public int tradingnum;
    public int historynum;
    public String img;
    public String integralStoreUrl;
    public String codeUrl;
    /**
     * toString labels num as InvitationCode, so log output shows that name and not num.
     */
    public String num;
    public String signInUrl;

    @Override
    public String toString() {
        return "UserBean{" +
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
                ", source=" + source +
                ", collectnum=" + collectnum +
                ", checkpricenum=" + checkpricenum +
                ", tradingnum=" + tradingnum +
                ", historynum=" + historynum +
                ", img='" + img + '\'' +
                ", integralStoreUrl='" + integralStoreUrl + '\'' +
                ", codeUrl='" + codeUrl + '\'' +
                ", InvitationCode=" + num +
                ", signInUrl='" + signInUrl + '\'' +
                '}';
    }
}
