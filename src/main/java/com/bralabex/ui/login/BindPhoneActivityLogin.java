/*
 * Activity that binds a phone number to a third-party login account: the user picks an area code,
 * asks for an SMS code, enters it and, outside "set" mode, a password and invite code. Submitting
 * runs paramsCheck and then registLogin, which posts the shared param map to the check endpoint.
 * On errcode 801 a notice dialog opens with request code 3, and when it returns OK,
 * onActivityResult posts the same fields to the bind endpoint. A success in either call saves the
 * user id, area code, phone and password hash to preferences and finishes with RESULT_OK. is_click
 * blocks a second request while one is in flight.
 */
package com.bralabex.ui.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valvatec.mod.ui.dialog.NoticeDialogCommon;
import com.umeng.analytics.MobclickAgent;
import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.ui.dialog.SelCountry;
import com.bralabex.util.MD5Util;
import com.bralabex.util.PrefInstance;
import com.bralabex.util.StringUtil;
import com.bralabex.vo.RegistVerVo;
import com.bralabex.vo.ResposeThreeLogin;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.guide.R;

public class BindPhoneActivityLogin extends Activity {
	/*
	 * type : set 为设置绑定手机号
	 */
	String type = "";
	private String mobile = "sasda";
	private String mobileAuth;

	private EditText mobileEdit;
	private EditText mobileAuthEdit;
	private LinearLayout mobileAuthLayout;

	private String countrycode = "";

	@Bind(R.id.pwd_edit)
	EditText pwdEdit;// 密码
	@Bind(R.id.confirmPwdBtn)
	LinearLayout confirmPwdBtn;// 下一步

	@Bind(R.id.leftbt)
	LinearLayout leftbt;// 左边按钮
	@Bind(R.id.psw_lin)
	LinearLayout psw_lin;// 密码登陆
	@Bind(R.id.code_lin)
	LinearLayout code_lin;// 邀请码
	@Bind(R.id.code_edit)
	EditText code_edit;// 邀请码
	@Bind(R.id.rightbt)
	LinearLayout rightbt;
	@Bind(R.id.selcountry)
	TextView selcountry;// 国家区域
	@Bind(com.cjj.R.id.title)
	TextView title;
	@Bind(R.id.regist_text)
	TextView regist_text;// 下一步
	private TextView datarelay;

