package com.lorsavel.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavel.pickerview.listener.OnTimeSelectListener;
import com.lorsavel.pickerview.wheelview.adapter.WheelAdapter;
import com.lorsavel.pickerview.wheelview.view.WheelView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Dialog with a wheel for each chosen part of a date (year, month, day, hour, minute, second),
 * a 取消 and a 确定 button. The wheels only offer times inside the given range. 确定 hands the
 * chosen date to the {@link OnTimeSelectListener} and closes the dialog.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final Calendar start;
    private final Calendar end;
    /** The chosen value of each field (Calendar numbering: months from 0). */
    private final int[] values = new int[FIELDS.length];
    /** The value each wheel's first row stands for. */
    private final int[] minimums = new int[FIELDS.length];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          int itemVisibleCount, float lineSpacingMultiplier, Calendar startDate,
                          Calendar endDate, int submitColor, int cancelColor,
                          boolean alphaGradient, boolean isDialog) {
        start = startDate != null ? startDate : rangeEdge(1900, Calendar.JANUARY, 1, 0, 0, 0);
        end = endDate != null ? endDate : rangeEdge(2100, Calendar.DECEMBER, 31, 23, 59, 59);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = newButton(context, "取消", cancelColor);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(context, 44)));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        TextView submit = newButton(context, "确定", submitColor);
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(context, 44)));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int k = 0; k < FIELDS.length; k++) {
            WheelView wheel = new WheelView(context);
            wheel.setItemsVisibleCount(itemVisibleCount);
            wheel.setLineSpacingMultiplier(lineSpacingMultiplier);
            wheel.setAlphaGradient(alphaGradient);
            wheel.setVisibility(k < type.length && type[k] ? View.VISIBLE : View.GONE);
            final int field = k;
            wheel.setOnItemSelectedListener(index -> {
                values[field] = minimums[field] + index;
                updateWheels(field + 1);
            });
            wheels[k] = wheel;
            // The year column is wider, it holds four digits.
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, k == 0 ? 1.4f : 1));
        }
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Starts at the present time when it lies in the range, otherwise at the range's start.
        Calendar now = Calendar.getInstance();
        Calendar initial = now.before(start) || now.after(end) ? start : now;
        for (int k = 0; k < FIELDS.length; k++) {
            values[k] = initial.get(FIELDS[k]);
        }
        updateWheels(0);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            if (isDialog) {
                window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.9),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            // Takes the wheels' positions as they are, also one that has not come to rest yet.
            for (int k = 0; k < FIELDS.length; k++) {
                values[k] = minimums[k] + wheels[k].getCurrentItem();
            }
            updateWheels(1);
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(values[0], values[1], values[2], values[3], values[4], values[5]);
            listener.onTimeSelect(chosen.getTime(), v);
            dialog.dismiss();
        });
    }

    public void show() {
        dialog.show();
    }

    /**
     * Sets the range of each wheel from index {@code from} on, given the values above it: a field
     * starts at the range start's value while every field above equals the start's, and ends at
     * the range end's value while every field above equals the end's. Values outside their new
     * range move to its nearest edge.
     */
    private void updateWheels(int from) {
        for (int k = from; k < FIELDS.length; k++) {
            boolean atStart = true;
            boolean atEnd = true;
            for (int j = 0; j < k; j++) {
                atStart &= values[j] == start.get(FIELDS[j]);
                atEnd &= values[j] == end.get(FIELDS[j]);
            }
            int min = atStart ? start.get(FIELDS[k]) : lowest(k);
            int max = atEnd ? end.get(FIELDS[k]) : highest(k);
            values[k] = Math.max(min, Math.min(max, values[k]));
            minimums[k] = min;
            wheels[k].setAdapter(new NumberAdapter(min, max, k == 1 ? 1 : 0, k == 0 ? "%d" : "%02d", LABELS[k]));
            wheels[k].setCurrentItem(values[k] - min);
        }
    }

    private static int lowest(int k) {
        return FIELDS[k] == Calendar.DAY_OF_MONTH ? 1 : 0;
    }

    private int highest(int k) {
        switch (FIELDS[k]) {
            case Calendar.MONTH:
                return Calendar.DECEMBER;
            case Calendar.DAY_OF_MONTH:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1], 1);
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case Calendar.HOUR_OF_DAY:
                return 23;
            default:
                return 59;
        }
    }

    private static Calendar rangeEdge(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }

    private static TextView newButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(context, 16), 0, dp(context, 16), 0);
        return button;
    }

    private static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The whole numbers min..max, shown as value + offset with a label (months are stored from 0
     * and shown from 1).
     */
    private static class NumberAdapter implements WheelAdapter<String> {
        private final int min;
        private final int max;
        private final int offset;
        private final String format;
        private final String label;

        NumberAdapter(int min, int max, int offset, String format, String label) {
            this.min = min;
            this.max = max;
            this.offset = offset;
            this.format = format;
            this.label = label;
        }

        @Override
        public String getItem(int index) {
            return String.format(Locale.getDefault(), format, min + index + offset) + label;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public int indexOf(String o) {
            for (int i = 0; i < getItemsCount(); i++) {
                if (getItem(i).equals(o)) {
                    return i;
                }
            }
            return -1;
        }
    }
}
