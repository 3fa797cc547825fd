/*
 * The guide's page for answering a review of a completed order, opened by the "回复评价" button of
 * the guide's order row (no extras). It shows its title and a back row.
 */
package com.valvatec.mod.ui.myorder;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import visitor.qmh.com.visitor.R;

public class CommentReply extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_page);
        ((TextView) findViewById(R.id.title)).setText(R.string.comment_reply_title);
        findViewById(R.id.leftback_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
