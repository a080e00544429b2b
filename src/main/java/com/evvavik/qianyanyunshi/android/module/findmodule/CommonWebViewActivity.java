/*
 * Shows one web page inside the app. _initView wires the back button, turns on JavaScript and
 * installs both web clients. updateViews then loads the page. Back presses from the toolbar button
 * and from the system key both go through onBackPressed, which pops page history before closing
 * the screen.
 */
package com.evvavik.qianyanyunshi.android.module.findmodule;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvavik.qianyanyunshi.android.R;
import com.evvavik.qianyanyunshi.android.module.base.BaseActivity;

/**
 * 网页详情：加载 extra "url"，标题栏显示网页标题；返回先回退网页历史。
 */
public class CommonWebViewActivity extends BaseActivity {
    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.mContentContainer)
    LinearLayout mContentContainer;

    @Override
    protected int _attachLayoutRes() {
        return R.layout.activity_common_web_view;
    }

    /**
     * Nothing is injected, so this screen works without a presenter.
     */
    @Override
    protected void _initInjector() {

    }

    @Override
    protected void _initView() {
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the toolbar button through onBackPressed so it follows the same
                // history-first rule as the system back key.
                onBackPressed();
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页内打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Called whenever a loaded page reports its title, so mTitle follows navigation
                // inside the page too.
                mTitle.setText(title);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
