/*
 * Covers the screen with a popup whose delete button is placed at the height of the anchor view.
 * Tapping the button dismisses the popup and then calls the activity's delDynamic. Tapping the
 * root layout anywhere else only dismisses it.
 */
package com.calnovo.huoyoyo.popup;

import android.graphics.drawable.BitmapDrawable;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.feature.activity.MeDynamicActivity;

public class DelDynamicPopup extends PopupWindow implements View.OnClickListener {
    /**
     * The anchor's last screen coordinates, recorded by showPop.
     */
    int x,y;
    private MeDynamicActivity mActivity;
    private final TextView delBtn;

    public DelDynamicPopup(MeDynamicActivity activity) {
        mActivity = activity;
        View view = View.inflate(activity.getContext(), R.layout.layout_del_dynamic_pop, null);
        delBtn = view.findViewById(R.id.tv_del);
        ConstraintLayout cl = view.findViewById(R.id.cl_popup);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-screen size lets the root layout receive taps outside the button.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        update();
        delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The window is dismissed before the activity handles the deletion.
                dismiss();
                mActivity.delDynamic();
            }
        });
        cl.setOnClickListener(this);

    }

    public void showPop(View view) {

        // 将删除按钮放到锚点视图在屏幕上的纵向位置
        int positon[] = new int[2];
        view.getLocationOnScreen(positon);
        x = positon[0];
        y = positon[1];
        int h = view.getHeight();
        // The popup is shown at offset 0,0 with no gravity, so the anchor's screen y is used
        // directly as the button's y.
        delBtn.setY(y);
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the root layout is registered with this listener; the delete button has its
            // own.
            case R.id.cl_popup:
                if (this != null && this.isShowing()) {
                    dismiss();
                }
                break;
        }

    }
}
