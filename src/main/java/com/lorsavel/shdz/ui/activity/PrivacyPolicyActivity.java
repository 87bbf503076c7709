/*
 * Fetches the privacy policy from the server and renders it as HTML inside a WebView, with a
 * progress bar. initView configures the WebView and attaches clients that block link navigation
 * and drive the progress bar. It then calls getContent, whose response sets the toolbar title and
 * loads the returned HTML. The back key walks WebView history before leaving, and onDestroy
 * empties, detaches and destroys the WebView before the superclass teardown.
 */
package com.lorsavel.shdz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.databinding.ActivityProtocolBinding;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.net.UserApi;

public class PrivacyPolicyActivity extends BaseActivity {
    ActivityProtocolBinding binding;

    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, PrivacyPolicyActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View getLayout() {
        binding = ActivityProtocolBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // JavaScript and file access are enabled. LOAD_CACHE_ELSE_NETWORK uses cached resources
        // when present and goes to the network only otherwise.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setBlockNetworkImage(false);
        binding.webView.getSettings().setAllowFileAccess(true);

        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        binding.webView.requestFocus();

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Returning true tells the WebView not to load the requested URL, so tapping a link
            // inside the policy leaves the current content in place.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return true;
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // At 100 the bar hides; any lower value makes it visible again with that
                // percentage, so 40 shows a bar at 40.
                if (i == 100) {
                    binding.progressBar.setVisibility(View.GONE);
                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.progressBar.setProgress(i);
                }
            }
        });

        // Runs after the clients are attached, so the progress callbacks already apply when the
        // HTML is loaded.
        getContent();
    }

    private void getContent() {
        RetrofitClient.getInstance(this).getApi(UserApi.class)
                .getPrivacy()
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    // On code 200 the title and HTML both come from the response's data. Any other
                    // code only shows the message, leaving initToolbar uncalled and the WebView
                    // with no content. Network failures go to App.showError instead.
                    if (bean.getCode() == 200) {
                        initToolbar(bean.getData().getTitle());
                        // The base URL and history URL are both empty strings; the body is loaded
                        // as UTF-8 text/html.
                        binding.webView.loadDataWithBaseURL("", bean.getData().getContent(), "text/html", "UTF-8", "");
                    } else {
                        ToastUtils.showToast(this, bean.getMessage());
                    }
                }, App::showError);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history; only when there is nothing to go back to does
        // it fall through to the normal key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onDestroy() {
        // Teardown order: blank the content, clear history, detach the WebView from its parent,
        // destroy it, then call super.onDestroy().
        binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        binding.webView.clearHistory();

        ((ViewGroup) binding.webView.getParent()).removeView(binding.webView);
        // Runs only after removeView, so the WebView is destroyed once it is no longer attached to
        // the view tree. The cast above requires the WebView to still have a parent at this point.
        binding.webView.destroy();

        super.onDestroy();
    }

    @Override
    public void netConnected() {

    }

    @Override
    public void netDisconnected() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
