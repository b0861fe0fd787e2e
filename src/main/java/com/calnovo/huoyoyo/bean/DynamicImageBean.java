/*
 * Pairs an ImageView with its position, both set in the constructor and public for callers to
 * read.
 */
package com.calnovo.huoyoyo.bean;

import android.widget.ImageView;

public class DynamicImageBean {
    public ImageView imageView;
    public int position;

    public DynamicImageBean(ImageView imageView,int position) {
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public String toString() {
        return "DynamicImageBean{" +
                "imageView=" + imageView +
                ", position=" + position +
                '}';
    }
}
