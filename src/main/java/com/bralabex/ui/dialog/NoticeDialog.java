/*
 * Dialog-style activity that shows a fixed cancellation-policy title and text with a single
 * visible button.
 */
package com.bralabex.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import visitor.qmh.com.guide.R;

public class NoticeDialog extends Activity implements View.OnClickListener {

	@Bind(R.id.dialog_title)
	TextView dialog_title;
	@Bind(R.id.tx_info)
	TextView tx_info;
	@Bind(R.id.btn_cancel)
	TextView btnCancel;
	@Bind(R.id.btn_ok)
	TextView btnOk;
	String s = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notic_dialog);
		ButterKnife.bind(this);
		s = getIntent().getStringExtra("content");
		dialog_title.setText("退订政策");
		tx_info.setText("默认退订文本，默认退订文本默认退订，文本默认退订文本默认退订文本。");
		btnCancel.setOnClickListener(this);
		btnOk.setOnClickListener(this);
		// Only the cancel button remains visible, so a normal close goes through btn_cancel.
		btnOk.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_cancel:
				// The cancel button reports RESULT_OK before closing; a touch outside closes
				// without setting a result, leaving the default RESULT_CANCELED.
				setResult(RESULT_OK);
				finish();
				break;
			case R.id.btn_ok:

				finish();
				break;
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