	/**
	 * Seconds left in the resend countdown; runable_HB decrements it and mHandler puts it back to
	 * 60 when it reaches zero.
	 */
	private int dnum = 60;
	/**
	 * True while a verify or check request is in flight; each callback clears it so the buttons
	 * work again.
	 */
	private boolean is_click = false;
	String areacode = "";
	/**
	 * MD5 of the verification code and of the password, computed in registLogin and kept so the
	 * request-3 rebind sends the same values.
	 */
	String vmd = "";
	String pswmd = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_register_new);
		ButterKnife.bind(this);
		// In "set" mode the password and invite-code rows are hidden and paramsCheck skips the
		// password rules; rightbt is hidden in both modes.
		type = getIntent().getStringExtra("type");
		// 设置绑定手机号，显示确定按钮和没输入框
		if (type != null && type.equals("set")) {
			regist_text.setText("确定");
			rightbt.setVisibility(View.GONE);
			psw_lin.setVisibility(View.GONE);// 密码登陆
			code_lin.setVisibility(View.GONE);// 邀请码
		} else {
			regist_text.setText("下一步");
			rightbt.setVisibility(View.GONE);
			psw_lin.setVisibility(View.VISIBLE);// 密码登陆
			code_lin.setVisibility(View.VISIBLE);// 邀请码
		}
		// The third-party id and login type are replaced only by non-empty extras, so they stay ""
		// when the caller omits them.
		if(getIntent().getStringExtra("threeid") != null && !getIntent().getStringExtra("threeid").equals(""))
			threeid = getIntent().getStringExtra("threeid");
		if(getIntent().getStringExtra("thirdLoginType") != null && !getIntent().getStringExtra("thirdLoginType").equals(""))
			thirdLoginType = getIntent().getStringExtra("thirdLoginType");

		// Status "0" or a missing status shows the secure-binding title and "1" shows the
		// change-binding title; any other value leaves the layout's own title text.
		status = getIntent().getStringExtra("status");
		if (status != null) {
			if (status.equals("0")) {
				title.setText("安全绑定");
			} else if (status.equals("1")) {
				title.setText("更换绑定");
			}
		} else {
			title.setText("安全绑定");
		}
		// Sent as thirdLoginInfo.userID; it is "" when no user id has been saved yet.
		uid = PrefInstance.getInstance(this).getString("userid", "");

		initView();
	}

	private void initView() {
		IntentFilter mFilter1 = new IntentFilter();
		mFilter1.addAction("com.task.receviesms");
		// Must stay paired with the unregisterReceiver call in onDestroy.
		registerReceiver(receviesms, mFilter1);

		selcountry.setText("中国" + "0086");
		// Default area code until the country picker returns a choice in onActivityResult.
		areacode = "0086";

		mobileEdit = (EditText) findViewById(R.id.mobile_edit);
		mobileAuthEdit = (EditText) findViewById(R.id.mobile_auth_edit);
		mobileAuthLayout = (LinearLayout) findViewById(R.id.mobile_auth);
		datarelay = (TextView) findViewById(R.id.datarelay);
		mobileAuthLayout.setOnClickListener(clkListener);

		mobileEdit.addTextChangedListener(textWatcher);
		mobileAuthEdit.addTextChangedListener(textWatcher);
		leftbt.setOnClickListener(clkListener);
		selcountry.setOnClickListener(clkListener);
		rightbt.setOnClickListener(clkListener);
		regist_text.setOnClickListener(clkListener);
	}

	private View.OnClickListener clkListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.leftbt:
					setResult(RESULT_CANCELED);
					finish();
					break;
				case R.id.rightbt:
					setResult(RESULT_OK);
					finish();
					break;
				case R.id.selcountry:// 选择国家地区
					Intent selintent = new Intent(BindPhoneActivityLogin.this, SelCountry.class);
					selintent.putExtra("type", "1");
					selintent.putExtra("hintdata", selcountry.getText().toString());
					BindPhoneActivityLogin.this.startActivityForResult(selintent, 1);
					break;
				case R.id.mobile_auth:
					// A code is requested only when a phone number is entered, the label shows the
					// send text (so no countdown is running) and no request is in flight.
					if (!mobileEdit.getText().toString().equals("") && datarelay.getText().toString().equals("发送验证码") && !is_click) {
						is_click = true;
						ApiService.getHttpService().verify(areacode, mobileEdit.getText().toString(), new Callback<RegistVerVo>() {
							@Override
							public void success(RegistVerVo result, Response response) {
								is_click = false;
								Log.d("tag__:", "" + result.getStatus());
								// Only an inner status of 0 starts the countdown: the label shows
								// 60 and runable_HB is posted, and the label then changes about
								// once a second.
								if (result.getDatas()!=null && result.getDatas().getStatus() == 0) {
									datarelay.setText(60 + "");
									datarelay.setTextColor(getResources().getColor(R.color.alahgreen));
									mHandler.post(runable_HB);
									Toast.makeText(BindPhoneActivityLogin.this, "发送验证码成功", Toast.LENGTH_SHORT).show();
								} else {
									Toast.makeText(BindPhoneActivityLogin.this, "发送失败请重试", Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void failure(RetrofitError retrofitError) {
								is_click = false;
								Toast.makeText(BindPhoneActivityLogin.this, "发送失败请重试", Toast.LENGTH_SHORT).show();
							}
						});
					} else {
						if (mobileEdit.getText().toString().equals("")) {
							is_click = false;
							Toast.makeText(BindPhoneActivityLogin.this, "请输入手机号", Toast.LENGTH_SHORT).show();
						}
					}
					break;
				case R.id.regist_text:// 注册下一步
					// paramsCheck shows its own toast when it fails; is_click is set before the
					// call so a second tap cannot send a duplicate request.
					if (paramsCheck() && !is_click) {
						MobclickAgent.onEvent(BindPhoneActivityLogin.this, "bindphone");
						is_click = true;
						registLogin();
					}
					break;
				default:
					break;
			}
		}
	};

	private BroadcastReceiver receviesms = new BroadcastReceiver() {
		@Override
		public void onReceive(Context content, Intent intent) {
			if (intent.getAction().equals("com.task.receviesms")) {
			}
		}
	};


	String threeid="";
	String thirdLoginType = "";

	String uid = "";
	String status = "";
	// 邀请码
	String inviteCode = "";
	Map<String, String> param = new HashMap<>();
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request 1 the picker returns a list index as a string; for example "3" selects
		// element 3 of Config.areaCodeList for both the area code and the displayed name. Nothing
		// changes if the list is empty.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			countrycode = data.getStringExtra("result");
			if (Config.areaCodeList.size() > 0) {
				areacode = Config.areaCodeList.get(Integer.valueOf(countrycode)).getAreaCode();
				selcountry.setText(Config.areaCodeList.get(Integer.valueOf(countrycode)).getName());
			}
		}
		if (requestCode == 2 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
		// The notice dialog was opened because the check call returned 801; OK here sends the
		// fields saved by registLogin to the bind endpoint, re-reading only the phone number from
		// its field.
		if(requestCode == 3 && resultCode == RESULT_OK) {
			param.clear();
			param.put("thirdLoginInfo.areaCode", areacode);
			param.put("thirdLoginInfo.passWordMD5", pswmd);
			param.put("thirdLoginInfo.thirdLoginID", threeid);
			param.put("thirdLoginInfo.thirdLoginType", thirdLoginType);
			param.put("thirdLoginInfo.verifyCodeMD5", vmd);
			param.put("thirdLoginInfo.phoneNumber", mobileEdit.getText().toString());
			param.put("thirdLoginInfo.inviteCode", inviteCode);
			param.put("thirdLoginInfo.userID", uid);
			ApiService.getHttpService().thirdpartybindphone(param, new Callback<ResposeThreeLogin>() {
				@Override
				public void success(ResposeThreeLogin resposeThreeLogin, Response response) {
					// Same outcome handling as the check call: 0 saves login data and closes with
					// RESULT_OK, and 206 means the invite code was rejected.
					if (resposeThreeLogin.getErrcode() == 0) {
						// 保存userid和登录信息
						PrefInstance.getInstance(BindPhoneActivityLogin.this).saveString("userid", ""+resposeThreeLogin.getDatas().getUserID());
						PrefInstance.getInstance(BindPhoneActivityLogin.this).saveString("areacode", areacode);
						PrefInstance.getInstance(BindPhoneActivityLogin.this).saveString("uidNo", mobileEdit.getText().toString());
						PrefInstance.getInstance(BindPhoneActivityLogin.this).saveString("uinPassword", pswmd);
						setResult(RESULT_OK);
						finish();
					} else if (resposeThreeLogin.getErrcode() == 206) {
						Toast.makeText(BindPhoneActivityLogin.this, "邀请码错误请重试！，请重试！", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(BindPhoneActivityLogin.this, "失败请重试！", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void failure(RetrofitError retrofitError) {
				}
			});

		}
	}


	/**
	 * The first down press of Back closes with RESULT_CANCELED, just like leftbt; every other key
	 * event goes to the default dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean retval = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
			setResult(RESULT_CANCELED);
			finish();
		} else {
			retval = super.dispatchKeyEvent(event);
		}
		return retval;
	}

	private void registLogin() {
		// Only MD5 hashes of the code and password are sent and stored, never the typed text.
		vmd = MD5Util.getMD5String(mobileAuthEdit.getText().toString());
		pswmd = MD5Util.getMD5String(pwdEdit.getText().toString());
		inviteCode = code_edit.getText().toString();
		// 注册

		param.clear();
		// The map is cleared first because it is shared with the request-3 path, so no key from an
		// earlier request can carry over.
		param.put("thirdLoginInfo.areaCode", areacode);
		param.put("thirdLoginInfo.passWordMD5", pswmd);
		param.put("thirdLoginInfo.thirdLoginID", threeid);
		param.put("thirdLoginInfo.thirdLoginType", thirdLoginType);
		param.put("thirdLoginInfo.verifyCodeMD5", vmd);
		param.put("thirdLoginInfo.phoneNumber", mobileEdit.getText().toString());
		param.put("thirdLoginInfo.inviteCode", inviteCode);
		param.put("thirdLoginInfo.userID", uid);

		ApiService.getHttpService().checkthirdpartybindphone(param, new Callback<ResposeThreeLogin>() {
			@Override
			public void success(ResposeThreeLogin resposeThreeLogin, Response response) {
				is_click = false;
				if (resposeThreeLogin.getErrcode() == 0) {
					// 保存userid和登录信息
					PrefInstance.getInstance(BindPhoneActivityLogin.this).saveString("userid", ""+resposeThreeLogin.getDatas().getUserID());
					PrefInstance.getInstance(BindPhoneActivityLogin.this).saveString("areacode", areacode);
					PrefInstance.getInstance(BindPhoneActivityLogin.this).saveString("uidNo", mobileEdit.getText().toString());
					PrefInstance.getInstance(BindPhoneActivityLogin.this).saveString("uinPassword", pswmd);
					Toast.makeText(BindPhoneActivityLogin.this, "绑定成功！", Toast.LENGTH_SHORT).show();
					setResult(RESULT_OK);
					finish();
				} else if (resposeThreeLogin.getErrcode() == 801) {
					Intent intent = new Intent(BindPhoneActivityLogin.this, NoticeDialogCommon.class);
					intent.putExtra("type", "6");
					startActivityForResult(intent, 3);
				} else if (resposeThreeLogin.getErrcode() == 206) {
					Toast.makeText(BindPhoneActivityLogin.this, "邀请码错误请重试！，请重试！", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(BindPhoneActivityLogin.this, "失败请重试！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				is_click = false;
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removing the pending countdown keeps runable_HB and mHandler from touching views after
		// the activity is destroyed.
		unregisterReceiver(receviesms);
		mHandler.removeCallbacks(runable_HB);
	}

	/**
	 * Runs on the main thread, where message 1 from runable_HB updates the countdown label.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message message) {
			super.handleMessage(message);
			switch (message.what) {
				case 1:
					datarelay.setText(dnum + "");
					// When the count reaches 0 the label goes back to the send text; runable_HB
					// sees that text on its next run and stops scheduling itself.
					if (dnum == 0) {
						dnum = 60;
						datarelay.setText("发送验证码");
						datarelay.setTextColor(getResources().getColor(R.color.alahgreen));
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Each run decrements dnum, schedules itself one second later and sends message 1. For example
	 * 60 becomes 59 and the label shows "59", down to 0, after which mHandler resets the label.
	 */
	Runnable runable_HB = new Runnable() {
		public void run() {
			try {
				dnum--;
				if (dnum >= 0 && !datarelay.getText().toString().equals("发送验证码")) {
					mHandler.postDelayed(runable_HB, 1000);
					mHandler.sendEmptyMessage(1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (StringUtil.isNotNull(mobileEdit.getText().toString())) {
			}
			if (StringUtil.isNotNull(mobileAuthEdit.getText().toString())) {
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Checks in order, phone, code, then in registration mode the password, and shows a toast for
	 * the first one that fails; returns true only when every check that applies passes.
	 */
	private boolean paramsCheck() {
		boolean flag = false;

		mobile = mobileEdit.getText().toString();
		mobileAuth = mobileAuthEdit.getText().toString();

		if (StringUtil.isNull(mobile)) {
			Toast.makeText(BindPhoneActivityLogin.this, "请输入手机号", Toast.LENGTH_SHORT).show();
		} else if (StringUtil.isNull(mobileAuth)) {
			Toast.makeText(BindPhoneActivityLogin.this, "请输入验证码", Toast.LENGTH_SHORT).show();
		} else if (type != null && type.equals("set")) {// 设置绑定手机号验证通过
			flag = true;
		} else {// 注册判断密码格式
			String pwd = pwdEdit.getText().toString();
			if (StringUtil.isNull(pwd)) {
				Toast.makeText(BindPhoneActivityLogin.this, "请输入密码", Toast.LENGTH_SHORT).show();
				return flag;
			}
			// Allowed lengths run from 6 to 16 inclusive, so a 5-character password is rejected
			// and a 16-character one is accepted.
			if (pwd.length() < 6 || pwd.length() > 16) {
				Toast.makeText(BindPhoneActivityLogin.this, "密码格式错误", Toast.LENGTH_SHORT).show();
				return flag;
			}
			flag = true;
		}

		return flag;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mobileEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(mobileAuthEdit.getWindowToken(), 0);
		return super.onTouchEvent(event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page start and end calls in onResume and onPause bracket the "bindphonelogin" page
		// for the analytics agent.
		MobclickAgent.onPageStart("bindphonelogin");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("bindphonelogin");
		MobclickAgent.onPause(this);
	}
}
