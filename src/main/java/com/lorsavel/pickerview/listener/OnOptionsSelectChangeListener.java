/*
 * Receives three integer option indices each time the selection changes.
 */
package com.lorsavel.pickerview.listener;

/**
 * 选项滑动变化监听
 */
public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3);
}
