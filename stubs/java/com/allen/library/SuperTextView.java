// Stand-in for SuperTextView's com.allen.library.SuperTextView: a settings-style row built in code with
// left / left-top / left-bottom texts, right / right-top / right-bottom texts and an optional check box.
package com.allen.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {
    private final TextView leftTop, left, leftBottom, rightTop, right, rightBottom;
    private final CheckBox checkBox;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        if (getBackground() == null) setBackgroundColor(0xFFFFFFFF);
        int pad = dp(15);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) setPadding(pad, dp(8), pad, dp(8));
        LinearLayout leftColumn = column(Gravity.START);
        leftColumn.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        leftTop = text(leftColumn, 14, 0xFF333333);
        left = text(leftColumn, 15, 0xFF333333);
        leftBottom = text(leftColumn, 12, 0xFF888888);
        LinearLayout rightColumn = column(Gravity.END);
        rightTop = text(rightColumn, 14, 0xFF333333);
        right = text(rightColumn, 14, 0xFF666666);
        rightBottom = text(rightColumn, 12, 0xFF888888);
        checkBox = new CheckBox(context);
        checkBox.setVisibility(GONE);
        addView(checkBox);
        // Only sRightCheckBox, sLeftText and sLeftTopText are read from XML, and every other
        // attribute is skipped. The library's SuperTextView also applies its other attributes,
        // such as right texts, colours and sizes.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("sRightCheckBox".equals(name)) {
                checkBox.setVisibility(attrs.getAttributeBooleanValue(i, false) ? VISIBLE : GONE);
                continue;
            }
            TextView target = "sLeftText".equals(name) ? left : "sLeftTopText".equals(name) ? leftTop : null;
            if (target == null) continue;
            set(target, attrs.getAttributeValue(i));
        }
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private LinearLayout column(int gravity) {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        column.setGravity(gravity | Gravity.CENTER_VERTICAL);
        addView(column);
        return column;
    }

    private TextView text(LinearLayout column, int sp, int color) {
        TextView t = new TextView(getContext());
        t.setTextSize(sp);
        t.setTextColor(color);
        t.setVisibility(GONE);
        column.addView(t);
        return t;
    }

    // Empty texts are hidden so the remaining ones stay centred.
    private SuperTextView set(TextView t, CharSequence s) {
        t.setText(s);
        t.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
        return this;
    }

    public SuperTextView setLeftString(CharSequence s) {
        return set(left, s);
    }

    public SuperTextView setRightString(CharSequence s) {
        return set(right, s);
    }

    public SuperTextView setLeftTopString(CharSequence s) {
        return set(leftTop, s);
    }

    public SuperTextView setLeftBottomString(CharSequence s) {
        return set(leftBottom, s);
    }

    public SuperTextView setRightTopString(CharSequence s) {
        return set(rightTop, s);
    }

    public SuperTextView setRightBottomString(CharSequence s) {
        return set(rightBottom, s);
    }

    public SuperTextView setRightBottomTextColor(int color) {
        rightBottom.setTextColor(color);
        return this;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public SuperTextView setCbChecked(boolean checked) {
        checkBox.setChecked(checked);
        return this;
    }

    public boolean getCbisChecked() {
        return checkBox.isChecked();
    }
}
