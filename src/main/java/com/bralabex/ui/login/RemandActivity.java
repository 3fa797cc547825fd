/*
 * Reminds the user, once per version, of what this version brings. Closing it with OK saves the
 * versionCode from the "verCode" extra as pref "isshowremand", which homenewVersion compares
 * before opening it again.
 */
package com.bralabex.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bralabex.util.PrefInstance;

import visitor.qmh.com.visitor.R;

public class RemandActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remand_activity);
        final String verCode = getIntent().getStringExtra("verCode");
        findViewById(R.id.remand_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefInstance.getInstance(RemandActivity.this).saveString("isshowremand", verCode);
                finish();
            }
        });
    }
}
