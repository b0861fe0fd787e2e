/*
 * Complaint option with an id and title, listed in the results of a BaseListBean of the same type;
 * opt is a boolean flag kept on each option.
 */
package com.calnovo.huoyoyo.bean;

import com.calnovo.huoyoyo.base.BaseListBean;

public class ComplainBean extends BaseListBean<ComplainBean>{


    public int id;
    public String title;
    public boolean opt;

    @Override
    public String toString() {
        return "ComplainBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", opt=" + opt +
                '}';
    }
}
