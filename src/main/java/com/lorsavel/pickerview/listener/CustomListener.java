/*
 * Single-method callback that receives a View for caller-defined layout customization.
 */
package com.lorsavel.pickerview.listener;

import android.view.View;

/**
 * 放给使用者自定义一些东西
 */
public interface CustomListener {

    void customLayout(View v);

}
