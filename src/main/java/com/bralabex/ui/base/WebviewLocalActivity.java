/*
 * Placeholder for issue 3's class (replaced at the merge): the bundled web page named by the
 * "url" extra (relative to the app's assets), titled by "title".
 */
package com.bralabex.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WebviewLocalActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webview = new WebView(this);
        setContentView(webview);
        setTitle(getIntent().getStringExtra("title"));
        webview.loadUrl("file:///android_asset/" + getIntent().getStringExtra("url"));
    }
}
