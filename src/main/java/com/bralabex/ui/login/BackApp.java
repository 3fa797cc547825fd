/*
 * Handles links whose data starts with the custom scheme. It strips that prefix and opens the rest
 * as a route in a web page activity, appending native=1. When Config.islauch is 1 it opens
 * WebviewFromWebActivity at once. Otherwise it fetches area codes, starts CountryService and the
 * home screen, then opens WebviewLocalActivity on top. A launch without data only shows the splash
 * layout.
 */
package com.bralabex.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.service.CountryService;
import com.bralabex.ui.base.WebviewFromWebActivity;
import com.bralabex.ui.base.WebviewLocalActivity;
import com.bralabex.ui.base.homenewVersion;
import com.bralabex.vo.AreaCodeResposeVo;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.guide.R;

public class BackApp extends Activity {
	String dataString = "";
	/**
	 * Ensures the handler opens the web page only once, however many what-1 messages arrive.
	 */
	boolean isopen = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		Intent mintent = getIntent();
		String intentAction = mintent.getScheme();
		Uri uri = mintent.getData();
		if (uri != null) {
			String host = uri.getHost();
			// 去掉 scheme 前缀，剩余部分作为页面路由
			dataString = mintent.getDataString().replace("dengniyou://", "");
			Log.d("111111111",""+Config.islauch);
			if (Config.islauch == 1) {
				Intent intent = new Intent(BackApp.this, WebviewFromWebActivity.class);
				intent.putExtra("url", "index.html#!/" + dataString + "&native=1");
				startActivity(intent);
				finish();
			} else {
				// The request is asynchronous and the activities below start without waiting for
				// it, so Config.areaCodeList may be filled after the page opens. A failure leaves
				// the list unchanged.
				ApiService.getHttpService().getAreaCodeInfo(new Callback<AreaCodeResposeVo>() {


					@Override
					public void success(AreaCodeResposeVo areaCodeResposeVo, Response response) {

						// Every level is checked so that an empty or partial response never
						// replaces an existing list.
						if (areaCodeResposeVo != null && areaCodeResposeVo.getDatas() != null && areaCodeResposeVo.getDatas().getAreaCodeList() != null && areaCodeResposeVo.getDatas().getAreaCodeList().size() > 0) {

							Config.areaCodeList = areaCodeResposeVo.getDatas().getAreaCodeList();
						}
					}

					@Override
					public void failure(RetrofitError retrofitError) {

					}
				});
				Intent intent2 = new Intent(BackApp.this, CountryService.class);
				startService(intent2);
				// Home is started before the web page, so it sits beneath the page on the back
				// stack once this activity finishes.
				Intent intent1 = new Intent(BackApp.this, homenewVersion.class);
				startActivity(intent1);

				Intent intent = new Intent(BackApp.this, WebviewLocalActivity.class);
				intent.putExtra("url", "index.html#!/" + dataString + "&native=1");
				startActivity(intent);
				finish();
			}
		}


	}


	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only code 1 opens the page; any other code is ignored.
			switch (msg.what) {

				case 1:
					if (!isopen) {
						isopen = true;
						Log.d("22222222222","22222222222");
						Intent intent = new Intent(BackApp.this, WebviewLocalActivity.class);
						intent.putExtra("url", "index.html#!/" + dataString + "&native=1");
						startActivity(intent);
						BackApp.this.finish();
					}
					break;
				default:
					break;
			}
		}
	};

}
