/*
 * Feeds a ViewPager from BasePage objects supplied through setData, attaching a page's root view
 * on instantiation and detaching it on destroy. Pages have no titles, and getCount reads the list
 * directly, so setData must run before the pager first asks for the count.
 */
package com.calnovo.huoyoyo.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.base.BasePage;

import java.util.List;

public class CircleAdapter extends PagerAdapter {

    private List<BasePage> mPageList;
    private BaseActivity mActivity;


    public CircleAdapter(BaseActivity activity) {
        mActivity = activity;
    }

    public void setData(List<BasePage> pageList) {
        mPageList = pageList;
    }

    @Override
    public int getCount() {
        return mPageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the root view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        BasePage page = mPageList.get(position);
        collection.addView(page.mRootView);
        return page.mRootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
