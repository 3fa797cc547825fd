/*
 * A web page of the app: the app's web page opened by a link while the app runs (BackApp). The "url" extra is a route under
 * the server's address (Config.serverUrl), e.g. "index.html#!/...&native=1".
 */
package com.bralabex.ui.base;

import com.bralabex.bean.Config;

public class WebviewFromWebActivity extends WebviewActivity {

    @Override
    protected String pageUrl(String url) {
        return Config.serverUrl + url;
    }
}
