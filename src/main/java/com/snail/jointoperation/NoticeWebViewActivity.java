package com.snail.jointoperation;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * In-game browser: a full-screen WebView that loads the "url" extra.
 */
public class NoticeWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
