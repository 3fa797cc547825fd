/*
 * Bottom-sheet style activity that shares a link to a WeChat chat or to WeChat Moments through
 * ShareSDK, with an optional row that opens the friend picker instead. onCreate initialises the
 * SDK, then findView reads the isselfriend extra, init reads and normalises the share extras into
 * fields, and onclick wires the rows. onclick must run after init because the share handlers read
 * those fields when tapped. Each share builds Platform.ShareParams from the stored title, text,
 * link and image, registers this activity as the action listener and closes the sheet. Share
 * errors are routed through UIHandler to handleMessage, which shows a toast.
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

import visitor.qmh.com.guide.R;

public class ShareWeiXin extends Activity implements View.OnClickListener,
		PlatformActionListener, Handler.Callback {
	String sharetitle = "";
	String imgurl = "";
	String sharecontent = "";
	String shareurl = "";
	String isselfriend = "no";
	LinearLayout pop_layout1;
	Button btn_cancel;
	private static final int MSG_TOAST = 1;
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;
	private LinearLayout share_wx1;
	private LinearLayout share_wxp1;
	private LinearLayout lin1;
	private LinearLayout share_wx;
	private LinearLayout share_wxp;
	private LinearLayout sharefriend;
	private TextView title1;
	private TextView title;
	ImageView line;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_select_shareandmyfriend_dialog);
		ShareSDK.initSDK(ShareWeiXin.this);
		findView();
		init();
		onclick();
	}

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
		if(getIntent().getStringExtra("isselfriend")!=null){
			isselfriend = getIntent().getStringExtra("isselfriend");
			// Only the exact value "yes" makes the friend row visible; any other value leaves the
			// visibility the layout gives it.
			if(isselfriend.equals("yes")){
				sharefriend.setVisibility(View.VISIBLE);
			}
		}
	}

	private void init() {
		Intent intent = getIntent();
		sharetitle = intent.getStringExtra("sharetitle");
		imgurl = intent.getStringExtra("imgurl");
		sharecontent = intent.getStringExtra("sharecontent");
		shareurl = intent.getStringExtra("shareurl");
		// A supplied link arrives percent-encoded and is decoded, e.g. "a%2Fb" becomes "a/b"; if
		// decoding throws, the assignment is skipped and the raw value stays. A null or empty link
		// falls back to the fixed default address.
		if (shareurl!=null &&!shareurl.equals("")) {
			try {
				shareurl = URLDecoder.decode(shareurl,"UTF-8");
			} catch (Exception e) {
			}
		}else {
			shareurl = "http://www.travelapp.example";  
		}

		title.setText("分享");
		Log.d("ssss____:", sharetitle + "--imgurl:" + imgurl + "---shareurl:"
				+ shareurl + "---sharecontent:" + sharecontent);

	}

	private void onclick() {
		btn_cancel.setOnClickListener(this);
		// Giving lin1 a click listener makes it clickable, so taps on the panel are consumed there
		// and never reach onTouchEvent, which would close the sheet; onClick does nothing for its
		// id.
		lin1.setOnClickListener(this);
		sharefriend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leaves the share in Config.shareVo for the friend picker, then closes this sheet.
				Config.shareVo.setTitle(sharetitle);
				Config.shareVo.setUrl(shareurl);
				Intent intent = new Intent(ShareWeiXin.this,
						SelMyFriendSigleOrMoreActivity.class);
				startActivity(intent);
				finish();
			}
		});
		share_wx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendToFriend(sharetitle, sharecontent, shareurl);
				// The sheet closes right after the share request is handed to the SDK.
				finish();
			}

		});

		share_wxp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendToFriends(sharetitle, sharecontent, shareurl);
				finish();
			}

		});
	}

	private void sendToFriend(String title, String content,
			String url) {
		// Without an image path the launcher icon is embedded as bitmap data; with one, the path
		// is appended to Config.imgUrl and sent as an image URL, e.g. "a.jpg" becomes
		// Config.imgUrl + "a.jpg".
		Platform.ShareParams shareParams = new Platform.ShareParams();
		shareParams.setTitle(title);
		shareParams.setText(content);
		shareParams.setUrl(url);
		shareParams.setShareType(Platform.SHARE_WEBPAGE);
		if ((this.imgurl == null) || (this.imgurl.equals(""))) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_launcher);
			shareParams.setImageData(bitmap);
		} else {
			shareParams.setImageUrl(Config.imgUrl + this.imgurl);
		}
		Platform platform = ShareSDK.getPlatform(ShareWeiXin.this,
				Wechat.NAME);
		platform.setPlatformActionListener(ShareWeiXin.this);
		platform.share(shareParams);
	}

	private void sendToFriends(String title, String content,
			String url) {
		// Same title, text, link, webpage share type and image fallback as sendToFriend, but the
		// platform is WechatMoments instead of Wechat.
		Platform.ShareParams shareParams = new Platform.ShareParams();
		shareParams.setTitle(title);
		shareParams.setText(content);
		shareParams.setUrl(url);
		if ((this.imgurl != null) && (!this.imgurl.equals(""))) {
			shareParams.setImageUrl(Config.imgUrl + this.imgurl);
		} else {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_launcher);
			shareParams.setImageData(bitmap);
		}
		shareParams.setShareType(Platform.SHARE_WEBPAGE);
		Platform platform = ShareSDK.getPlatform(ShareWeiXin.this,
				WechatMoments.NAME);
		platform.setPlatformActionListener(ShareWeiXin.this);
		platform.share(shareParams);
	}

	public boolean onTouchEvent(MotionEvent event) {
		// A touch that no view consumed, i.e. one outside the panel, closes the sheet with the
		// slide-down animation.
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
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onCancel(Platform platform, int action) {

	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {

	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// Packs the failure into a message with arg1 = 2 and the action and throwable attached,
		// then hands it to UIHandler with this activity as callback, so the toast is raised from
		// handleMessage rather than here.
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
		// Dispatch is on arg1, not what: onError sets arg1 = 2, which equals MSG_ACTION_CCALLBACK,
		// so the failure toast is shown.
		switch (msg.arg1) {
		case MSG_TOAST:
			System.out.println("分享回调成功------------");
			break;
		case MSG_CANCEL_NOTIFY:
			Toast.makeText(ShareWeiXin.this, "分享取消", Toast.LENGTH_SHORT)
					.show();
			break;
		case MSG_ACTION_CCALLBACK:
			Toast.makeText(ShareWeiXin.this, "分享失败", Toast.LENGTH_SHORT)
					.show();
			break;
		}
		return false;
	}

}
