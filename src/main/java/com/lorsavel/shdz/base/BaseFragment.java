/*
 * Fragment counterpart of BaseActivity: onCreateView passes the view from getLayout to initView
 * and returns it, ignoring the supplied inflater and container. It keeps its own lazily built
 * loading popup and forwards network state callbacks to abstract hooks.
 */
package com.lorsavel.shdz.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lorsavel.shdz.receiver.NetStateChangeObserver;
import com.lorsavel.shdz.utils.NetworkUtil;

public abstract class BaseFragment extends Fragment implements NetStateChangeObserver {

    LoadingPopupView loadingPopupView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化布局
        View view = getLayout();
        //初始化控件
        initView(view);
        return view;
    }

    protected abstract void initView(View view);

    protected abstract View getLayout();

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public void showNormalProgressDialog(String content) {
        if (content.isEmpty()) {
            content = "加载中";
        }
        if (loadingPopupView == null) {
            // Built with getContext, so the first call must happen while the fragment is attached;
            // as in the activity, the first content text sticks for later calls.
            loadingPopupView = new XPopup.Builder(this.getContext())
                    .asLoading(content);
        }
        loadingPopupView.show();

    }

    public void dismissNormalProgressDialog() {
        if (loadingPopupView != null) {
            if (loadingPopupView.isShow()) {
                loadingPopupView.dismiss();
            }
        }
    }


    @Override
    public void onNetDisconnected() {
        netDisconnected();
    }

    /**
     * The NetworkType is dropped; subclasses only learn that a connection exists.
     */
    @Override
    public void onNetConnected(NetworkUtil.NetworkType type) {
        netConnected();
    }

    public abstract void netDisconnected();

    public abstract void netConnected();
}
