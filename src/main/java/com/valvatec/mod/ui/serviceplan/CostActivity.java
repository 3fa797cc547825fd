package com.valvatec.mod.ui.serviceplan;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import visitor.qmh.com.visitor.R;

/**
 * Edits one cost row of a form, by "type": "1" what the cost includes, "2" what it excludes, "3"
 * the cancellation policy. In "content" and "posionsel"; out "result" and "posionsel".
 */
public class CostActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity_policy);
        String type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.title_text)).setText(
                "1".equals(type) ? "费用包含" : "2".equals(type) ? "费用除外" : "取消政策");
        PolicyActivity.TextEditing.bind(this);
    }
}
