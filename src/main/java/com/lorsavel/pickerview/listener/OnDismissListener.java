/*
 * Callback that receives an untyped Object when a dismissal happens.
 */
package com.lorsavel.pickerview.listener;

public interface OnDismissListener {

    void onDismiss(Object o);
}
