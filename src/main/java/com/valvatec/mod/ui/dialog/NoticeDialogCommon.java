/*
 * Confirm dialog whose question depends on the "type" extra: "6" the phone number already
 * belongs to another account (bind it here anyway?), "7" delete the ticket, "9" void the month.
 * OK answers RESULT_OK (confirmed); cancel, back or a touch outside answer RESULT_CANCELED.
 */
package com.valvatec.mod.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import visitor.qmh.com.visitor.R;

public class NoticeDialogCommon extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_dialog_common);
        String type = getIntent().getStringExtra("type");
        TextView info = (TextView) findViewById(R.id.tx_info);
        if ("6".equals(type)) {
            info.setText("该手机号已绑定其他账号，是否继续绑定？");
        } else if ("7".equals(type)) {
            info.setText("确定删除吗？");
        } else if ("9".equals(type)) {
            info.setText("确定作废本月吗？");
        }
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        setResult(view.getId() == R.id.btn_ok ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setResult(RESULT_CANCELED);
        finish();
        return true;
    }
}
