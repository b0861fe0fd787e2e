/*
 * ViewPager subclass that accepts a listener of its own nested interface and bridges it to the
 * support library's page-change callbacks, passing each of the three calls through unchanged.
 */
package com.calnovo.huoyoyo.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager taking its own page-change listener type.
 */
public class NoPreloadViewPager extends ViewPager {

    /**
     * Mirrors ViewPager.OnPageChangeListener method for method, so implementations can move
     * between the two types without other changes.
     */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeListener(final OnPageChangeListener l) {
        // Uses the single-listener setter, so each call replaces the listener set before instead
        // of adding another.
        super.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                l.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                l.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                l.onPageScrollStateChanged(state);
            }
        });
    }
}
