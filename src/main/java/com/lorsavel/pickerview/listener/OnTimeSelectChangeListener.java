/*
 * Receives the currently selected Date as scrolling changes it.
 */
package com.lorsavel.pickerview.listener;

import java.util.Date;

/**
 * 时间选中滑动监听
 */

public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);

}
