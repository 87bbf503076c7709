package com.lorsavel.pickerview.builder;

import android.content.Context;

import com.lorsavel.pickerview.listener.OnTimeSelectListener;
import com.lorsavel.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Sets up a {@link TimePickerView}: {@code new TimePickerBuilder(context, listener).setType(..)
 * ... .build().show()}.
 */
public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    /** Which of year, month, day, hour, minute, second get a wheel. */
    private boolean[] type = {true, true, true, false, false, false};
    private int itemVisibleCount = 9;
    private float lineSpacingMultiplier = 1.6f;
    private Calendar startDate;
    private Calendar endDate;
    private int submitColor = 0xFF2EAE88;
    private int cancelColor = 0xFF999999;
    private boolean alphaGradient;
    private boolean dialog;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Six flags: year, month, day, hour, minute, second; a wheel is shown for each true flag.
     */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /** Number of rows each wheel shows. */
    public TimePickerBuilder setItemVisibleCount(int count) {
        this.itemVisibleCount = count;
        return this;
    }

    /** Row height as a multiple of the text size. */
    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        this.lineSpacingMultiplier = multiplier;
        return this;
    }

    /** Earliest and latest time that can be picked (both inclusive). */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /** Text colour of the confirm button. */
    public TimePickerBuilder setSubmitColor(int color) {
        this.submitColor = color;
        return this;
    }

    /** Text colour of the cancel button. */
    public TimePickerBuilder setCancelColor(int color) {
        this.cancelColor = color;
        return this;
    }

    /** Whether rows fade out towards the top and bottom of the wheels. */
    public TimePickerBuilder isAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        return this;
    }

    /** true: a centred dialog; false: a panel along the bottom of the screen. */
    public TimePickerBuilder isDialog(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, type, itemVisibleCount, lineSpacingMultiplier,
                startDate, endDate, submitColor, cancelColor, alphaGradient, dialog);
    }
}
