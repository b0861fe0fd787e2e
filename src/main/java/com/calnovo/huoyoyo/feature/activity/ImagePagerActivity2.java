/*
 * Shows a list of images full screen in a swipeable pager, with a row of dots under it marking the
 * page on screen. initView reads the image list and the starting position from the intent, builds
 * the pager, adds one dot per image and selects the starting page. initData reads four int arrays
 * giving each image's left, top, height and width, which the adapter hands to each page's
 * ImageDetailFragment when the page is created. On each page change the dots are recoloured and
 * the page's fragment gets its offset from the starting page, and the back key is sent to the page
 * on screen. The adapter, key handler and listener all write the shared fragment field.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.bean.DynamicBean;
import com.calnovo.huoyoyo.feature.fragment.ImageDetailFragment;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.FixMultiViewPager;
import com.calnovo.huoyoyo.widgets.NoPreloadViewPager;

import java.util.List;

public class ImagePagerActivity2 extends BaseActivity {

    /**
     * Static, so it outlives one instance of the activity; initData sets it back to 0 and
     * onPageSelected sets it to the offset of the selected page from mPosition.
     */
    private static int currposition;
    private int mPosition;
    private List<DynamicBean.ImgUrlList> images;

    private ImageDetailFragment fragment;
    @BindView(R.id.show_origin_pic_vp)
    FixMultiViewPager mViewPager;

    @BindView(R.id.viewGroup)
    ViewGroup group;
    private ImageView imageView;
    private ImageView[] imageViews;

    private int lastValue = -1;// 滑动的时候 用来记录 记录上次滑的位置
    private boolean isLeft = true;// 默认向左滑动
    /**
     * Per-image screen geometry from the intent, indexed by page position, so each array needs at
     * least images.size() entries before a page is created.
     */
    private int[] leftArray;
    private int[] heightArray;
    private int[] topArray;
    private int[] widthArray;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_big_pic);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }


    }

    @Override
    @SuppressLint("Range")
    protected void initView() {
        // The "images" extra is required: a missing list makes images.size() below throw, even
        // though the adapter itself treats null as zero pages.
        images = (List<DynamicBean.ImgUrlList>) getIntent().getSerializableExtra("images");
        // With no "position" extra the pager opens on the first image.
        mPosition = getIntent().getIntExtra("position", 0);
        ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), images);
        mViewPager.setAdapter(adapter);

        //添加翻页圆点
        imageViews = new ImageView[images.size()];
        // A single image gets no dots, so imageViews then stays an array of nulls.
        if (images.size() > 1) {
            for (int i = 0; i < images.size(); i++) {
                imageView = new ImageView(this);
                // The dot is 20 by 20 raw pixels, while its side margins are 5 dp converted to
                // pixels.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(20, 20);
                layoutParams.setMargins(UIUtils.dip2px(5), 0, UIUtils.dip2px(5), 0);
                imageView.setLayoutParams(layoutParams);
                imageViews[i] = imageView;
                //添加全部小圆点

                if (i == mPosition) {
                    imageViews[i].setBackgroundResource(R.drawable.dian_white_style);
                } else {
                    imageViews[i].setBackgroundResource(R.drawable.dian_hui_style);
                }
                group.addView(imageViews[i]);//添加操作
            }
        }
        // The limit equals the page count, so pages on either side of the current one are kept and
        // not destroyed while swiping.
        mViewPager.setOffscreenPageLimit(images.size());
        mViewPager.setCurrentItem(mPosition);
        mViewPager.setOnPageChangeListener(new GuidePageChangeListener());
        // The listener removes itself on the first layout pass and does nothing else.
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressLint("NewApi")
            public void onGlobalLayout() {
                mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


    }

    @Override
    public void initData() {
        // Reset here because the static value from an earlier instance would otherwise carry over.
        currposition = 0;
        leftArray = getIntent().getIntArrayExtra("left");
        topArray = getIntent().getIntArrayExtra("top");
        heightArray = getIntent().getIntArrayExtra("height");
        widthArray = getIntent().getIntArrayExtra("width");

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key goes to the page on screen, which animates back to its thumbnail and
        // then finishes; other keys get the activity's default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        // instantiateItem returns the fragment the adapter already holds for the current position,
        // so the key goes to the page on screen.
        fragment = (ImageDetailFragment) mViewPager.getAdapter().instantiateItem(mViewPager, mViewPager.getCurrentItem());
        fragment.onKeyDown(keyCode, event);
        // The super call is skipped for back, so the activity's own finish on back does not run;
        // finishing is left to the fragment.
        return false;
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * A separate reference to the same list the activity read, so pages follow the activity's
         * images.
         */
        public List<DynamicBean.ImgUrlList> images;

        public ImagePagerAdapter(FragmentManager fm, List<DynamicBean.ImgUrlList> images) {
            super(fm);
            this.images = images;
        }

        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = images.get(position).imgurl;
            // Page 2, for example, gets leftArray[2], topArray[2], heightArray[2] and
            // widthArray[2]; the new fragment is also stored in the shared fragment field.
            fragment = ImageDetailFragment.newInstance(url, leftArray[position], topArray[position], heightArray[position], widthArray[position]);
            return fragment;
        }
    }

    class GuidePageChangeListener implements NoPreloadViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            //position 始终为原本停留的位置，无法判断滑动方向，所以记录上次的偏移量，与本次对比来判断是否向左滑动
            if (positionOffset != 0) {
                // Example: a previous offset of 120 px and a current one of 80 px gives isLeft
                // false, 150 px gives true; since lastValue starts at -1, the first non-zero
                // offset always gives true.
                if (lastValue >= positionOffsetPixels) {
                    isLeft = false;
                } else if (lastValue < positionOffsetPixels) {
                    isLeft = true;
                }
            }
            // Saved even when the offset is zero, so a settled page resets the comparison base to
            // 0.
            lastValue = positionOffsetPixels;

        }

        @Override
        public void onPageSelected(int position) {
            //设置底部小点选中状态
            for (int i = 0; i < imageViews.length; i++) {
                // The selected dot is set white each pass and every other dot grey, so with three
                // pages and position 1 dot 1 ends white and dots 0 and 2 grey.
                imageViews[position].setBackgroundResource(R.drawable.dian_white_style);

                if (position != i) {
                    imageViews[i].setBackgroundResource(R.drawable.dian_hui_style);
                }
            }
            // Each page measured its place on screen while the opening page was shown, so the page
            // on screen gets its offset from that page.
            currposition = position - mPosition;
            fragment = (ImageDetailFragment) mViewPager.getAdapter().instantiateItem(mViewPager, position);
            // Opened on page 2 and now on page 3, setParam receives 1; on page 0 it receives -2.
            fragment.setParam(currposition);

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
