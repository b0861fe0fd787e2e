/*
 * Text watcher that keeps an EditText's content grouped in fours by rewriting it after each
 * change, then puts the cursor back behind the same count of digits.
 */
package com.calnovo.huoyoyo.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Formats a card number field as groups of 4 digits separated by spaces.
 */
public class BankCardTextWatcher implements TextWatcher {
    private final EditText edit;
    /**
     * Set while this watcher rewrites the text, so the afterTextChanged call that the rewrite
     * triggers returns at once instead of recursing.
     */
    private boolean formatting;

    private BankCardTextWatcher(EditText edit) {
        this.edit = edit;
    }

    public static void bind(EditText edit) {
        edit.addTextChangedListener(new BankCardTextWatcher(edit));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) return;
        // Only spaces are stripped; any other characters are kept and grouped too.
        String digits = s.toString().replace(" ", "");
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) b.append(' ');
            b.append(digits.charAt(i));
        }
        String text = b.toString();
        // Returns when the text is already formatted, which also ends the cycle after each
        // rewrite.
        if (text.equals(s.toString())) return;
        // Keep the cursor after the same number of digits as before.
        int end = Math.max(0, Math.min(edit.getSelectionEnd(), s.length()));
        int before = s.subSequence(0, end).toString().replace(" ", "").length();
        formatting = true;
        s.replace(0, s.length(), text);
        formatting = false;
        // Maps the digit count back to a position by adding one space per full group before it: 5
        // digits give 5 + 1 = 6, and 8 digits give 9, right after "1234 5678", capped at the text
        // length.
        edit.setSelection(Math.min(before + (before > 0 ? (before - 1) / 4 : 0), s.length()));
    }
}
