/*
 * View contract: report errors and supply an AutoDispose converter for Rx streams.
 */
package com.lorsavel.shdz.base;

import com.uber.autodispose.AutoDisposeConverter;

public interface BaseView {

    /**
     * 错误信息
     */
    void onError(Throwable e);

    <T> AutoDisposeConverter<T> bindAutoDispose();
}
