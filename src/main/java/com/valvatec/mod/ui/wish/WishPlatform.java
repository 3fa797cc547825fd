/*
 * The guide's wish page: the bundled web page named by the "url" extra, for the current user (his
 * id is appended to the address, which ends in "userID=").
 */
package com.valvatec.mod.ui.wish;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralabex.util.PrefInstance;

public class WishPlatform extends Activity {
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webview = new WebView(this);
        setContentView(webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl("file:///android_asset/" + getIntent().getStringExtra("url")
                + PrefInstance.getInstance(this).getString("userid", ""));
    }
}
