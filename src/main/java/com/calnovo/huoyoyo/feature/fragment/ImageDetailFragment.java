/*
 * Shows one image full size, loaded by Glide from a URL, and animates it between that view and a
 * thumbnail rectangle passed in as arguments. onCreate reads the rectangle and onCreateView works
 * out its centre. After the first layout pass, a one-shot layout listener fills in the scale
 * ratios and centre offsets between the thumbnail and the laid-out view. performEnterAnimation
 * grows the image from the thumbnail. finishWithAnimation shrinks it back and then finishes the
 * host activity; a tap, a drag-exit or onKeyDown triggers it. Both animations read values set in
 * onGlobalLayout, so they need the view to have been laid out first.
 */
package com.calnovo.huoyoyo.feature.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bumptech.glide.Glide;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.log.MyLog;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.DragPhotoView;

import me.yokeyword.fragmentation.SupportFragment;

public class ImageDetailFragment extends SupportFragment{
    /**
     * Stays 0 until setParam is called; each page of offset moves the exit animation's X target by
     * one screen width.
     */
    private int position;//这一页离打开时那一页有几页
    //大图URL地址
    private String mImageUrl;
    /**
     * Assigned in onCreateView; every animator below writes this view's position and scale
     * directly.
     */
    private DragPhotoView mImageView;

    //缩放的起始位置
    private int mOriginLeft;
    private int mOriginTop;
    private int mOriginWidth;
    private int mOriginHeight;

    //缩放相关系数
    private float mScaleX, mScaleY;
    /**
     * Thumbnail centre minus the laid-out view's centre, in screen pixels; a negative value means
     * the thumbnail lies left of or above the view's centre.
     */
    private float mTranslationX, mTranslationY;
    private float mTargetWidth, mTargetHeight;
    private float targetCenterX, targetCenterY;

    //缩放中心点
    private int mOriginCenterX;
    private int mOriginCenterY;
    /**
     * Raw values from the arguments bundle; each is -1 when its key is missing.
     */
    private int left;
    private int top;
    private int height;
    private int width;

    /**
     * The parameter order is left, top, height, width, with height before width, so callers must
     * match it.
     */
    public static ImageDetailFragment newInstance(String imageUrl,int left,int top,int height,int width) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        //保存当前大图的原始位置，在放大后，要回到初始位置
        args.putString("url", imageUrl);
        args.putInt("left", left);
        args.putInt("top", top);
        args.putInt("height", height);
        args.putInt("width", width);

