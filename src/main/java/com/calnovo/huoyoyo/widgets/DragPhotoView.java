/*
 * Photo view that handles its own touches. A confirmed single tap goes to the tap listener, a
 * pinch scales the view between the minimum scale and 3, and a mostly downward one-finger drag
 * moves and shrinks it. On release, a drag beyond a sixth of the view height goes to the exit
 * listener with the current offset and size; otherwise the view animates back into place at a
 * scale of at least 1.
 */
package com.calnovo.huoyoyo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Full-screen photo: tap → onTap, pinch to zoom (not below the min scale), drag down past a
 * threshold → onExit, a shorter drag springs back.
 */
public class DragPhotoView extends ImageView {

    public interface OnTapListener {
        void onTap(DragPhotoView view);
    }

    public interface OnExitListener {
        void onExit(DragPhotoView view, float translateX, float translateY, float w, float h);
    }

    private static final float MAX_SCALE = 3f;
    private final GestureDetector tapDetector;
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private OnTapListener tapListener;
    private OnExitListener exitListener;
    /**
     * scale is the pinch zoom level, which drags shrink from but never change; downX and downY are
     * raw screen coordinates, so offsets stay right while the view itself moves.
     */
    private float minScale = 0.5f, scale = 1f, downX, downY;
    private boolean dragging, multiTouch;

    public DragPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) tapListener.onTap(DragPhotoView.this);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Clamps the product into [minScale, 3]: at scale 2, a factor of 2 gives 3, not 4.
                scale = Math.max(minScale, Math.min(scale * d.getScaleFactor(), MAX_SCALE));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public void setOnTapListener(OnTapListener l) {
        tapListener = l;
    }

    public void setOnExitListener(OnExitListener l) {
        exitListener = l;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Both detectors see every event before the manual drag handling runs.
        tapDetector.onTouchEvent(e);
        scaleDetector.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getRawX();
                downY = e.getRawY();
                dragging = multiTouch = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // No dragging while a second finger has touched during this gesture or while
                // zoomed in above 1.
                if (multiTouch || scale > 1f) break;
                float dx = e.getRawX() - downX, dy = e.getRawY() - downY;
                // A drag starts only after the finger moves down by more than the touch slop and
                // further down than sideways.
                if (!dragging && dy > touchSlop && dy > Math.abs(dx)) {
                    dragging = true;
                    // Stops the parent from taking over the gesture once the drag is claimed.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Shrinks in proportion to the downward distance, by at most half: with scale
                    // 1 and height 1000, dy 200 gives 0.8 and dy 600 gives 0.5.
                    float s = scale * (1 - Math.min(Math.max(dy, 0) / getHeight(), 0.5f));
                    setTranslationX(dx);
                    setTranslationY(Math.max(dy, 0));
                    setScaleX(s);
                    setScaleY(s);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The threshold is a sixth of the view height, for example 200 px for 1200;
                // without an exit listener the view springs back instead.
                if (dragging && getTranslationY() > getHeight() / 6f && exitListener != null) {
                    exitListener.onExit(this, getTranslationX(), getTranslationY(), getWidth(), getHeight());
                } else if (dragging || scale < 1f) {
                    // A pinch left below 1 is restored to 1 on release, while a zoom above 1 is
                    // kept.
                    scale = Math.max(scale, 1f);
                    animate().translationX(0).translationY(0).scaleX(scale).scaleY(scale).setDuration(200).start();
                }
                dragging = false;
                break;
        }
        // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture coming to
        // this view.
        return true;
    }
}
