/*
 * Collects share platforms, builds a bottom dialog for them on the first show and reports the
 * tapped platform to the listener. The built dialog is cached, and addPlatform drops it so the
 * next show rebuilds it with the new entry. The listener is read when an item is tapped, so one
 * set after the dialog was built is still called.
 */
package com.calnovo.huoyoyo.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovo.huoyoyo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom share panel: a 4-column grid of platforms and a cancel row; a tap reports the platform and closes it.
 */
public class ShareBoard {
    private final Activity activity;
    private final List<SnsPlatform> platforms = new ArrayList<>();
    private ShareBoardlistener listener;
    private Dialog dialog;

    public ShareBoard(Activity activity) {
        this.activity = activity;
    }

    /** Gray icon and index are accepted for the callers' sake and not used. */
    public static SnsPlatform createSnsPlatform(String showWord, String keyword, String iconName, String grayIconName, int index) {
        return new SnsPlatform(showWord, keyword, iconName);
    }

    public void addPlatform(SnsPlatform platform) {
        platforms.add(platform);
        // Clearing the cached dialog makes show rebuild it, so a platform added after a show still
        // appears.
        dialog = null;
    }

    public void setShareboardclickCallback(ShareBoardlistener listener) {
        this.listener = listener;
    }

    public void show() {
        if (dialog == null) dialog = build();
        if (!activity.isFinishing()) dialog.show();
    }

    private Dialog build() {
        Dialog d = new Dialog(activity, R.style.transparentFrameWindowStyle);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 12 dp to pixels. On a screen with density 3, pad is 36 px.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout row = null;
        String pkg = activity.getPackageName();
        for (int i = 0; i < platforms.size(); i++) {
            final SnsPlatform p = platforms.get(i);
            // A new row starts every fourth platform. Six platforms give rows of 4 and 2, and
            // because the weight sum is 4, the items in the second row still take a quarter of the
            // width each.
            if (i % 4 == 0) {
                row = new LinearLayout(activity);
                row.setWeightSum(4);
                root.addView(row);
            }
            // The show word and the icon name are looked up as resource names in the app's
            // package. A word with no matching string resource is shown as written, and an icon
            // with no matching drawable gives id 0, which shows no icon.
            int text = activity.getResources().getIdentifier(p.mShowWord, "string", pkg);
            int icon = activity.getResources().getIdentifier(p.mIcon, "drawable", pkg);
            TextView item = new TextView(activity);
            item.setText(text != 0 ? activity.getString(text) : p.mShowWord);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, pad, 0, pad);
            item.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            item.setOnClickListener(v -> {
                d.dismiss();
                // The listener receives both the platform and its keyword, after the panel has
                // been dismissed.
                if (listener != null) listener.onclick(p, p.mKeyword);
            });
            row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setTextSize(16);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, pad, 0, pad);
        cancel.setOnClickListener(v -> d.dismiss());
        root.addView(cancel);
        d.setContentView(root);
        Window w = d.getWindow();
        // The window is pinned to the bottom and stretched to full width. Without setLayout the
        // dialog would keep its default width.
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return d;
    }
}
