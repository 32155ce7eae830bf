/*
 * Shows a web page in a WebView that keeps link navigation inside itself, and lets the back key
 * step back through that page history before leaving the screen.
 */
package com.garvalix.free.app4.activites;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvalix.free.app4.R;

public class PrivacyPolicy extends androidx.appcompat.app.AppCompatActivity {

    private WebView webView;

    @Override
    public void onBackPressed() {
        // The WebView is assigned in onCreate, so this assumes the activity has been created. Back
        // first steps through pages visited in the WebView.
        if (webView.canGoBack()) {
            webView.goBack(); // Navigate back in the WebView history
        } else {
            super.onBackPressed(); // Navigate back to the previous screen
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        webView = findViewById(R.id.webview);
        // A plain WebViewClient keeps clicked links loading in this WebView instead of passing
        // them to an external browser.
        WebViewClient webViewClient = new WebViewClient();
        webView.setWebViewClient(webViewClient);
        webView.loadUrl("https://app-site.example/privacy");
        webView.getSettings().setJavaScriptEnabled(true); // Enable JavaScript
    }
}
