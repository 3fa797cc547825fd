/*
 * Shows a one-wheel picker dialog. The "type" extra picks its list of options and the "hintdata"
 * extra picks the row it starts on. onCreate fills strings, intvalue and nowSel, then init hands
 * them to the picker. onValueChange keeps nowSel and pos in step with the wheel. Tapping yes
 * returns them as the "result" and "pos" extras with RESULT_OK. Touching outside the content or
 * pressing back finishes with RESULT_CANCELED.
 */
package com.bralabex.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bralabex.util.MyNumberPick;

import visitor.qmh.com.guide.R;

public class SelSex extends Activity implements NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {
	/**
	 * Chooses which fixed option list onCreate builds, compared as the strings "1" to "8".
	 */
	String type="";
	String hintdata="";
	String[]strings=null;
	/**
	 * Index of the row shown first; it stays 0 when the hint is empty or matches no entry.
	 */
	int intvalue=0;
	private MyNumberPick selpicker;
	private LinearLayout yes,lin1;
	/**
	 * Label returned as "result"; with a non-empty hint it starts as the hint text itself, even if
	 * no entry matched.
	 */
	private String nowSel="";
	/**
	 * Index returned as the "pos" extra, converted to a String when it is sent.
	 */
	private int pos=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.sel_sex);
		findView();
		this.type=getIntent().getStringExtra("type");
		this.hintdata=getIntent().getStringExtra("hintdata");
		// For type 1, a hint that equals neither label leaves intvalue at 0, but nowSel still
		// carries the hint.
		if(type.equals("1")){
			strings=new String[2];
			strings[0]="男";
			strings[1]="女";
			if(!hintdata.equals("")){
				if(hintdata.equals("男")){
					intvalue=0;
				}
				if(hintdata.equals("女")){
					intvalue=1;
				}
				this.nowSel=""+hintdata;
			}else{
				intvalue=0;
				this.nowSel="男";
			}
		}else if(type.equals("2")){
			strings=new String[4];
			strings[0]="签证";
			strings[1]="机票";
			strings[2]="保险";
			strings[3]="其他";
			if(!hintdata.equals("")){
				// Linear scan that keeps the last equal entry; the labels are distinct, so at most
				// one can match.
				for(int i=0;i<strings.length;i++){
					if(hintdata.equals(strings[i])){
						intvalue=i;
					}
				}
				this.nowSel=""+hintdata;
			}else{
				intvalue=0;
				this.nowSel="签证";
			}
		}else if(type.equals("3")){
			strings=new String[11];
			strings[0]="1";
			strings[1]="2";
			strings[2]="3";
			strings[3]="4";
			strings[4]="5";
			strings[5]="6";
			strings[6]="7";
			strings[7]="8";
			strings[8]="9";
			strings[9]="10";
			strings[10]="10个以上";
			if(!hintdata.equals("")){
				for(int i=0;i<strings.length;i++){
					if(hintdata.equals(strings[i])){
						intvalue=i;
					}
				}
				this.nowSel=""+hintdata;
			}else{
				intvalue=0;
				this.nowSel="1";
			}
		}
		else
			if (type.equals("4")) {

			strings = new String[25];

			// Type 4 builds 25 rows: index 0 is the first label, 1 to 12 become "1AM" to "12AM",
			// and 13 to 24 become "1PM" to "12PM". Matching runs in the same loop, right after
			// each row is filled.
			for (int i = 0; i < this.strings.length; i++) {
				if (i == 0) {
					strings[i] = "随时";
				}
				if (i > 0 && i<13) {
					strings[i] = i + "AM";
				}
				if (i>=13) {
					// The subtraction runs before the string join, so i=15 gives 3 and then "3PM".
					strings[i] = i-12 + "PM";
				}
				if (!hintdata.equals("")) {
					if (hintdata.equals(strings[i])) {
						intvalue = i;
					}
					this.nowSel = "" + hintdata;

				}
			}
			if (hintdata.equals("")) {
				intvalue = 0;
				this.nowSel = "随时";

			}
			}
		else
			if (type.equals("5")) {

				strings = new String[12];

				for (int i = 0; i < this.strings.length; i++) {

					// Integer i+1 is computed before the suffix is appended, so i=0 yields "1"
					// followed by the suffix and i=11 yields "12".
					strings[i] = i+1 + "小时";
					if (!hintdata.equals("")) {
						if (hintdata.equals(strings[i])) {
							intvalue = i;
						}
						this.nowSel = "" + hintdata;

					}
				}
				if (hintdata.equals("")) {
					intvalue = 0;
					this.nowSel = "1小时";

				}
			}
		else
			if (type.equals("6")) {

				strings = new String[3];

				for (int i = 0; i < this.strings.length; i++) {

					// The parentheses force integer addition first, giving "3", "4" and "5" rather
					// than "03" and so on.
					strings[i] = (i+3) +"";
					if (!hintdata.equals("")) {
						if (hintdata.equals(strings[i])) {
							intvalue = i;
						}
						this.nowSel = "" + hintdata;

					}
				}
				if (hintdata.equals("")) {
					intvalue = 0;
					this.nowSel = "3";

				}
			}
			else
				if (type.equals("7")) {

					strings = new String[2];

					strings[0] ="新手小白";
					strings[1] ="旅游达人";
					for (int i = 0; i < this.strings.length; i++) {

						if (!hintdata.equals("")) {
							if (hintdata.equals(strings[i])) {
								intvalue = i;
							}
							this.nowSel = "" + hintdata;

						}
					}
					if (hintdata.equals("")) {
						intvalue = 0;
						this.nowSel = "新手小白";

					}
				}
				else
					if (type.equals("8")) {

						strings = new String[5];
						strings[0] ="你小学班主任的名字是？";
						strings[1] ="你中学班主任的名字是？";
						strings[2] ="你最喜欢的宠物叫什么名字？";
						strings[3] ="你最熟悉的童年好友的名字是？";
						strings[4] ="你最熟悉的宿舍室友的名字是？";

						for (int i = 0; i < this.strings.length; i++) {


							if (!hintdata.equals("")) {
								if (hintdata.equals(strings[i])) {
									intvalue = i;
								}
								this.nowSel = "" + hintdata;

							}
						}
						if (hintdata.equals("")) {
							intvalue = 0;
							pos = 0;
							this.nowSel = "你小学班主任的名字是？";

						}
					}
		// Runs after the branch chain because the picker needs strings and intvalue already set.
		init();
	}

	// 获取各个控件
	private void findView() {
		selpicker = (MyNumberPick) this.findViewById(R.id.selpicker);
		yes = (LinearLayout) this.findViewById(R.id.yes);
		lin1 = (LinearLayout) this.findViewById(R.id.lin1);
		// Blocking descendant focus stops the picker's inner text field from taking focus, so rows
		// change only by scrolling.
		selpicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		selpicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		// 拦截内容区域的点击，避免触发关闭
		lin1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// pos is sent as a String, so the receiver has to parse it back to a number.
				SelSex.this.setResult(RESULT_OK, new Intent().putExtra("result", nowSel).putExtra("pos", ""+pos));
				finish();
			}
		});
	}
	private void init() {
		selpicker.setOnValueChangedListener(this);
		selpicker.setOnScrollListener(this);
		// The labels are set before the range, so the maximum never exceeds the array length.
		selpicker.setDisplayedValues(strings);
		selpicker.setMaxValue(strings.length - 1);
		selpicker.setFocusable(false);
		selpicker.setMinValue(0);
		// Set after the range so that intvalue, which is always below strings.length, is not
		// clamped. setValue does not call onValueChange, so pos is set to the start row here.
		selpicker.setValue(intvalue);
		pos=intvalue;
	}


	// 触屏时关闭
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that no view consumes reach here; lin1 consumes its own clicks, so only
		// touches outside it close the dialog.
		this.setResult(Activity.RESULT_CANCELED);
		finish();
		return true;
	}

	// 返回键关闭
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag = false;
		// Only the first back press-down closes the dialog. Repeats and the key-up of back return
		// false without going to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
			this.setResult(Activity.RESULT_CANCELED);
			finish();
		} else {
			flag = super.dispatchKeyEvent(event);
		}
		return flag;
	}
	//选择变化
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// newVal indexes strings directly because the picker's minimum is 0.
		nowSel=strings[newVal];
		pos=newVal;
	}
	//滚动状态变化
	@Override
	public void onScrollStateChange(NumberPicker view, int scrollState) {
		switch (scrollState) {
			case NumberPicker.OnScrollListener.SCROLL_STATE_FLING:// 滚动时
				break;
			case NumberPicker.OnScrollListener.SCROLL_STATE_IDLE:// 停止滚动时
				break;
			case NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://滚动中
				break;
		}
	}

}
