/*
 * The guide's home, opened by the splash screen instead of the tourist home when Config.demo is
 * not 0.
 */
package com.valvatec.mod.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import visitor.qmh.com.visitor.R;

public class GuideHomeVersionNow extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_home);
        ((TextView) findViewById(R.id.tab_title)).setText(R.string.guide_home);
    }
}
