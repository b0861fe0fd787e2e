// Stand-in for SuperTextView's com.allen.library.SuperButton: a Button whose background shape
// (GradientDrawable, or a pressed/normal StateListDrawable) is built from the chained settings.
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

public class SuperButton extends Button {
    private static final int[] GRAVITY = {Gravity.CENTER, Gravity.START | Gravity.CENTER_VERTICAL,
            Gravity.END | Gravity.CENTER_VERTICAL, Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL};
    private int shapeType, strokeColor, strokeWidth, textGravity, pressedColor, normalColor;
    private float cornersRadius;
    private boolean useSelector;

    /**
     * The constructor hands attrs only to Button and reads none of the library's shape attributes.
     * The library's SuperButton builds its background from those XML attributes; here only the
     * chained setters followed by setUseShape() give a background.
     */
    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** GradientDrawable shape: 0 rectangle, 1 oval, 2 line, 3 ring. */
    public SuperButton setShapeType(int type) {
        shapeType = type;
        return this;
    }

    /** In dp. */
    public SuperButton setShapeCornersRadius(float radius) {
        cornersRadius = radius;
        return this;
    }

    public SuperButton setShapeStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    /** In dp. */
    public SuperButton setShapeStrokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    /** 0 center, 1 left, 2 right, 3 top, 4 bottom. */
    public SuperButton setTextGravity(int gravity) {
        textGravity = gravity;
        return this;
    }

    public SuperButton setShapeUseSelector(boolean use) {
        useSelector = use;
        return this;
    }

    public SuperButton setShapeSelectorPressedColor(int color) {
        pressedColor = color;
        return this;
    }

    public SuperButton setShapeSelectorNormalColor(int color) {
        normalColor = color;
        return this;
    }

    public SuperButton setUseShape() {
        setGravity(GRAVITY[textGravity]);
        if (useSelector) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, shape(pressedColor));
            states.addState(new int[0], shape(normalColor));
            setBackground(states);
        } else {
            setBackground(shape(normalColor));
        }
        return this;
    }

    private GradientDrawable shape(int color) {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable d = new GradientDrawable();
        d.setShape(shapeType);
        d.setColor(color);
        d.setCornerRadius(cornersRadius * density);
        d.setStroke((int) (strokeWidth * density), strokeColor);
        return d;
    }
}
