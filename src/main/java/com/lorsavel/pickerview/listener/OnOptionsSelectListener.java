/*
 * Receives the three chosen option indices together with a View.
 */
package com.lorsavel.pickerview.listener;

import android.view.View;

/**
 * 选项选中监听
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
