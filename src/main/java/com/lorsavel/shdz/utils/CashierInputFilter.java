package com.lorsavel.shdz.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input filter for money amounts: digits and at most one decimal point, with at most two digits
 * after it. A point typed first becomes "0.", and a lone "." is never left in the field, so the
 * text always parses as a number (or is empty).
 */
public class CashierInputFilter implements InputFilter {

    private static final Pattern AMOUNT = Pattern.compile("\\d*(\\.\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence inserted = source.subSequence(start, end);
        String result = dest.subSequence(0, dstart).toString() + inserted + dest.subSequence(dend, dest.length());
        if (!AMOUNT.matcher(result).matches()) {
            // Rejected: an insertion is dropped, a deletion keeps the removed characters.
            return inserted.length() == 0 ? dest.subSequence(dstart, dend) : "";
        }
        if (result.startsWith(".")) {
            if (inserted.length() > 0 && dstart == 0) {
                return "0" + inserted;
            }
            if (result.equals(".")) {
                return dest.subSequence(dstart, dend);
            }
        }
        // null keeps the change as it is.
        return null;
    }
}
