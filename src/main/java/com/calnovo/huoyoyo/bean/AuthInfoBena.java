/*
 * Holds a user's authentication and vehicle details: name, phone, id card, pictures, car number,
 * model, length and weight. It extends BaseResultsBean of its own type, so one instance can carry
 * the envelope while its results field holds another AuthInfoBena with these fields.
 */
package com.calnovo.huoyoyo.bean;

import com.calnovo.huoyoyo.base.BaseResultsBean;

public class AuthInfoBena extends BaseResultsBean<AuthInfoBena> {

    public String longname;
    public String userpic;
    public String modelname;
    /**
     * userid is the only numeric field; car_weight, car_long and factory_time arrive as text and
     * need parsing before use as numbers.
     */
    public int userid;
    public String factory_time;
    public String mobiletel;
    public String travelpic;
    public String idcard;
    public String car_number;
    public String name;
    public String drivpic;
    public String car_img;
    public String idcards;
    public String car_weight;
    public String car_long;
    public String car_model;

    @Override
    public String toString() {
        return "AuthInfoBena{" +
                "longname='" + longname + '\'' +
                ", userpic='" + userpic + '\'' +
                ", modelname='" + modelname + '\'' +
                ", userid=" + userid +
                ", factory_time='" + factory_time + '\'' +
                ", mobiletel='" + mobiletel + '\'' +
                ", travelpic='" + travelpic + '\'' +
                ", idcard='" + idcard + '\'' +
                ", car_number='" + car_number + '\'' +
                ", name='" + name + '\'' +
                ", drivpic='" + drivpic + '\'' +
                ", car_img='" + car_img + '\'' +
                ", idcards='" + idcards + '\'' +
                ", car_weight='" + car_weight + '\'' +
                ", car_long='" + car_long + '\'' +
                ", car_model='" + car_model + '\'' +
                '}';
    }
}
