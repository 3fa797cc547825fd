package com.valvatec.mod.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bralabex.bean.Config;
import com.bralabex.util.PrefInstance;

import visitor.qmh.com.visitor.R;

/**
 * The web page where a guide describes where a service takes place; "planid" is the service's id.
 * The page saves to the server itself, so nothing is handed back.
 */
public class WebViewServiceLocation extends Activity {

    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity_webview);
        ((TextView) findViewById(R.id.title_text)).setText("服务说明");
        findViewById(R.id.leftback_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        String uid = PrefInstance.getInstance(this).getString("userid", "");
        webview.loadUrl(Config.mapUrl + "guide_index.html#!/serviceLocation?serviceID="
                + getIntent().getStringExtra("planid") + "&userID=" + uid + "&native=1");
    }
}
