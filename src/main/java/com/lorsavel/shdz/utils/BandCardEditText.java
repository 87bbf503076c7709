package com.lorsavel.shdz.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Bank card number field. While the user types, the number is grouped in fours with a space
 * between groups, e.g. "6222 0200 1234". getText() returns the grouped text; callers remove
 * the spaces before sending it.
 */
public class BandCardEditText extends AppCompatEditText {

    private boolean formatting;

    public BandCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String text = s.toString();
                String grouped = group(text.replace(" ", ""));
                if (grouped.equals(text)) {
                    return;
                }
                // The cursor stays behind the same number of characters, spaces not counted.
                int cursor = Math.max(getSelectionEnd(), 0);
                int before = text.substring(0, Math.min(cursor, text.length())).replace(" ", "").length();
                formatting = true;
                s.replace(0, s.length(), grouped);
                formatting = false;
                setSelection(position(grouped, before));
            }
        });
    }

    /** Inserts a space after every fourth character. */
    private static String group(String plain) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(plain.charAt(i));
        }
        return sb.toString();
    }

    /** Index in the grouped text just behind its count-th non-space character. */
    private static int position(String grouped, int count) {
        int seen = 0;
        int i = 0;
        while (i < grouped.length() && seen < count) {
            if (grouped.charAt(i) != ' ') {
                seen++;
            }
            i++;
        }
        return i;
    }
}
