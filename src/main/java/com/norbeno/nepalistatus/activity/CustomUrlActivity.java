package com.norbeno.nepalistatus.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norbeno.nepalistatus.R;

/**
 * Shows the "url" extra in a WebView under the "title" extra.
 */
public class CustomUrlActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custom_url);
        setupToolbar(true);
        setActionBarTitle(getIntent().getStringExtra("title"));
        enableHomeButton();

        // Links open inside the WebView, not in a browser
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
