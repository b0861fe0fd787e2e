/*
 * Title bar made of four centred single-line TextViews in a white RelativeLayout: a back arrow on
 * the left, a title in the centre and two overlapping views on the right. The titleText and
 * showRightView XML attributes set the title and whether the right "清空" view shows. The second
 * right view always starts hidden and is reached through its getter.
 */
package com.calnovo.huoyoyo.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovo.huoyoyo.R;

/**
 * Title bar built in code: back "<" on the left, centred title, and on the right a "清空" view and
 * a right title (both hidden unless asked). XML: app:titleText, app:showRightView.
 */
public class TopTitleView extends RelativeLayout {
    private final TextView backView, titleView, rightView, rightTitle;

    public TopTitleView(Context context) {
        this(context, null);
    }

    public TopTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        backView = add("<", 22, ALIGN_PARENT_LEFT);
        titleView = add(null, 18, CENTER_IN_PARENT);
        rightView = add("清空", 15, ALIGN_PARENT_RIGHT);
        // rightView and rightTitle share the right-edge rule and sit on top of each other at the
        // same spot.
        rightTitle = add(null, 15, ALIGN_PARENT_RIGHT);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopTitleView);
        titleView.setText(a.getString(R.styleable.TopTitleView_titleText));
        // showRightView defaults to false, so the right view stays hidden unless the attribute is
        // set.
        rightView.setVisibility(a.getBoolean(R.styleable.TopTitleView_showRightView, false) ? VISIBLE : GONE);
        a.recycle();
        rightTitle.setVisibility(GONE);
    }

    private TextView add(String text, int sp, int rule) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setTextSize(sp);
        t.setTextColor(0xff333333);
        t.setGravity(Gravity.CENTER);
        t.setSingleLine();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        // The side views get 16 dp of horizontal padding, which widens their touch area; the
        // centred title gets none.
        if (rule != CENTER_IN_PARENT) t.setPadding(pad, 0, pad, 0);
        // Each view is 48 dp tall, three times the 16 dp padding, for example 144 px at density 3.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, pad * 3);
        lp.addRule(rule);
        addView(t, lp);
        return t;
    }

    /** The back view finishes this activity. */
    public void setActivity(final Activity activity) {
        // Until this is called, the back view has no click listener and does nothing.
        backView.setOnClickListener(v -> activity.finish());
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public TextView getBackView() {
        return backView;
    }

    public TextView getRightView() {
        return rightView;
    }

    public TextView getRightTitle() {
        return rightTitle;
    }
}
