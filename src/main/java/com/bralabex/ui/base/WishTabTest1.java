/*
 * The requests tab of the tourist home (tab 1).
 */
package com.bralabex.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import visitor.qmh.com.visitor.R;

public class WishTabTest1 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // wish_tab is shared with the trip tab; only the heading string set below tells the two
        // apart.
        setContentView(R.layout.wish_tab);
        ((TextView) findViewById(R.id.tab_title)).setText(R.string.tab_wish);
    }
}
