/*
 * Bottom-anchored selection dialog built in code: a list that shows the given names centred in
 * their rows, followed by a cancel row. Picking a row closes the dialog and then passes that row's
 * adapter data to the listener; the cancel row only closes it.
 */
package com.calnovo.huoyoyo.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Bottom sheet listing names plus a cancel row; a tap closes it and reports the position.
 */
public class SelectDialog extends Dialog {

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public SelectDialog(Activity activity, int themeResId, final SelectDialogListener listener, List<String> names) {
        super(activity, themeResId);
        // Requested before setContentView, as window features have to be.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        ListView list = new ListView(activity);
        // The adapter subclass only centres each row's text; simple_list_item_1 rows are
        // TextViews, so the cast holds.
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView t = (TextView) super.getView(position, convertView, parent);
                t.setGravity(Gravity.CENTER);
                return t;
            }
        });
        // Dismisses before calling back, so the listener runs after the dialog has begun closing;
        // the listener may be null.
        list.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (listener != null) listener.onItemClick(parent, view, position, id);
        });
        root.addView(list);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setTextSize(16);
        cancel.setGravity(Gravity.CENTER);
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        cancel.setPadding(0, pad, 0, pad);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        setContentView(root);
        Window w = getWindow();
        // Anchors the window to the bottom of the screen at full width, with its height following
        // the content.
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
