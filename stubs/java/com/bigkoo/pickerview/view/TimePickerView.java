// Stand-in for Android-PickerView's time picker: a dialog with a NumberPicker per enabled field.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELD = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0}, MAX = {2100, 12, 31, 23, 59, 59};
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        this.context = context;
        this.listener = listener;
        this.type = type;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        NumberPicker[] p = new NumberPicker[6];
        for (int i = 0; i < 6; i++) {
            if (!type[i]) continue;
            p[i] = new NumberPicker(context);
            p[i].setMinValue(MIN[i]);
            p[i].setMaxValue(MAX[i]);
            p[i].setValue(date.get(FIELD[i]) + (i == 1 ? 1 : 0));
            row.addView(p[i]);
        }
        new AlertDialog.Builder(context).setView(row).setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    Calendar c = (Calendar) date.clone();
                    int day = c.get(Calendar.DAY_OF_MONTH);
                    c.set(Calendar.DAY_OF_MONTH, 1);
                    for (int i = 0; i < 6; i++) {
                        if (p[i] == null) continue;
                        if (i == 2) day = p[i].getValue();
                        else c.set(FIELD[i], p[i].getValue() - (i == 1 ? 1 : 0));
                    }
                    // The day wheel always spans 1 to 31, so a day past the month's end is clamped
                    // here (31 in a February gives 28 or 29); the library shortens its day wheel
                    // to each month.
                    c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    listener.onTimeSelect(c.getTime(), null);
                }).show();
    }
}
