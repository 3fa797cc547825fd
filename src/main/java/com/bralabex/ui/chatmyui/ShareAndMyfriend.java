/*
 * Shows a share sheet that sends a web link to WeChat friends or Moments through ShareSDK, or
 * opens the in-app friend picker. onCreate initialises ShareSDK, finds the views, reads the share
 * title, image, text and URL from the intent, and wires the click handlers. Each share method
 * builds ShareParams from those fields and registers this activity as the platform listener. Share
 * errors arrive in onError, are passed to the UI thread through UIHandler, and are turned into a
 * toast in handleMessage.
 */
package com.bralabex.ui.chatmyui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;
import com.bralabex.bean.Config;
import com.bralabex.ui.chatfriend.SelMyFriendSigleOrMoreActivity;

import java.net.URLDecoder;
import java.util.HashMap;

import visitor.qmh.com.visitor.R;

public class ShareAndMyfriend extends Activity implements View.OnClickListener,PlatformActionListener,Handler.Callback {

	private LinearLayout lin1;
	ImageView line;
	Button btn_cancel;
	private LinearLayout share_wx,share_wx1;
	private LinearLayout share_wxp;
	private LinearLayout sharefriend;
	LinearLayout pop_layout1;
	private TextView title;
	private TextView title1;
	private LinearLayout share_wxp1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_select_shareandmyfriend_dialog);
		// Initialised before any platform is fetched in sendToFriend or sendToFriends.
		ShareSDK.initSDK(this);
		findView();
		init();
		onclick();
	}

	// 初始化控件
	private void findView() {
		title = (TextView) findViewById(R.id.title);
		title1 = (TextView) findViewById(R.id.title1);
		share_wx = (LinearLayout) findViewById(R.id.share_wx);
		share_wxp = (LinearLayout) findViewById(R.id.share_wxp);
		share_wx1 = (LinearLayout) findViewById(R.id.share_wx1);
		share_wxp1 = (LinearLayout) findViewById(R.id.share_wxp1);
		sharefriend = (LinearLayout) findViewById(R.id.sharefriend);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		pop_layout1 = (LinearLayout) findViewById(R.id.pop_layout1);
		lin1 = (LinearLayout) findViewById(R.id.lin1);
		line = (ImageView) findViewById(R.id.line);
		sharefriend.setVisibility(View.VISIBLE);
	}
	String sharetitle = "";
	String imgurl = "";
	String sharecontent = "";
	String shareurl = "";

	private void init() {
		Intent intent = getIntent();
		// Any of these extras may be null; the image is checked before use, and the URL gets a
		// default below.
		sharetitle = intent.getStringExtra("sharetitle");
		imgurl = intent.getStringExtra("imgurl");
		sharecontent = intent.getStringExtra("sharecontent");
		shareurl = intent.getStringExtra("shareurl");
		// The URL arrives percent-encoded; if decoding throws, the still-encoded value is kept
		// because the exception is swallowed.
		if (shareurl != null
				&& !shareurl.equals("")) {
			try {
				shareurl = URLDecoder.decode(
						shareurl, "UTF-8");
			} catch (Exception e) {
			}
		} else {
			// A missing or empty URL is replaced by a fixed default address so the webpage share
			// always has a link.
			shareurl = "http://www.sharehost.example";
		}
		title.setText("分享");
		 Log.d("ssss____:",sharetitle+"--"+imgurl+"---"+shareurl+"---"+sharecontent);
	}

	private void onclick() {
		btn_cancel.setOnClickListener(this);
		lin1.setOnClickListener(this);
		sharefriend.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				Config.shareVo.setTitle(sharetitle);
				Config.shareVo.setUrl(shareurl);
				Intent intent = new Intent(ShareAndMyfriend.this,
						SelMyFriendSigleOrMoreActivity.class);
				startActivity(intent);
				// Closes the sheet so going back from the friend picker does not return to it.
				finish();
			}
		});
		share_wx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendToFriend(sharetitle,
						sharecontent,
						shareurl);
				// Finishes right after starting the share; the result arrives through the listener
				// callbacks.
				finish();
			}

		});

		share_wxp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendToFriends(sharetitle,
						sharecontent,
						shareurl);
				finish();
			}

		});
	}

	// 分享到朋友
		private void sendToFriend(String title, String content,
				String url) {

			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setTitle(title);
			sp.setText(content);// 内容
			sp.setUrl(url);// 分享的URL
			sp.setShareType(WechatMoments.SHARE_WEBPAGE);
			// A non-empty image path is prefixed with Config.imgUrl and shared as a remote image;
			// otherwise the launcher icon is decoded and sent as image data.
			if (imgurl != null && !imgurl.equals("")) {
				sp.setImageUrl(Config.imgUrl + imgurl);//网络图片的url：
			} else {
				Bitmap imageData = BitmapFactory.decodeResource(
						this.getResources(), R.drawable.ic_launcher);
				sp.setImageData(imageData);//本地图片
			}
			// The Wechat platform sends to a single chat, while sendToFriends uses WechatMoments;
			// both share the link as a webpage.
			Platform weixin = ShareSDK.getPlatform(ShareAndMyfriend.this,
					Wechat.NAME);
			weixin.setPlatformActionListener(this);
			weixin.share(sp);
		}

		// 分享到朋友圈
		private void sendToFriends(String title, String content,
				String url) {
			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setTitle(title);
			sp.setText(content);// 内容
			sp.setUrl(url);// 分享的URL
			if (imgurl != null && !imgurl.equals("")) {
				sp.setImageUrl(Config.imgUrl + imgurl);
			} else {
				Bitmap imageData = BitmapFactory.decodeResource(
						this.getResources(), R.drawable.ic_launcher);
				sp.setImageData(imageData);
			}
			sp.setShareType(WechatMoments.SHARE_WEBPAGE);
			Platform wechatMoments = ShareSDK.getPlatform(ShareAndMyfriend.this,
					WechatMoments.NAME);
			wechatMoments.setPlatformActionListener(this);
			wechatMoments.share(sp);
		}

	/**
	 * Any touch that reaches the activity itself closes the sheet with the slide-down animation
	 * and consumes the event.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		overridePendingTransition(R.anim.activity_down, 0);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			finish();
			overridePendingTransition(R.anim.activity_down, 0);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public void onCancel(Platform platform, int action) {
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {

	}

	/**
	 * Called by ShareSDK on failure; the message carries arg1 = 2 (the failure code), the action,
	 * and the exception, and UIHandler delivers it to handleMessage so the toast is shown from the
	 * UI thread.
	 */
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
	}
	@Override
	public boolean handleMessage(Message msg) {
		// Dispatches on arg1, not what; onError sets arg1 to 2, which matches MSG_ACTION_CCALLBACK
		// and shows the failure toast.
		switch (msg.arg1) {
		case MSG_TOAST:
			// 成功
			System.out.println("分享回调成功------------");
			break;
		case MSG_ACTION_CCALLBACK:
			// 失败
			Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
			break;
		case MSG_CANCEL_NOTIFY:
			// 取消
			Toast.makeText(this, "分享取消", Toast.LENGTH_SHORT).show();
			break;
		}
		// Returning false reports the message as not consumed.
		return false;
	}
	private static final int MSG_TOAST = 1;
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;
}
