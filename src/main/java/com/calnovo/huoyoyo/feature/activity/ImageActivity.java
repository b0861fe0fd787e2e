/*
 * Full-screen viewer that loads one image URL with Glide into a DragPhotoView and, on a tap, a
 * drag exit or any key press, shrinks and moves the image onto the thumbnail rectangle it was
 * opened from, then finishes without a window transition. The thumbnail's left, top, width and
 * height arrive as intent extras in initView. A one-shot layout listener turns them into the scale
 * and translation between the laid-out view and the thumbnail. finishWithAnimation and
 * performEnterAnimation run the same four 300 ms animators in opposite directions. The static
 * position, set through setParam, shifts the exit X target by whole screen widths and is shared by
 * every instance.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.DragPhotoView;

public class ImageActivity extends BaseActivity {

    @BindView(R.id.iv_image)
    DragPhotoView mImageView;

    /**
     * Thumbnail rectangle in screen pixels, copied from the intent extras; each is -1 when its
     * extra is missing.
     */
    private int mOriginLeft, mOriginTop,mOriginHeight, mOriginWidth;
    /**
     * Distance from the laid-out view's center to the thumbnail's center, filled by the layout
     * listener; it stays 0 until that listener runs.
     */
    private float mTranslationX;
    private float mTranslationY;
    /**
     * Thumbnail size divided by laid-out view size, used as the end scale on exit and the start
     * scale on entry; it stays 0 until the layout listener runs.
     */
    private float mScaleX;
    private float mScaleY;
    private String mImageUrl;
    private int mOriginCenterX;
    private int mOriginCenterY;
    private float mTargetHeight;
    private float mTargetWidth;
    private int left;
    private int top;
    private int height;
    private int width;
    /**
     * Static, so the last value given to setParam applies to every ImageActivity instance.
     */
    private static int position;
    private float targetCenterX;
    private float targetCenterY;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置				全屏设置
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.layout_image_item);

        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    protected void initView() {
        mImageUrl = getIntent().getStringExtra("url");
        left = getIntent().getIntExtra("left", -1);
        top = getIntent().getIntExtra("top", -1);
        height = getIntent().getIntExtra("height", -1);
        width = getIntent().getIntExtra("width", -1);

        mOriginLeft = left;
        mOriginTop = top;
        mOriginHeight = height;
        mOriginWidth = width;

        // Integer division rounds down: left 100 and width 201 give a center X of 200.
        mOriginCenterX = mOriginLeft + mOriginWidth / 2;
        mOriginCenterY = mOriginTop + mOriginHeight / 2;

        mImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // Removing the listener at once means the scale and translation are computed for
                // the first layout only and are not recomputed on later layouts.
                mImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                mTargetHeight = mImageView.getHeight();
                mTargetWidth = mImageView.getWidth();

                int[] location = new int[2];
                mImageView.getLocationOnScreen(location);

                // mTargetWidth is a float, so this is float division: a 200 px wide thumbnail
                // shown in a 1080 px wide view gives about 0.185.
                mScaleX = mOriginWidth / mTargetWidth;
                mScaleY = mOriginHeight / mTargetHeight;
                
                targetCenterX = location[0] +
                        mTargetWidth / 2;
                targetCenterY = location[1] +
                        mTargetHeight / 2;

                // With a thumbnail center of (200, 400) and a view center of (540, 960), the
                // translation is (-340, -560).
                mTranslationX =mOriginCenterX- targetCenterX ;
                mTranslationY = mOriginCenterY-targetCenterY;
            }
        });

        mImageView.setOnTapListener(new DragPhotoView.OnTapListener() {
            @Override
            public void onTap(DragPhotoView view) {
                finishWithAnimation();
            }
        });

        mImageView.setOnExitListener(new DragPhotoView.OnExitListener() {
            @Override
            public void onExit(DragPhotoView view, float translationX, float translationY, float targetX, float targetY) {
                finishWithAnimation();
            }
        });

        // The default image is shown both while the URL loads and when loading fails.
        Glide.with(getContext()).load(mImageUrl)
            .placeholder(R.mipmap.ic_default)
            .error(R.mipmap.ic_default).into(mImageView);
    }

    @SuppressLint("NewApi")
    private void finishWithAnimation() {
        // The X end value adds one screen width per unit of position: with position 1 and a 1080
        // px screen, 1080 is added to mTranslationX.
        ValueAnimator xAnimator = ValueAnimator.ofFloat(0,mTranslationX + UIUtils.getScreenWidth() * position);
        xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mImageView.setX((float) animation.getAnimatedValue());
            }
        });

        // All four animators share the 300 ms duration and start together, so the move and the
        // scale finish at the same moment.
        xAnimator.setDuration(300);
        xAnimator.start();

        ValueAnimator yAnimator = ValueAnimator.ofFloat(0,mTranslationY);
        yAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mImageView.setY((float) animation.getAnimatedValue());
            }
        });

        yAnimator.setDuration(300);
        yAnimator.start();

        ValueAnimator yScaleAnimator = ValueAnimator.ofFloat(1f,mScaleY);
        yScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mImageView.setScaleY((float) animation.getAnimatedValue());
            }
        });

        yScaleAnimator.setDuration(300);
        yScaleAnimator.start();

        ValueAnimator xScaleAnimator = ValueAnimator.ofFloat(1f,mScaleX);
        xScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mImageView.setScaleX((float) animation.getAnimatedValue());
            }
        });
        // Only the X-scale animator carries an end listener, so the activity finishes when that
        // one ends.
        xScaleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animator.removeAllListeners();
                ImageActivity.this.finish();
                // Called right after finish with zero animations, it suppresses the system exit
                // transition because the image animation has already played.
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        xScaleAnimator.setDuration(300);
        xScaleAnimator.start();
    }

    @Override
    public void initData() {}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, not only back, starts the exit animation, and returning true marks the key as
        // handled.
        finishWithAnimation();
        return true;
    }

    @SuppressLint("NewApi")
    public  void performEnterAnimation() {
        mImageView.setMinScale(mScaleX);
        // Reverses the exit animation: position runs from wherever the view is back to 0, and
        // scale runs from the thumbnail ratio back to 1.
        ValueAnimator xAnimator = ValueAnimator.ofFloat(mImageView.getX(),0);
        xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mImageView.setX((float) animation.getAnimatedValue());
            }
        });

        xAnimator.setDuration(300);
        xAnimator.start();

        ValueAnimator yAnimator = ValueAnimator.ofFloat(mImageView.getY(),0);
        yAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mImageView.setY((float) animation.getAnimatedValue());
            }
        });

        yAnimator.setDuration(300);
        yAnimator.start();

        ValueAnimator yScaleAnimator = ValueAnimator.ofFloat(mScaleY, 1f);
        yScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mImageView.setScaleY((float) animation.getAnimatedValue());
            }
        });

        yScaleAnimator.setDuration(300);
        yScaleAnimator.start();

        ValueAnimator xScaleAnimator = ValueAnimator.ofFloat(mScaleX,1f);
        xScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mImageView.setScaleX((float) animation.getAnimatedValue());
            }
        });

        xScaleAnimator.setDuration(300);
        xScaleAnimator.start();
    }
    
    /**
     * Writes the static field, so the new value is seen by every instance of this activity.
     */
    public void setParam(int position) {
        ImageActivity.position = position;
    }
}
