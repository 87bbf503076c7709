/*
 * Receives the index of the wheel item that scrolling stopped on.
 */
package com.lorsavel.pickerview.wheelview.listener;

/**
 * 滚动停止监听
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);

}