        f.setArguments(args);
        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
        // Unlike the URL above, these reads have no null check on getArguments().
        left = getArguments().getInt("left",-1);
        top = getArguments().getInt("top",-1);
        height = getArguments().getInt("height",-1);
        width = getArguments().getInt("width",-1);
    }

    @SuppressLint("Range")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_image_item, container, false);
        mImageView = v.findViewById(R.id.iv_image);


        mOriginLeft = left;
        mOriginTop = top;
        mOriginHeight = height;
        mOriginWidth = width;

        MyLog.e("ImageDetailFragment","mOriginLeft==="+left+":::"+"mOriginTop==="+top+":::"+"mOriginHeight==="+mOriginHeight+":::"+"mOriginWidth==="+mOriginWidth);

        // Integer division: a thumbnail at left 100 with width 201 gives centre 100 + 100 = 200.
        mOriginCenterX = mOriginLeft + mOriginWidth / 2;
        mOriginCenterY = mOriginTop + mOriginHeight / 2;


        // The view's size and screen position are known only after layout, so ratios and offsets
        // are computed here rather than in onCreateView.
        mImageView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    //当您的根视图的tree oberserver触发你可以计算扩展原点的缩放比例和转换值。
                    @SuppressLint("NewApi")
                    @Override
                    public void onGlobalLayout() {
                        //使用后一定要释放监听，否则影响性能
                        mImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // The listener removes itself on the line above, so these values are
                        // captured from the first layout pass only.
                        mTargetHeight = mImageView.getHeight();
                        mTargetWidth = mImageView.getWidth();

                        int[] location = new int[2];
                        // getLocationOnScreen gives screen coordinates, and the thumbnail
                        // rectangle is compared against them, so both must be in the same frame.
                        mImageView.getLocationOnScreen(location);


                        // For example, a thumbnail 200 px wide and a view 1080 px wide give
                        // mScaleX = 200 / 1080 ≈ 0.185.
                        mScaleX = ((float) mOriginWidth) / mTargetWidth;
                        mScaleY = ((float) mOriginHeight) / mTargetHeight;
                        targetCenterX = location[0] + mTargetWidth / 2;
                        targetCenterY = location[1] + mTargetHeight / 2;

                        // For example, a thumbnail centre X of 200 and a view at x 0 with width
                        // 1080 (centre 540) give mTranslationX = 200 - 540 = -340.
                        mTranslationX = ((float) mOriginCenterX) - targetCenterX;
                        mTranslationY = ((float) mOriginCenterY) - targetCenterY;
                    }
                });

        // Both a tap and a drag-exit end in the same shrink-and-finish path.
        mImageView.setOnTapListener(new DragPhotoView.OnTapListener() {
            @Override
            public void onTap(DragPhotoView view) {
                finishWithAnimation();
            }
        });
        mImageView.setOnExitListener(new DragPhotoView.OnExitListener() {
            @Override
            public void onExit(DragPhotoView view, float x, float y, float w, float h) {
                finishWithAnimation();
            }
        });
        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The image loads here, after the view exists; the same default image serves as both
        // placeholder and error image.
        Glide.with(getContext())
                .load(mImageUrl)
                .placeholder(R.mipmap.ic_default)
                .error(R.mipmap.ic_default)
                .into(mImageView);
    }

    /**
     * 退出大图查看界面
     */
    @SuppressLint("NewApi")
    private void finishWithAnimation() {

        //X轴平移
        ValueAnimator transXAnimator = ValueAnimator.ofFloat(0, mTranslationX+UIUtils.getScreenWidth()*position);
        // setX takes an absolute coordinate running from 0 to mTranslationX plus screen width
        // times position; with -340, position 1 and a 1080 px screen, the end value is 740.
        transXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mImageView.setX((Float) animation.getAnimatedValue());
            }
        });
        transXAnimator.setDuration(300L);
        // The four animators start one after another with the same 300 ms duration, and only the
        // scaleX one closes the page.
        transXAnimator.start();
        //Y轴平移
        final ValueAnimator transYAnimator = ValueAnimator.ofFloat(0.0f, mTranslationY);
        transYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mImageView.setY((Float) animation.getAnimatedValue());
            }
        });
        transYAnimator.setDuration(300);
        transYAnimator.start();

        // Scale runs from full size down to the thumbnail ratio, for example 1.0 to 0.185.
        final ValueAnimator scaleYAnimator = ValueAnimator.ofFloat(1.0f, mScaleY);

        scaleYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mImageView.setScaleY((Float) animation.getAnimatedValue());
            }
        });
        scaleYAnimator.setDuration(300);
        scaleYAnimator.start();

        ValueAnimator scaleXAnimator = ValueAnimator.ofFloat(1.0f, mScaleX);
        scaleXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mImageView.setScaleX((Float) animation.getAnimatedValue());
            }
        });

        //动画结束后关闭页面
        scaleXAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Listeners are cleared first, so the finish logic runs once for this animator.
                animation.removeAllListeners();
                // getActivity() is null if the fragment has detached during the 300 ms; finish is
                // then skipped.
                if (getActivity()!=null){
                    getActivity().finish();
                    // overridePendingTransition(0, 0) suppresses the system close transition, so
                    // the shrink animation is the only visible exit.
                    getActivity().overridePendingTransition(0,0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        scaleXAnimator.setDuration(300);
        scaleXAnimator.start();
    }


    /**
     * 进入动画
     */
    @SuppressLint("NewApi")
    public void performEnterAnimation() {

        // The thumbnail width ratio is passed to the view's setMinScale before animating.
        mImageView.setMinScale(mScaleX);

        //X Translate
        ValueAnimator translationXAnimator = ValueAnimator.ofFloat(mImageView.getX(), 0f);
        // Position animates from wherever the view currently sits back to 0,0, and scale from the
        // thumbnail ratios up to 1.
        translationXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mImageView.setX((Float) animation.getAnimatedValue());
            }
        });
        translationXAnimator.setDuration(300);
        translationXAnimator.start();

        //Y Translate
        ValueAnimator translationYAnimator = ValueAnimator.ofFloat(mImageView.getY(), 0.0f);
        translationYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mImageView.setY((Float) animation.getAnimatedValue());
            }
        });
        translationYAnimator.setDuration(300);
        translationYAnimator.start();

        //Y Scale

        ValueAnimator scaleYAnimator = ValueAnimator.ofFloat(mScaleY, 1.0f);
        scaleYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mImageView.setScaleY((Float) animation.getAnimatedValue());
            }
        });
        scaleYAnimator.setDuration(300);
        scaleYAnimator.start();

        //X Scale

        ValueAnimator scaleXAnimator = ValueAnimator.ofFloat(mScaleX, 1.0f);
        scaleXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mImageView.setScaleX((Float) animation.getAnimatedValue());
            }
        });
        scaleXAnimator.setDuration(300);
        scaleXAnimator.start();


    }


    /**
     * 监听返回键
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed for every keyCode, and each press starts the exit animation.
        finishWithAnimation();
        return true;
    }
    /**
     * Sets the page offset that finishWithAnimation multiplies by the screen width.
     */
    public void setParam(int position){
        this.position = position;
    }
}
