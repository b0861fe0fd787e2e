/*
 * Response bean whose results field holds a single T next to the inherited code and message;
 * toString prints only results.
 */
package com.calnovo.huoyoyo.base;

public class BaseResultsBean<T> extends BaseBean {
    public T results;


    @Override
    public String toString() {
        return "BaseResultsBean{" +
                "results=" + results +
                '}';
    }
}
