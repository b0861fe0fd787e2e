// Stand-in for DropDownMenu (com.yyydjk.library): a row of tabs above the content; a tab opens its popup view over
// the content, with a dim mask below it.
package com.yyydjk.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** Tapping the open tab again or the mask closes the menu. */
public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabs;
    private final FrameLayout popups;
    private final View mask;
    private int current = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabs = new LinearLayout(context);
        tabs.setBackgroundColor(Color.WHITE);
        popups = new FrameLayout(context);
        popups.setBackgroundColor(Color.WHITE);
        popups.setClickable(true);
        mask = new View(context);
        mask.setBackgroundColor(0x88000000);
        mask.setOnClickListener(v -> closeMenu());
    }

    /** Builds one tab per text, each opening the popup view at the same index, above contentView. */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabTexts.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setTextSize(14);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(0, pad, 0, pad);
            tab.setOnClickListener(v -> select(current == position ? -1 : position));
            tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            popups.addView(popupViews.get(i), new FrameLayout.LayoutParams(-1, -2));
        }
        FrameLayout body = new FrameLayout(getContext());
        body.addView(contentView, new FrameLayout.LayoutParams(-1, -1));
        body.addView(mask, new FrameLayout.LayoutParams(-1, -1));
        body.addView(popups, new FrameLayout.LayoutParams(-1, -2));
        addView(tabs, new LayoutParams(-1, LayoutParams.WRAP_CONTENT));
        addView(body, new LayoutParams(-1, 0, 1));
        closeMenu();
    }

    /** Sets the text of the open tab. */
    public void setTabText(String text) {
        if (current >= 0) ((TextView) tabs.getChildAt(current)).setText(text);
    }

    public void closeMenu() {
        select(-1);
    }

    private void select(int position) {
        current = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? 0xff1e88e5 : 0xff333333);
            popups.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        mask.setVisibility(position < 0 ? GONE : VISIBLE);
        popups.setVisibility(mask.getVisibility());
    }
}
