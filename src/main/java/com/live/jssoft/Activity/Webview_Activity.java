/*
 * Shows one channel's address full screen in a WebView built in code, with JavaScript on, loading
 * it as soon as the screen is created.
 */
package com.live.jssoft.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.live.jssoft.R;
import com.live.jssoft.config.AppConfig;

/**
 * Shows the web page of AppConfig.liveItems.get(pos).
 */
public class Webview_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the window is built with it.
        if (AppConfig.isDarkMode){
            setTheme(R.style.AppTheme4);
        }else {
            setTheme(R.style.AppTheme3);
        }
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // A missing "pos" extra reads as 0, so the first entry of AppConfig.liveItems is loaded.
        webView.loadUrl(AppConfig.liveItems.get(getIntent().getIntExtra("pos", 0)).getUrl());
    }
}
