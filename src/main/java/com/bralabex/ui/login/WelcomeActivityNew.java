/*
 * The first-install welcome: shows the splash picture, then the tourist home.
 */
package com.bralabex.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bralabex.ui.base.homenewVersion;

import visitor.qmh.com.visitor.R;

/**
 * Sets the splash layout and picture, then starts homenewVersion and finishes within the same
 * onCreate. The splash is therefore never waited on, and back from the home screen does not return
 * here.
 */
public class WelcomeActivityNew extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        ((ImageView) findViewById(R.id.start)).setImageResource(R.drawable.start);
        startActivity(new Intent(this, homenewVersion.class));
        finish();
    }
}
