/*
 * Lets the user edit one text of a form and hands it back to the caller. The screen logic lives in
 * TextEditing.bind. PolicyActivity and CostActivity each call it after setting their own layout
 * and title, so both screens read and return the same extras.
 */
package com.valvatec.mod.ui.serviceplan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import visitor.qmh.com.visitor.R;

/**
 * Edits the safety note of a form: in "content" (the current text) and "posionsel"; out, on
 * confirm, "result" (the text) and "posionsel" unchanged.
 */
public class PolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity_policy);
        ((TextView) findViewById(R.id.title_text)).setText("安全");
        TextEditing.bind(this);
    }

    /** The text box and its confirm/back buttons, shared with CostActivity. */
    static class TextEditing {
        /**
         * Must run after setContentView, because it looks up edit1, leftback_lin and right_add in
         * the activity's current layout.
         */
        static void bind(final Activity activity) {
            final EditText edit = (EditText) activity.findViewById(R.id.edit1);
            // Read once and echoed back untouched, so the caller can tell which row of its form
            // the answer belongs to.
            final String posionsel = activity.getIntent().getStringExtra("posionsel");
            if (activity.getIntent().getStringExtra("content") != null) {
                edit.setText(activity.getIntent().getStringExtra("content"));
            }
            activity.findViewById(R.id.leftback_lin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back closes without setting a result, so the caller gets RESULT_CANCELED and
                    // keeps its old text.
                    activity.finish();
                }
            });
            activity.findViewById(R.id.right_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("result", edit.getText().toString());
                    intent.putExtra("posionsel", posionsel);
                    activity.setResult(RESULT_OK, intent);
                    activity.finish();
                }
            });
        }
    }
}
