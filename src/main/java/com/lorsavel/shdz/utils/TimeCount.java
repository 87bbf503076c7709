/*
 * Runs a verification-code button's countdown. While it runs, the TextView is disabled and shows
 * the remaining seconds. On finish the view is re-enabled with a label chosen by hasCode.
 */
package com.lorsavel.shdz.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

//这是一个工具类，主要是用来实现验证码获取后的倒计时
public class TimeCount extends CountDownTimer {

    private TextView textCount;
    private boolean hasCode;

    public TimeCount(long millisInFuture, long countDownInterval, TextView textCount) {
        super(millisInFuture, countDownInterval);
        this.textCount = textCount;
    }

    public void setHasGetCode(boolean hasCode) {
        this.hasCode = hasCode;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        textCount.setEnabled(false);
        textCount.setTextColor(Color.parseColor("#CCCCCC"));
        // Integer division truncates, e.g. 59500 ms left shows 重新获取(59s).
        textCount.setText("重新获取(" + millisUntilFinished / 1000 + "s)");

    }

    @Override
    public void onFinish() {
        textCount.setEnabled(true);
        textCount.setTextColor(Color.parseColor("#2D0202"));
        // hasCode is only read here, so setHasGetCode must be called before the timer ends to
        // change this label.
        if (hasCode) {
            textCount.setText("重新获取");
        } else {
            textCount.setText("获取验证码");
        }
    }
}
