/*
 * Response bean whose results field holds a list of T next to the inherited code and message;
 * getData returns that same list.
 */
package com.calnovo.huoyoyo.base;

import java.util.List;

public class BaseListBean<T> extends BaseBean {

    public List<T> results;


    @Override
    public String toString() {
        return "BaseBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", results=" + results +
                '}';
    }

    public List<T> getData() {
        return results;
    }
}
