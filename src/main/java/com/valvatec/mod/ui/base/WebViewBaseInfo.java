/*
 * Shows a user's profile page from the web app inside a WebView, with the intent's "username" as
 * the title and a back row that simply finishes. The page address is built once in onCreate from
 * Config.mapUrl and the intent's extras.
 */
package com.valvatec.mod.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bralabex.bean.Config;

import visitor.qmh.com.visitor.R;

/**
 * The web page of a user's profile: "userID", "username" (the title) and "showChat" ("1" lets the
 * page offer a chat).
 */
public class WebViewBaseInfo extends Activity {

    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity_webview);
        ((TextView) findViewById(R.id.title_text)).setText(getIntent().getStringExtra("username"));
        findViewById(R.id.leftback_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links the page follows inside this WebView instead of
        // handing them to a browser.
        webview.setWebViewClient(new WebViewClient());
        // A missing "userID" or "showChat" extra is concatenated as the text "null"; native=1 is
        // always appended.
        webview.loadUrl(Config.mapUrl + "index.html#!/baseInfo?userID=" + getIntent().getStringExtra("userID")
                + "&showChat=" + getIntent().getStringExtra("showChat") + "&native=1");
    }
}
