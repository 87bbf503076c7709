/*
 * Callback with no arguments, signalling that the selected time changed.
 */
package com.lorsavel.pickerview.listener;

/**
 *
 * 时间选择回调
 */

public interface ISelectTimeCallback {

    void onTimeSelectChanged();
}
