/*
 * Dialog-style activity that collects one line of text and returns it to the caller. The type
 * extra chooses the hint and the hint extra pre-fills the field; confirming a non-empty value
 * returns RESULT_OK with the text under "result", while cancel, back or a touch outside returns
 * RESULT_CANCELED. Every exit hides the soft keyboard first.
 */
package com.bralabex.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import visitor.qmh.com.guide.R;

public class EditDialogActivity extends Activity implements View.OnClickListener{

	@Bind(R.id.dialog_title)
	EditText dialog_title;

	@Bind(R.id.btn_left)
	TextView btn_left;
	@Bind(R.id.btn_right)
	TextView btn_right;

	private String type ="";
	private String hint ="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editnotic_dialog);
		ButterKnife.bind(this);

		findView();
	}

	private void findView() {

		type = getIntent().getStringExtra("type");
		hint = getIntent().getStringExtra("hint");

		// The type extra must be present, since equals is called on it; values other than the four
		// handled keep the layout's hint.
		if(type.equals("name")){
			dialog_title.setHint("真实姓名");
		}else if(type.equals("nick")){
			dialog_title.setHint("请输入您的昵称");
		}else if(type.equals("tag")){
			dialog_title.setHint("请输入标签，最多5个字");
		}else if(type.equals("city")){
			dialog_title.setHint("请输入途径城市，最多5个字");
		}
		if(hint!=null && !hint.equals("")){
			dialog_title.setText(hint);
		}
		btn_left.setOnClickListener(this);
		btn_right.setOnClickListener(this);
		btn_left.setText("取消");
		btn_right.setText("确定");
	}

	
	public boolean onTouchEvent(MotionEvent event) {
		closeImm();
		setResult(RESULT_CANCELED);
		finish();
		return true;
	}

	
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = false;
		// Only the first, non-repeated back press cancels, and every other key goes to the
		// default dispatch.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)
				&& (event.getRepeatCount() == 0)) {
			closeImm();
			setResult(RESULT_CANCELED);
			finish();
		} else {
			handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}

	private void closeImm() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(dialog_title.getWindowToken(), 0);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()){
			case R.id.btn_left:
				closeImm();
				setResult(RESULT_CANCELED);
				finish();
				break;
			case R.id.btn_right:

				// Empty input keeps the dialog open with a toast; text is not trimmed, so spaces
				// alone count as content.
				if(!dialog_title.getText().toString().equals("")){
					closeImm();
					setResult(RESULT_OK, new Intent().putExtra("result", dialog_title.getText().toString()));
					finish();
				}else{
					Toast.makeText(this,"请输入内容！",Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}
}
