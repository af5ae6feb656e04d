/*
 * Loads the page given in the URL extra into a WebView with JavaScript and DOM storage on, and
 * passes its navigation to AnotherWebViewClient.
 */
package com.torritro.mobile.hft.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.ustc.sx.R;

public class AnotherWebviewActivity extends AppCompatActivity {

    private String url;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_another_webview);
        url = getIntent().getStringExtra("URL");
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);//是否可以执行JS
        webView.getSettings().setDomStorageEnabled(true);
        // Scripts on file URLs cannot reach other origins or other file URLs, while file access
        // itself stays enabled.
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new AnotherWebViewClient(this));
    }
}
