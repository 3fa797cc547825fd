/*
 * Placeholder for issue 8's class (replaced at the merge): a user's profile page for the extras
 * "userID", "username" and "showChat".
 */
package com.valvatec.mod.ui.base;

import android.app.Activity;
import android.os.Bundle;

public class WebViewBaseInfo extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("username"));
    }
}
