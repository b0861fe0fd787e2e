/*
 * Wraps a DynamicBean with a row type for a multi-type list adapter. getItemType returns the value
 * given to the constructor, meant to be one of TOP_TYPE through ONLY_TXT_TYPE. The constructor
 * does not check it, so an unknown value reaches the adapter as is.
 */
package com.calnovo.huoyoyo.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AllDynamicBean implements MultiItemEntity {

    public static final int TOP_TYPE = 0; //顶部
    public static final int TXT_AND_IMAGES_TYPE = 1;    //有内容，有图多图显示
    public static final int TXT_AND_IMAGE_TYPE = 2;    //有内容，有图一图显示
    public static final int NO_TXT_IMAGES_TYPE = 3;   //无内容 ，有图多图显示
    public static final int NO_TXT_IMAGE_TYPE = 4;   //无内容 ，有图一图显示
    public static final int ONLY_TXT_TYPE = 5;   //纯文字

    private int itemType;
    private DynamicBean data;


    public AllDynamicBean(int itemType, DynamicBean data) {
        this.itemType = itemType;
        this.data = data;
    }


    @Override
    public int getItemType() {
        return itemType;
    }

    public DynamicBean getData() {
        return data;
    }
}
