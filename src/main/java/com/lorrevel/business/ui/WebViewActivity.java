package com.lorrevel.business.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.lorrevel.business.R;
import com.lorrevel.business.base.BaseActivity;

/**
 * Shows a page, such as the agreement or the privacy policy: "resource" is its URL, "title" the
 * screen's title.
 */
public class WebViewActivity extends BaseActivity {
    private String title;
    private String resource;

    @Override
    protected void initBundleData() {
        title = getIntent().getStringExtra("title");
        resource = getIntent().getStringExtra("resource");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(resource);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected String getTitleText() {
        return title;
    }
}
