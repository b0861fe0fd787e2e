/*
 * Full-screen pager over a list of images passed as a serializable extra, showing one
 * ImageDetailFragment per page and, when there is more than one image, a row of dot indicators.
 * The adapter builds each fragment from the image URL plus the thumbnail rectangle at the same
 * index of the left, top, height and width arrays read in initData. Those arrays must therefore be
 * filled before the first page is created, and each must be at least as long as the list. On a
 * page change the dots are recolored and the page on screen is told its offset from the opening
 * page. The back key is forwarded to the fragment on screen.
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
import android.view.Window;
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

public class ImagePagerActivity extends BaseActivity {

	@BindView(R.id.show_origin_pic_vp)
	FixMultiViewPager mViewPager;
	private int mPosition;
	private ImageDetailFragment fragment;
	private List<DynamicBean.ImgUrlList> images;
	@BindView(R.id.viewGroup)
	ViewGroup group;
	private ImageView[] imageViews;
	private ImageView imageView;
	/**
	 * lastValue holds the previous scroll offset in pixels, and isLeft records whether that offset
	 * was growing during the current drag.
	 */
	private int lastValue = -1;
	private boolean isLeft = true; // 是否向左滑动
	/**
	 * Index of the page on screen minus the index the pager was opened at.
	 */
	private int currposition = 0;
	private int[] leftArray;
	private int[] topArray;
	private int[] heightArray;
	private int[] widthArray;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置				全屏设置
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_big_pic);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
		}
	}

	@SuppressLint("Range")
	@Override
	protected void initView() {
		images = (List<DynamicBean.ImgUrlList>) getIntent().getSerializableExtra("images");
		mPosition = getIntent().getIntExtra("position", 0);

 		ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), images);
		mViewPager.setAdapter(adapter);	
		imageViews = new ImageView[images.size()];
		if (images.size() > 1) {
			for (int i = 0; i < images.size(); i++) {
				imageView = new ImageView(this);
				// The dots are 20 by 20 raw pixels, with 5 dp converted to pixels as the left and
				// right margins.
				RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
						20, 20);
				rl.setMargins(UIUtils.dip2px(5), 0, UIUtils.dip2px(5), 0);
				imageView.setLayoutParams(rl);
				imageViews[i] = imageView;
				// Only the dot of the opening page starts white; every other dot starts grey.
				if (i == mPosition) {
					imageViews[i]
							.setBackgroundResource(R.drawable.dian_white_style);
				} else {
					imageViews[i]
							.setBackgroundResource(R.drawable.dian_hui_style);
				}
				group.addView(imageViews[i]);
			}
		}

    	// A limit equal to the image count keeps every page's fragment alive, so instantiateItem
    	// below returns the existing fragment for a position instead of building a new one.
    	mViewPager.setOffscreenPageLimit(images.size());
    	mViewPager.setCurrentItem(mPosition);

		mViewPager.setOnPageChangeListener(new GuidePageChangeListener());
    	mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@SuppressLint("NewApi")
				@Override
				public void onGlobalLayout() {
					mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			});
	}

	@Override
	public void initData() {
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
		// instantiateItem on a FragmentStatePagerAdapter returns the fragment already held for
		// that position, or creates one through getItem if there is none.
		fragment = (ImageDetailFragment) mViewPager.getAdapter().instantiateItem(mViewPager, mViewPager.getCurrentItem());
		fragment.onKeyDown(keyCode,event);

		// Returning false reports the back key as not handled, even though the fragment has
		// already received it.
		return false;
	}

	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public List<DynamicBean.ImgUrlList> images;

		public ImagePagerAdapter(FragmentManager fm, List<DynamicBean.ImgUrlList> images) {
			super(fm);
			this.images = images;
		}

		@Override
		public int getCount() {
			// A null list yields zero pages instead of throwing.
			return images == null ? 0 : images.size();
		}

		@Override
		public Fragment getItem(int position) {
			DynamicBean.ImgUrlList image = images.get(position);
			String url = image.imgurl;
			// Besides returning the new fragment, this also overwrites the outer fragment field
			// with it.
			fragment = ImageDetailFragment.newInstance(url, leftArray[position], topArray[position], heightArray[position], widthArray[position]);

			return fragment;
		}
	}

	class GuidePageChangeListener implements NoPreloadViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// The offset is 0 when the pager is at rest, so the direction is only updated while a
			// scroll is in progress.
			if (positionOffset != 0) {
				if (lastValue >= positionOffsetPixels) {
					isLeft = false;
				} else if (lastValue < positionOffsetPixels) {
					isLeft = true;
				}
			}
			lastValue = positionOffsetPixels;
		}

		@Override
		public void onPageSelected(int position) {
			// Each pass sets the selected dot white and every other dot grey: selecting page 2 of
			// 4 leaves dot 2 white and dots 0, 1 and 3 grey.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[position]
						.setBackgroundResource(R.drawable.dian_white_style);
				if (position != i) {
					imageViews[i]
							.setBackgroundResource(R.drawable.dian_hui_style);
				}
			}
			// Each page measured its place on screen while the opening page was shown, so the page
			// on screen gets its offset from that page.
			currposition = position - mPosition;
			fragment = (ImageDetailFragment) mViewPager.getAdapter().instantiateItem(mViewPager, position);
			fragment.setParam(currposition);
		}
	}
}
