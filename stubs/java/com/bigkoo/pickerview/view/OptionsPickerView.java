// Stand-in for Android-PickerView's options picker: a dialog with one NumberPicker over the items' text.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final int textSize, selected;
    private List<?> items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int textSize, int selected) {
        this.context = context;
        this.listener = listener;
        this.textSize = textSize;
        this.selected = selected;
    }

    public void setPicker(List<?> items) {
        this.items = items;
    }

    public void show() {
        AlertDialog.Builder b = new AlertDialog.Builder(context).setNegativeButton("取消", null);
        NumberPicker p = new NumberPicker(context);
        if (!items.isEmpty()) { // an empty list shows an empty dialog; confirming it reports index 0, as the library does
            String[] names = new String[items.size()];
            // Rows show String.valueOf(item); the library uses getPickerViewText() for
            // IPickerViewData items.
            for (int i = 0; i < names.length; i++) names[i] = String.valueOf(items.get(i));
            p.setDisplayedValues(names);
            p.setMaxValue(names.length - 1);
            p.setValue(Math.min(selected, names.length - 1));
            if (Build.VERSION.SDK_INT >= 29) p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    textSize, context.getResources().getDisplayMetrics()));
            b.setView(p);
        }
        // One wheel only: options2 and options3 are always 0, where the library can link three
        // wheels.
        b.setPositiveButton("确定", (d, w) -> listener.onOptionsSelect(p.getValue(), 0, 0, null));
        b.show();
    }
}
