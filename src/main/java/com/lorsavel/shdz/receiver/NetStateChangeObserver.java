/*
 * Callback contract for network loss, or connection with its NetworkUtil.NetworkType.
 */
package com.lorsavel.shdz.receiver;

import com.lorsavel.shdz.utils.NetworkUtil;

/**
 * 网络连接状态管理
 */
public interface NetStateChangeObserver {

    void onNetDisconnected();
    void onNetConnected(NetworkUtil.NetworkType networkType);
}
