/*
 * Receives the selected Date together with a View argument.
 */
package com.lorsavel.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选中监听
 */

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
