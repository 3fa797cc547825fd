/*
 * Picker dialog listing area names from the shared Config.areaCodeList and returning the chosen
 * position. A cached list with more than one entry is used directly; otherwise the list is fetched
 * through ApiService, stored back into Config.areaCodeList, and the picker is filled in the
 * callback. Either way strings, intvalue and nowSel are set before init configures the picker.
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
import android.widget.Toast;

import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.util.MyNumberPick;
import com.bralabex.vo.AreaCodeResposeVo;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.guide.R;

public class SelCountry extends Activity implements
		NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {

	private LinearLayout yes;
	private LinearLayout lin1;
	private MyNumberPick selpicker;
	String type = "";
	String hintdata ="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.sel_sex);
		findView();
		type = getIntent().getStringExtra("type");
		hintdata = getIntent().getStringExtra("hintdata");

		// A cached list with exactly one entry also takes the fetch path, since the check is for
		// more than one. The hintdata extra must be non-null because equals is called on it.
		if(Config.areaCodeList.size()>1){
			strings = new String[Config.areaCodeList.size()];
			for(int i = 0;i<Config.areaCodeList.size();i++){
				strings[i]= Config.areaCodeList.get(i).getName();
			}

			if(!hintdata.equals("")){
				// The last name equal to hintdata sets the start position; if none matches,
				// intvalue stays 0 while nowSel still holds hintdata.
				for(int i = 0;i<strings.length;i++){
					if(hintdata.equals(strings[i])){
						intvalue = i;
					}
				}
				nowSel = hintdata;

			}else{
				intvalue = 0;
				nowSel = strings[0];
			}
			init();
		}else {
			// no cached area codes yet, load them from the server
			ApiService.getHttpService().getAreaCodeInfo(new Callback<AreaCodeResposeVo>() {
				@Override
				public void success(AreaCodeResposeVo areaCodeResposeVo, Response response) {
					if(areaCodeResposeVo!=null && areaCodeResposeVo.getDatas()!=null
							&&areaCodeResposeVo.getDatas().getAreaCodeList()!=null
							&&areaCodeResposeVo.getDatas().getAreaCodeList().size()>0){
						// The fetched list replaces the shared cache, so later openings take the
						// direct path. On an empty response init never runs and the picker stays
						// unfilled; a failed request closes the dialog (see failure).
						Config.areaCodeList = areaCodeResposeVo.getDatas().getAreaCodeList();

						strings = new String[Config.areaCodeList.size()];
						for(int i = 0;i<Config.areaCodeList.size();i++){
							strings[i]= Config.areaCodeList.get(i).getName();
						}

						if(!hintdata.equals("")){
							for(int i = 0;i<strings.length;i++){
								if(hintdata.equals(strings[i])){
									intvalue = i;
								}
							}
							nowSel = hintdata;

						}else{
							intvalue = 0;
							nowSel = strings[0];
						}
						init();
					}
				}

				@Override
				public void failure(RetrofitError error) {
					Toast.makeText(SelCountry.this, "操作失败！", Toast.LENGTH_SHORT).show();
					setResult(RESULT_CANCELED);
					finish();
				}
			});
		}
	}

	
	private void findView() {
		
		selpicker =(MyNumberPick) findViewById(R.id.selpicker);
		yes =(LinearLayout) findViewById(R.id.yes);
		lin1 =(LinearLayout) findViewById(R.id.lin1);
		selpicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		selpicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		// The empty listener makes lin1 clickable, so touches on the panel are consumed and do not
		// reach onTouchEvent, which closes the dialog.
		lin1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Returns the index as text, not the name; e.g. picking the third entry returns
				// "2".
				setResult(RESULT_OK, new Intent().putExtra("result", intvalue+""));
				finish();
			}
		});
	}
	private void init() {

		selpicker.setOnValueChangedListener(this);
		selpicker.setOnScrollListener(this);
		selpicker.setDisplayedValues(strings);
		// The range 0 to length - 1 makes every value a valid index into strings, and setValue
		// comes after the range so the start index fits inside it.
		selpicker.setMaxValue(strings.length - 1);
		selpicker.setFocusable(false);
		selpicker.setMinValue(0);
		selpicker.setValue(intvalue);
	}

	private String nowSel = "";
	private String posion = "";
	String[] strings = null;
	int intvalue = 0;
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		nowSel = strings[newVal];
		intvalue = newVal;

	}
	public boolean onTouchEvent(MotionEvent event) {
		setResult(RESULT_CANCELED);
		finish();
		return true;
	}
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = false;
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)
				&& (event.getRepeatCount() == 0)) {
			setResult(RESULT_CANCELED);
			finish();
		} else {
			handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}

	@Override
	public void onScrollStateChange(NumberPicker view, int scrollState) {
		switch (scrollState) {
			default:
				break;
		}
	}
}
