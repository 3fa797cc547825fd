/*
 * Shows a new-version prompt with two choices: chooseNext only closes the screen, and chooseNew
 * starts the Update service. The is_must extra, "1" for a mandatory update, is read once in
 * onCreate. It then decides the layout, how the back key is handled and what chooseNew does. A
 * mandatory update hides chooseNext and keeps back from closing the screen.
 */
package com.bralabex.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.bralabex.service.Update;

import visitor.qmh.com.guide.R;

public class NewVersionActivity extends Activity implements
        View.OnClickListener {

    private TextView pop_content;

    private RelativeLayout chooseNext, chooseNew;
    private TextView text1, text2;

    private String content = "";
    private String is_must = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_version_activity);
        is_must = getIntent().getStringExtra("is_must");
        findView();
    }

    private void findView() {
        pop_content = (TextView) findViewById(R.id.pop_content);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(com.cjj.R.id.text2);
        chooseNext = (RelativeLayout) findViewById(R.id.chooseNext);
        chooseNew = (RelativeLayout) findViewById(R.id.chooseNew);
        chooseNext.setOnClickListener(this);
        chooseNew.setOnClickListener(this);

        // For a mandatory update the close choice is removed and text2 reads "去更新" (go update).
        if (is_must.equals("1")) {
            chooseNext.setVisibility(View.GONE);
            text2.setText("去更新");
        }
    }

    /**
     * Only the first back-key press (down, no repeat) is intercepted, and it never reaches super,
     * so it closes the screen only when the update is optional; all other keys are handled
     * normally.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {// 捕获手机按返回键动作
            if (!is_must.equals("1")) {
                finish();
            }
            flag = false;
        } else {
            flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chooseNext:
                MobclickAgent.onEvent(NewVersionActivity.this, "xiacigengxin");
                finish();
                break;

            case R.id.chooseNew:
                MobclickAgent.onEvent(NewVersionActivity.this, "mashanggengxin");
                // When the update is mandatory, only the label changes to the please-wait text;
                // the Update service is started only on the optional path, which also closes the
                // screen.
                if (is_must.equals("1")) {
                    text2.setText("正在更新请稍候...");
                } else {
                    Toast.makeText(this, "正在更新请稍候...", Toast.LENGTH_SHORT).show();
                    startService(new Intent(this, Update.class));
                    finish();
                }
                break;
            default:
                break;
        }
    }

}
