/*
 * Dialog-style activity that shows the phone number passed as "num" and, on call, hands it to
 * the phone's dialler. Cancel or a touch outside closes it.
 */
package com.bralabex.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import visitor.qmh.com.visitor.R;

public class PhoneDialog extends Activity implements View.OnClickListener {

	private String num = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_dialog);
		if (getIntent().getStringExtra("num") != null) {
			num = getIntent().getStringExtra("num");
		}
		((TextView) findViewById(R.id.phone_num)).setText(num);
		findViewById(R.id.phone_cancel).setOnClickListener(this);
		findViewById(R.id.phone_call).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.phone_call:
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num)));
				finish();
				break;
			case R.id.phone_cancel:
				finish();
				break;
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
