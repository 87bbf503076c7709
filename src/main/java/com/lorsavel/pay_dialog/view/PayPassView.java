/*
 * Draws the pay-password pad in code and keeps the typed digits in a StringBuilder that only onKey
 * and showError change. Each key tap goes through onKey, which edits the buffer, clears the error
 * line and redraws the six cells; the sixth digit makes progress visible and passes the digits to
 * PayFinish. While progress is visible every key is ignored, so input resumes only once the owner
 * hides progress, for example through showError, which PayDialog.setError calls. The close control
 * and the forget link only pass taps on to their callbacks.
 */
package com.lorsavel.pay_dialog.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Content of {@link PayDialog}: title with a close control, six cells that show a dot per digit,
 * an error line, the "忘记密码?" link, a progress indicator and a keypad of 0-9 and 删除.
 */
public class PayPassView extends LinearLayout {

    /**
     * Number of digits: it sizes the cell array and ends input in onKey.
     */
    private static final int LENGTH = 6;

    /** Visible from the sixth digit until the caller reports the payment's outcome. */
    public View progress;

    private final PayDialog.PayInterface payInterface;
    /**
     * Holds plain digits; showError empties it, while a success leaves it as it is.
     */
    private final StringBuilder password = new StringBuilder();
    private final TextView[] cells = new TextView[LENGTH];
    private final TextView error;

    PayPassView(Context context, String title, PayDialog.PayInterface payInterface) {
        super(context);
        this.payInterface = payInterface;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        FrameLayout header = new FrameLayout(context);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setTextColor(0xFF333333);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        header.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(24);
        close.setTextColor(0xFF999999);
        close.setGravity(Gravity.CENTER);
        close.setContentDescription("关闭");
        close.setOnClickListener(v -> payInterface.onClose());
        // Gravity.START lays the 48dp square over the left end of the full-width title, since both
        // share one FrameLayout.
        header.addView(close, new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.START));
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout cellRow = new LinearLayout(context);
        cellRow.setOrientation(HORIZONTAL);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.WHITE);
        frame.setStroke(1, 0xFFCCCCCC);
        cellRow.setBackground(frame);
        // Width 0 with weight 1 gives the six cells equal shares of the row, which is inset by
        // 24dp on each side.
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setTextSize(20);
            cell.setTextColor(0xFF333333);
            cell.setGravity(Gravity.CENTER);
            GradientDrawable cellFrame = new GradientDrawable();
            cellFrame.setStroke(1, 0xFFCCCCCC);
            cell.setBackground(cellFrame);
            cells[i] = cell;
            cellRow.addView(cell, new LayoutParams(0, dp(44), 1));
        }
        LayoutParams cellRowParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cellRowParams.setMargins(dp(24), dp(8), dp(24), 0);
        addView(cellRow, cellRowParams);

        error = new TextView(context);
        error.setTextSize(13);
        error.setTextColor(0xFFE53935);
        error.setGravity(Gravity.CENTER);
        error.setVisibility(GONE);
        addView(error, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView forget = new TextView(context);
        forget.setText("忘记密码?");
        forget.setTextSize(13);
        forget.setTextColor(0xFF2EAE88);
        forget.setPadding(dp(24), dp(8), dp(24), dp(8));
        forget.setOnClickListener(v -> payInterface.onForget());
        LayoutParams forgetParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        forgetParams.gravity = Gravity.END;
        addView(forget, forgetParams);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(dp(32), dp(32));
        progressParams.gravity = Gravity.CENTER_HORIZONTAL;
        progressParams.bottomMargin = dp(8);
        addView(progressBar, progressParams);
        progress = progressBar;

        // Keypad rows: 1 2 3 / 4 5 6 / 7 8 9 / (empty) 0 删除
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        // A new row starts at every third key, so keys 0-2, 3-5, 6-8 and 9-11 fill four rows of
        // three; i starts at 0, so row is set before its first use.
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(52)));
            }
            TextView key = new TextView(context);
            key.setText(keys[i]);
            // Only the last key, 删除, gets the smaller text.
            key.setTextSize(i == keys.length - 1 ? 16 : 22);
            key.setTextColor(0xFF333333);
            key.setGravity(Gravity.CENTER);
            GradientDrawable keyFrame = new GradientDrawable();
            // The empty key is filled grey and gets no listener, so it is a blank that ignores
            // taps.
            keyFrame.setColor(keys[i].isEmpty() ? 0xFFE0E0E0 : Color.WHITE);
            keyFrame.setStroke(1, 0xFFE0E0E0);
            key.setBackground(keyFrame);
            final String value = keys[i];
            if (!value.isEmpty()) {
                key.setOnClickListener(v -> onKey(value));
            }
            row.addView(key, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /** Keys are ignored while a payment request runs. */
    private void onKey(String key) {
        // Blocks a second PayFinish while a request runs: once six digits are in, progress is
        // visible and every key returns here.
        if (progress.getVisibility() == VISIBLE) {
            return;
        }
        if ("删除".equals(key)) {
            // Deleting with an empty buffer does nothing.
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < LENGTH) {
            password.append(key);
        }
        // Any accepted key hides the last error message.
        error.setVisibility(GONE);
        updateCells();
        // Example: with 12345 entered, tapping 6 makes the length 6, so progress shows and
        // PayFinish receives 123456.
        if (password.length() == LENGTH) {
            progress.setVisibility(VISIBLE);
            payInterface.PayFinish(password.toString());
        }
    }

    /**
     * Package-private, used by PayDialog.setError: hiding progress lets the keys work again, and
     * the buffer and cells are emptied for a new try.
     */
    void showError(String msg) {
        progress.setVisibility(GONE);
        error.setText(msg);
        error.setVisibility(VISIBLE);
        password.setLength(0);
        updateCells();
    }

    private void updateCells() {
        for (int i = 0; i < LENGTH; i++) {
            // Cells show a dot per digit, never the digit: with three digits entered, cells 0-2
            // show a dot and 3-5 are blank.
            cells[i].setText(i < password.length() ? "●" : "");
        }
    }

    private int dp(float value) {
        // Same dp-to-pixel rounding as CustomDialog.dp: 44dp at density 3 gives 44 * 3 + 0.5 =
        // 132.5, cast to 132.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
