/*
 * Confirmation dialog whose layout is built entirely in code. A builder records texts and
 * listeners, and create then assembles a vertical white panel with an optional bold title, a grey
 * message and a row of up to two equally wide text buttons. Nothing shows until the returned
 * dialog is shown, and each create call builds a new dialog.
 */
package com.calnovo.huoyoyo.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirm dialog built in code: optional title, message, cancel / confirm buttons.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Collects the dialog's texts and listeners; the setters return this for chaining, and a null
     * text means that part is left out.
     */
    public static class Builder {
        private final Context context;
        private String title, message, positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;
        private boolean showTitle = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** false hides the title area. */
        public Builder setTileCancle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // Must come before setContentView, since window features cannot be requested after
            // content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 16 dp in pixels, for example 48 px at density 3; the bottom padding is half of that.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(pad, pad, pad, pad / 2);
            // The title appears only when it is both enabled and set, so setTileCancle(false)
            // hides even a title that was set.
            if (showTitle && title != null) {
                TextView t = text(title, 18, Color.BLACK);
                t.setTypeface(Typeface.DEFAULT_BOLD);
                root.addView(t);
            }
            if (message != null) {
                TextView m = text(message, 15, 0xff666666);
                m.setPadding(0, pad, 0, pad);
                root.addView(m);
            }
            LinearLayout buttons = new LinearLayout(context);
            // Negative is added before positive, so cancel sits on the left; each button gets
            // weight 1, so two buttons split the row evenly and a lone button fills it.
            if (negativeText != null) buttons.addView(button(dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE, 0xff999999), weight());
            if (positiveText != null) buttons.addView(button(dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE, 0xff3f88f5), weight());
            root.addView(buttons);
            dialog.setContentView(root);
            // Must follow setContentView; the dialog is 80% of the screen width, for example 864
            // px on a 1080 px screen, and as tall as its content.
            dialog.getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }

        private TextView text(String s, int sp, int color) {
            TextView t = new TextView(context);
            t.setText(s);
            t.setTextSize(sp);
            t.setTextColor(color);
            t.setGravity(Gravity.CENTER);
            return t;
        }

        private TextView button(final CustomDialog dialog, String s, final DialogInterface.OnClickListener l, final int which, int color) {
            TextView b = text(s, 16, color);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            b.setPadding(0, pad, 0, pad);
            // With a listener, the click goes to it with the BUTTON_ constant and the dialog stays
            // open unless the listener dismisses it; without a listener, the click just dismisses.
            b.setOnClickListener(v -> {
                if (l != null) l.onClick(dialog, which);
                else dialog.dismiss();
            });
            return b;
        }

        /**
         * Zero width with weight 1 makes the buttons share the row's spare width equally.
         */
        private static LinearLayout.LayoutParams weight() {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        }
    }
}
