/*
 * Base for activities. onCreate installs the view from getLayout and then calls initView. It
 * offers an optional toolbar with a back button and a single lazily built XPopup loading dialog.
 * It hides the soft keyboard when a press lands outside the focused EditText and forwards network
 * state changes to abstract hooks. It also supplies an AutoDispose converter that ends Rx
 * subscriptions at ON_DESTROY.
 */
package com.lorsavel.shdz.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.receiver.NetStateChangeObserver;
import com.lorsavel.shdz.utils.NetworkUtil;

public abstract class BaseActivity extends AppCompatActivity implements NetStateChangeObserver, BaseView {

    /**
     * Null until initToolbar finds R.id.toolbar, so getToolBar returns null before that call or
     * when the layout has no toolbar.
     */
    private Toolbar toolbar;

    LoadingPopupView loadingPopupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayout returns the content view, and initView runs after it so its views can be
        // found.
        setContentView(getLayout());
        initView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public abstract View getLayout();

    public abstract void initView();

    /**
     * Returns quietly when the layout lacks R.id.toolbar; a toolbar that is found must contain
     * R.id.tv_title, whose text is set unconditionally.
     */
    public void initToolbar(String title) {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        TextView tvTitle = toolbar.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        toolbar.setNavigationIcon(R.drawable.white_back);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * content must be non-null, and an empty string becomes the default text. The popup is built
     * only once, so text passed on later calls is ignored and the first text stays.
     */
    public void showNormalProgressDialog(String content) {
        if (content.isEmpty()) {
            content = "加载中";
        }
        if (loadingPopupView == null) {
            loadingPopupView = new XPopup.Builder(this)
                    .asLoading(content);
        }
        loadingPopupView.show();

    }

    /**
     * Does nothing when the dialog was never built or is already hidden.
     */
    public void dismissNormalProgressDialog() {
        if (loadingPopupView != null) {
            if (loadingPopupView.isShow()) {
                loadingPopupView.dismiss();
            }
        }
    }


    /**
     * On ACTION_DOWN it may hide the keyboard and then dispatches normally; other actions go
     * straight to the window and fall back to onTouchEvent when no view consumes them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // isHide returns false for a null or non-EditText focus, so view is only used for its
            // window token when it is an EditText.
            if (isHide(view, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 返回点击位置是否在 EditText 之外，即是否应该隐藏软键盘
     */
    public boolean isHide(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onNetDisconnected() {
        netDisconnected();
    }

    /**
     * The NetworkType is dropped, so subclasses only learn that a connection exists.
     */
    @Override
    public void onNetConnected(NetworkUtil.NetworkType type) {
        netConnected();
    }

    public abstract void netDisconnected();

    public abstract void netConnected();

    /**
     * Streams converted with this are disposed when the activity reaches ON_DESTROY.
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

}
