/*
 * Holds one POI with a Baidu map SDK LatLng location, together with separate mCurrentCity,
 * mCurrentAddress and mCurrentLocation fields. All fields are public and are set directly by
 * callers.
 */
package com.calnovo.huoyoyo.bean;

import com.baidu.mapapi.model.LatLng;

/**
 * poi信息
 */
public class PoiInfoBean {
    /**
     * POI ID
     */
    public String uid;
    /**
     * 名称
     */
    public String name;
    /**
     * 详细地址
     */
    public String address;
    /**
     * 电话
     */
    public String phoneNum;
    /**
     * POI所属城市
     */
    public String city;
    /**
     * poi坐标
     */
    public LatLng location;

    /**
     * Kept beside the POI fields; nothing here fills one set from the other, so each must be set
     * on its own.
     */
    public String mCurrentCity;
    public String mCurrentAddress;
    public LatLng mCurrentLocation;

    @Override
    public String toString() {
        return "PoiInfoBean{" +
                "uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", city='" + city + '\'' +
                ", location=" + location +
                ", mCurrentCity='" + mCurrentCity + '\'' +
                ", mCurrentAddress='" + mCurrentAddress + '\'' +
                ", mCurrentLocation=" + mCurrentLocation +
                '}';
    }
}
