/*
 * Loads the plan-selection page of the web app with the current selection, then waits for the page
 * to call back through a JavaScript bridge. That call sets the result and closes the activity. The
 * back row finishes without a result, so the caller sees RESULT_CANCELED.
 */
package com.valvatec.mod.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bralabex.bean.Config;
import com.bralabex.util.PrefInstance;

import visitor.qmh.com.visitor.R;

/**
 * The web page where a guide picks the plans a spot belongs to. In "sel": the chosen plan ids,
 * comma-joined; the page answers through the "android" bridge's selPlan(ids), which goes back as
 * "sel".
 */
public class WebViewbottom extends Activity {

    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity_webview);
        ((TextView) findViewById(R.id.title_text)).setText("选择行程");
        findViewById(R.id.leftback_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing "sel" is sent as an empty value rather than as the text "null".
        String sel = getIntent().getStringExtra("sel");
        // The user id comes from saved preferences; an empty string is sent when none is stored.
        String uid = PrefInstance.getInstance(this).getString("userid", "");
        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        // Registered before loadUrl so that the page finds the "android" object on this very load.
        webview.addJavascriptInterface(new Bridge(), "android");
        webview.loadUrl(Config.mapUrl + "guide_index.html#!/selPlan?userID=" + uid + "&sel="
                + (sel == null ? "" : sel) + "&native=1");
    }

    /** What the page calls. */
    public class Bridge {
        @JavascriptInterface
        public void selPlan(final String ids) {
            // Bridge methods are called on a WebView background thread, so setResult and finish
            // are posted to the UI thread. A null ids from the page goes back as an empty "sel".
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setResult(RESULT_OK, new Intent().putExtra("sel", ids == null ? "" : ids));
                    finish();
                }
            });
        }
    }
}
