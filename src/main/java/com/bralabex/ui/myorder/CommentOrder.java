/*
 * The review page of a completed order, opened by the "评价" button of an order row (no extras).
 * It shows its title and a back row.
 */
package com.bralabex.ui.myorder;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import visitor.qmh.com.visitor.R;

public class CommentOrder extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_page);
        ((TextView) findViewById(R.id.title)).setText(R.string.comment_order_title);
        findViewById(R.id.leftback_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
