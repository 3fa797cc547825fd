/*
 * A web page: loads the address in the "url" extra, titled by the "title" extra. A page that
 * fails to load is replaced by the bundled error page (AppURLS.URL404). The map page
 * (html/getpos.html) answers through the "android" bridge's selPos(address, lat, lng), which goes
 * back as the extras address, lat and lng.
 */
package com.bralabex.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bralabex.constant.AppURLS;

import visitor.qmh.com.visitor.R;

public class WebviewActivity extends Activity {

    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_webview);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(title == null ? "" : title);
        findViewById(R.id.leftbt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                view.loadUrl(AppURLS.URL404);
            }
        });
        webview.addJavascriptInterface(new Bridge(), "android");
        webview.loadUrl(pageUrl(getIntent().getStringExtra("url")));
    }

    /** The address to load for the "url" extra. */
    protected String pageUrl(String url) {
        return url;
    }

    /** What the page calls. */
    public class Bridge {
        @JavascriptInterface
        public void selPos(final String address, final String lat, final String lng) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setResult(RESULT_OK, new Intent().putExtra("address", address).putExtra("lat", lat).putExtra("lng", lng));
                    finish();
                }
            });
        }
    }
}
