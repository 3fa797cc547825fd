/*
 * Lets a user build or edit a ticket plan: type, seller, validity, description, a cover picture
 * and a logo, instruction rows, a per-day price and stock calendar, distribution rules and a
 * transferable switch. onCreate binds the views, registers two broadcast receivers and clears the
 * shared planning state. When a planid extra is present, it also loads that ticket and copies it
 * into the form and the shared maps. The working ticket, the date maps and the shown month live in
 * static fields of Config, and the distribution list lives in a static field here, so they outlive
 * this activity. savedate validates the form, writes it into Config.ticketDetail and posts it,
 * then on success posts the chosen publish status and finishes.
 */
package com.raldarel.ui.ticket;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatec.mod.adapter.PriceAdapter;
import com.valvatec.mod.ui.bottomdialog.SelImgActivity;
import com.valvatec.mod.ui.dialog.NoticeDialogCommon;
import com.valvatec.mod.vo.SingleStockInfo;
import com.raldarel.adapter.DecsAdapter;
import com.raldarel.bean.DecesVo;
import com.raldarel.bean.RequestTicketDetail;
import com.raldarel.bean.ResposeTicketDetailVo;
import com.raldarel.bean.ResultTicketEditVo;
import com.raldarel.bean.TicketDailyStockInfo;
import com.raldarel.bean.TicketDetail;
import com.raldarel.bean.TicketDistribution;
import com.raldarel.bean.TicketInstruction;
import com.raldarel.bean.TicketStatues;
import com.bralabex.Calendar.CalendarViewNewShowPrice;
import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.ui.CalendarView.CalendarPlanPriceActivity;
import com.bralabex.ui.CalendarView.CalendarPlanPriceOnedayActivity;
import com.bralabex.ui.CalendarView.CalendarPlanPriceOnedayNew;
import com.bralabex.util.NoScrollListview;
import com.bralabex.util.PrefInstance;
import com.bralabex.util.User;
import com.bralabex.vo.PlanSpendInfo;
import com.bralabex.vo.ResposePartVo;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.steamcrafted.loadtoast.LoadToast;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import visitor.qmh.com.visitor.R;

/**
 * 门票的计划
 */
public class TicketAddOne extends Activity {

	@Bind(R.id.pricelistvie)
	NoScrollListview pricelistvie;
	@Bind(R.id.leftback_lin)
	LinearLayout leftbackLin;
	@Bind(R.id.edit1)
	EditText edit1;
	@Bind(R.id.img)
	ImageView img;
	@Bind(R.id.img_re)
	RelativeLayout imgRe;
	@Bind(R.id.img_car)
	ImageView imgCar;
	@Bind(R.id.img_re_car)
	RelativeLayout imgReCar;

	@Bind(R.id.save)
	TextView save;
	@Bind(R.id.send)
	TextView send;
	@Bind(R.id.right)
	TextView right;
	@Bind(R.id.cancelmonth)
	TextView cancelmonth;
	@Bind(R.id.calendarCenter)
	TextView calendarCenter;
	@Bind(R.id.calendarLeft)
	TextView calendarLeft;
	@Bind(R.id.calendarRight)
	TextView calendarRight;
	@Bind(R.id.calendar)
	CalendarViewNewShowPrice calendar;
	@Bind(R.id.add_more)
	TextView addMore;
	@Bind(R.id.add_byday)
	TextView add_byday;
	@Bind(R.id.editscensport)
	EditText editscensport;
	@Bind(R.id.edittime)
	EditText edittime;
	@Bind(R.id.edit5)
	EditText edit5;
	@Bind(R.id.listview_des)
	NoScrollListview listview_des;
	@Bind(R.id.add_notice)
	TextView add_notice;
	@Bind(R.id.delete)
	TextView delete;
	@Bind(R.id.plansettext_re)
	RelativeLayout plansettext_re;
	@Bind(R.id.plansettext)
	TextView plansettext;
	@Bind(R.id.count_click)
	TextView count_click;
	@Bind(R.id.is_can_giveother)
	TextView is_can_giveother;

	/**
	 * Bitmaps waiting to be uploaded: key "1" is the cover shown in img and key "2" the logo shown
	 * in imgCar. Entries come from the image loader when a loaded ticket's pictures arrive, or
	 * from a picked image. savedate Base64-encodes an image only when its key is present, so a new
	 * ticket with no picked image sends no picture.
	 */
	Map<String, Bitmap> imagemap = new HashMap<String, Bitmap>();
	private Bitmap image = null;
	/**
	 * Target length in pixels for the longer side when a picked image is decoded smaller.
	 */
	private int mWidth = 960;
	PriceAdapter priceadapter;
	private List<PlanSpendInfo> list = new ArrayList<PlanSpendInfo>();
	private SimpleDateFormat format;
	/**
	 * Set while a save request is in flight so further save and delete taps are ignored; both
	 * callbacks of the save and delete requests set it back to false.
	 */
	boolean isclick = false;
	String uid = "";
	String planid = "";
	String type = "";
	String todaytime = "";
	int posion = 0;
	LoadToast lt;
	/**
	 * Number of months the calendar has been paged forward from the current month; the right arrow
	 * is hidden once this reaches 11, so at most twelve months are reachable.
	 */
	int currentmonth = 0;
	/**
	 * Distribution rules kept as a static list: cleared in onCreate, replaced by a loaded ticket's
	 * list, and read in onResume and savedate, where a non-empty list turns distribution on.
	 */
	public static List<TicketDistribution> ticketDistributions = new ArrayList<TicketDistribution>();
	DecsAdapter dessadapter;
	/**
	 * Instruction rows behind listview_des; add_notice appends a blank row, and rows whose name or
	 * content is null or empty are dropped both when a ticket is loaded and when it is saved.
	 */
	List<DecesVo> decesList = new ArrayList<DecesVo>();
	/**
	 * State of the is_can_giveother switch; savedate sends it as nontransferable 1 when true and 0
	 * when false.
	 */
	boolean iscansend = false;
	/**
	 * Spot id from the launching intent; when non-empty it becomes the only entry of
	 * belongToSpotsIDList on save.
	 */
	String sportid = "";
	/**
	 * Registered for com.task.updateprice in onCreate and unregistered in onDestroy; it reads the
	 * price extras from each broadcast.
	 */
	private BroadcastReceiver updateprice = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			String posion = intent.getStringExtra("posion");
			String name = intent.getStringExtra("name");
			String price1 = intent.getStringExtra("price1");
			String price2 = intent.getStringExtra("price2");
			if (action.equals("com.task.updateprice")) {

			}
		}
	};
	/**
	 * On a com.task.updatecalend broadcast, intmonth moves the calendar to a month that holds
	 * scheduled dates.
	 */
	private BroadcastReceiver updatecalend = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.task.updatecalend")) {
				intmonth();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be in place before ButterKnife.bind, which looks the bound views up in
		// it.
		setContentView(R.layout.scenicsport_activity_add_tickect);
		ButterKnife.bind(this);// 绑定到控制器
		lt = new LoadToast(this);
		lt.setTranslationY(200);
		lt.setTextColor(getResources().getColor(R.color.hometext)) // Optional
				.setBackgroundColor(getResources().getColor(R.color.white)) // Optional
				.setProgressColor(getResources().getColor(R.color.holo_green_light)); // Optional
		// The stored user id is later parsed with Long.parseLong and sent as the ticket's user id.
		uid = PrefInstance.getInstance(TicketAddOne.this).getString("userid", "");

		type = this.getIntent().getStringExtra("type");
		planid = this.getIntent().getStringExtra("planid");
		sportid = this.getIntent().getStringExtra("sportid");
		// A missing sportid becomes empty so the equals test in savedate has a string to check.
		if (sportid == null) {
			sportid = "";
		}
		// A planid extra marks an edit of an existing ticket, which also shows delete; without
		// one, planid becomes empty and the non-empty test below skips loading.
		if (planid != null) {
			this.delete.setVisibility(View.VISIBLE);
		} else {
			planid = "";
			// A new ticket starts from a blank one, not from the last ticket that was loaded.
			Config.ticketDetail = new TicketDetail();
		}
		// Both receivers stay registered until onDestroy, which unregisters exactly these two.
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.task.updateprice");
		registerReceiver(updateprice, mFilter);

		IntentFilter mFilter1 = new IntentFilter();
		mFilter1.addAction("com.task.updatecalend");
		registerReceiver(updatecalend, mFilter1);
		// The shared maps and list are cleared before initcalend draws the calendar and before any
		// load refills them, so dates from a previously opened ticket are neither shown nor saved
		// with this one.
		Config.planStockInfoMap.clear();
		ticketDistributions.clear();
		Config.seldate.clear();
		initcalend();

		if (planid != null && !planid.equals("")) {
			this.lt.show();
			// The load is asynchronous, and Retrofit delivers these callbacks on the main thread,
			// so they can update the views directly.
			ApiService.getHttpService().getTicketDetail(planid, new Callback<ResposeTicketDetailVo>() {

				@Override
				public void success(ResposeTicketDetailVo resposeTicketDetailVo, Response response) {
					if (resposeTicketDetailVo != null && resposeTicketDetailVo.getDatas() != null
							&& resposeTicketDetailVo.getDatas().getTicketDetail() != null) {
						Config.ticketDetail = resposeTicketDetailVo.getDatas().getTicketDetail();
						edit1.setText(Config.ticketDetail.getTicketType());

						editscensport.setText(Config.ticketDetail.getSellerName());
						edittime.setText(Config.ticketDetail.getValidTime() + "");
						edit5.setText(Config.ticketDetail.getDescription());
						// Loaded instruction rows replace decesList and get a new adapter only
						// when the ticket has at least one; blank rows are skipped.
						if (Config.ticketDetail.getTicketInstructionList() != null
								&& Config.ticketDetail.getTicketInstructionList().size() > 0) {
							decesList.clear();

							List<TicketInstruction> listdess = Config.ticketDetail.getTicketInstructionList();
							for (int i = 0; i < listdess.size(); i++) {
								if (listdess.get(i).getName() != null && !listdess.get(i).getName().equals("")
										&& listdess.get(i).getContent() != null
										&& !listdess.get(i).getContent().equals("")) {
									DecesVo vo = new DecesVo();
									vo.setName(listdess.get(i).getName());
									vo.setContent(listdess.get(i).getContent());
									decesList.add(vo);
								}
							}
							dessadapter = new DecsAdapter(TicketAddOne.this, decesList);
							listview_des.setAdapter(dessadapter);
						}

						// The picture URL is Config.imgUrl plus the stored path; when loading
						// completes, the bitmap is kept under key "1" so saving without picking a
						// new image resends it.
						ImageLoader.getInstance().displayImage(Config.imgUrl + Config.ticketDetail.getPicURL(), img,
								new ImageLoadingListener() {
									@Override
									public void onLoadingStarted(String imageUri, View view) {
									}

									@Override
									public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
									}

									@Override
									public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
										imagemap.put("1", loadedImage);
									}

									@Override
									public void onLoadingCancelled(String imageUri, View view) {
									}
								});
						// Same for the logo, kept under key "2".
						ImageLoader.getInstance().displayImage(Config.imgUrl + Config.ticketDetail.getLogoPicURL(),
								imgCar, new ImageLoadingListener() {

									@Override
									public void onLoadingStarted(String imageUri, View view) {
									}

									@Override
									public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
									}

									@Override
									public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
										imagemap.put("2", loadedImage);
									}

									@Override
									public void onLoadingCancelled(String imageUri, View view) {
									}
								});

						Config.seldate.clear();
						Config.planStockInfoMap.clear();
						// Each daily entry becomes a one-element SingleStockInfo list keyed by its
						// date, rewritten from eight-digit yyyyMMdd to yyyy-MM-dd by cutting
						// characters 0-4, 4-6 and 6-8; the same key also goes into seldate.
						// Entries whose date is null or not exactly eight characters go into
						// neither map.
						if (Config.ticketDetail.getTicketDailyStockInfoList() != null
								&& Config.ticketDetail.getTicketDailyStockInfoList().size() > 0) {
							for (int i = 0; i < Config.ticketDetail.getTicketDailyStockInfoList().size(); i++) {
								SingleStockInfo info = new SingleStockInfo();
								List<SingleStockInfo> list = new ArrayList<SingleStockInfo>();
								TicketDailyStockInfo info1 = Config.ticketDetail.getTicketDailyStockInfoList().get(i);
								info.setScheduleDate(info1.getScheduleDate());
								info.setAdultPrice(info1.getTicketPrice());
								info.setStockQuantity(info1.getStockQuantity());
								list.add(info);
								String time = info1.getScheduleDate();
								if (time != null && time.length() == 8) {
									String inttime = time.substring(0, 4) + "-" + time.substring(4, 6) + "-"
											+ time.substring(6, 8);
									Config.seldate.put(inttime, inttime);
									Config.planStockInfoMap.put(inttime, list);
								}

							}
							// Called only after both maps are filled, so the calendar opens on a
							// month that holds scheduled dates.
							intmonth();
						}

						if (Config.ticketDetail.getTicketDistributionList() != null
								&& Config.ticketDetail.getTicketDistributionList().size() > 0) {
							// The loaded list replaces the shared reference rather than filling
							// the cleared list.
							ticketDistributions = Config.ticketDetail.getTicketDistributionList();
							if (ticketDistributions.size() > 0) {
								plansettext.setText("已设置");
							} else {
								plansettext.setText("未设置");
							}
						}
						// Only the value 1 turns the switch on; null or any other value turns it
						// off and is stored back as 0.
						if (Config.ticketDetail.getNontransferable() != null
								&& Config.ticketDetail.getNontransferable() == 1) {
							iscansend = true;
							is_can_giveother.setBackgroundResource(R.drawable.btn_switch_on);
						} else {
							iscansend = false;
							is_can_giveother.setBackgroundResource(R.drawable.btn_switch_off);
							Config.ticketDetail.setNontransferable(0);
						}
						// Status 1 means published. The send button then reads "cancel
						// publishing", otherwise "publish now", and onClick picks the status to
						// send from this label.
						if (Config.ticketDetail.getTicketStatus() != null && Config.ticketDetail.getTicketStatus() == 1) {
							send.setText("取消发布");
						} else {
							send.setText("马上发布");
						}
						lt.success();
					}
				}

				@Override
				public void failure(RetrofitError error) {
					lt.error();
				}
			});
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * The first ACTION_DOWN of the back key finishes the activity and returns false so the event
	 * goes no further; repeats and the key-up fall through to the default handling.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			finish();
			return false;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	/**
	 * Handles every clickable control bound in TicketAddOne$$ViewBinder by switching on the view
	 * id.
	 */
	@OnClick({ R.id.leftback_lin, R.id.img_re, R.id.img_re_car, R.id.save, R.id.right, R.id.calendarLeft,
			R.id.calendarRight, R.id.delete, R.id.add_byday, R.id.cancelmonth, R.id.add_more, R.id.add_notice,
			R.id.send, R.id.is_can_giveother, R.id.plansettext_re, R.id.count_click })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.leftback_lin:
			finish();
			break;
		case R.id.delete:// 删除
			// Skipped while a save or delete is in flight, or when User.isFastDoubleClick reports
			// a rapid repeat.
			if (isclick || User.isFastDoubleClick()) {
				break;
			}
			// The confirmation dialog answers through onActivityResult with request code 5, where
			// RESULT_OK sends the delete.
			Intent intent = new Intent(this, NoticeDialogCommon.class);
			intent.putExtra("type", "7");
			this.startActivityForResult(intent, 5);
			break;
		case R.id.cancelmonth:// 作废月
			// Confirmed through request code 6, which removes the shown month's entries from
			// planStockInfoMap.
			Intent intentcmonth = new Intent(this, NoticeDialogCommon.class);
			intentcmonth.putExtra("type", "9");
			this.startActivityForResult(intentcmonth, 6);
			break;
		case R.id.send:
			// The label set after loading decides the status: "publish now" saves with status 1,
			// and any other label saves with status 0. The status goes out in the follow-up
			// request once the edit succeeds.
			if (send.getText().toString().equals("马上发布")) {
				savedate(1);
			} else {
				savedate(0);
			}
			break;
		// The title-bar right button and save both save with status 0.
		case R.id.right:
		case R.id.save:// 保存
			savedate(0);
			break;
		// Request codes 1 and 2 tell onActivityResult whether the picked image is the cover or the
		// logo.
		case R.id.img_re:
			Intent mIntent = new Intent(this, SelImgActivity.class);
			startActivityForResult(mIntent, 1);
			break;
		case R.id.img_re_car:
			Intent mIntent1 = new Intent(this, SelImgActivity.class);
			startActivityForResult(mIntent1, 2);
			break;
		case R.id.add_byday:// 选择日期
			// Both calendar screens receive the planid, which is empty for a new ticket, and the
			// type "ticket".
			Intent intentday = new Intent(this, CalendarPlanPriceOnedayNew.class);
			intentday.putExtra("planid", planid);
			intentday.putExtra("type", "ticket");
			startActivity(intentday);
			break;
		case R.id.add_more:// 选择日期
			Intent intentadd = new Intent(this, CalendarPlanPriceActivity.class);
			intentadd.putExtra("planid", planid);
			intentadd.putExtra("type", "ticket");
			startActivity(intentadd);
			break;
		case R.id.add_notice:// 添加票型说明
			// A blank row is appended and the adapter rebuilt so the list shows it.
			DecesVo splin = new DecesVo();
			splin.setName("");
			splin.setContent("");
			decesList.add(splin);
			dessadapter = new DecsAdapter(TicketAddOne.this, decesList);
			listview_des.setAdapter(dessadapter);
			break;
		case R.id.is_can_giveother:
			iscansend = !iscansend;
			if (iscansend) {
				is_can_giveother.setBackgroundResource(R.drawable.btn_switch_on);
			} else {
				is_can_giveother.setBackgroundResource(R.drawable.btn_switch_off);
			}
			break;
		case R.id.plansettext_re:// 添加出票规则
			Intent intent23 = new Intent(this, TicketPlanActivity.class);
			startActivity(intent23);
			break;
		case R.id.count_click:
			Toast.makeText(this, "待加", Toast.LENGTH_SHORT).show();
			break;
		case R.id.calendarLeft:// 左边切换
			// clickLeftMonth returns year-month with an unpadded month, which is padded to two
			// digits for months1, so a month part of 3 gives a months1 ending in -03-. When the
			// shown year and month equal today's, the left arrow is hidden so the calendar cannot
			// go before the current month.
			String leftYearAndmonth = calendar.clickLeftMonth();
			String[] xya = leftYearAndmonth.split("-");
			Config.months1 = xya[0] + "-" + (xya[1].length() == 1 ? "0" + xya[1] : xya[1]) + "-";
			calendarCenter.setText(xya[0] + "年" + xya[1] + "月");
			if (xya[0].equals((User.gettime().substring(0, 4))) && (xya[1].length() == 1 ? "0" + xya[1] : xya[1])
					.equals(todaytime.substring(5, 7))) {
				calendarLeft.setVisibility(View.GONE);
			}
			calendarRight.setVisibility(View.VISIBLE);
			currentmonth--;
			break;
		case R.id.calendarRight:// 右边切换
			String rightYearAndmonth = calendar.clickRightMonth();
			String[] xya1 = rightYearAndmonth.split("-");
			Config.months1 = xya1[0] + "-" + (xya1[1].length() == 1 ? "0" + xya1[1] : xya1[1]) + "-";
			calendarCenter.setText(xya1[0] + "年" + xya1[1] + "月");
			calendarLeft.setVisibility(View.VISIBLE);
			currentmonth++;
			// Hidden once the view is eleven months ahead of the starting month.
			if (currentmonth == 11) {
				calendarRight.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}

	TypedFile coverimg;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Image results are handled without checking resultCode; displayImg ignores a null intent
		// or one without a URI.
		switch (requestCode) {
		case 1:
			displayImg(data, img, "1");
			break;
		case 2:
			displayImg(data, imgCar, "2");
			break;
		case 4:
			if (resultCode != Activity.RESULT_OK) {
				return;
			} else {
				if (Config.city.getCountryNameCn() != null && Config.city.getCityNameCn() != null) {

				}
			}
			break;
		case 5:// 删除的结果
			if (resultCode == Activity.RESULT_OK) {
				// Deletes the ticket held in Config.ticketDetail, which is the one loaded in
				// onCreate when editing.
				ApiService.getHttpService().deleteTicketDetail(Config.ticketDetail, new Callback<ResposePartVo>() {

					@Override
					public void success(ResposePartVo resposePartVo, Response response) {
						if (resposePartVo != null && resposePartVo.getErrcode() == 0) {
							Toast.makeText(TicketAddOne.this, "删除成功！", Toast.LENGTH_SHORT).show();
							TicketAddOne.this.finish();
						} else {
							Toast.makeText(TicketAddOne.this, "操作失败请重试！", Toast.LENGTH_SHORT).show();
						}
						isclick = false;
					}

					@Override
					public void failure(RetrofitError error) {
						isclick = false;
						Toast.makeText(TicketAddOne.this, "操作失败请重试！", Toast.LENGTH_SHORT).show();
					}
				});
			}
			break;
		case 6:// 废弃整月
			if (resultCode == Activity.RESULT_OK) {
				// The keys tried run from day 00 to day 31 of the shown month, covering the
				// longest month; for a months1 ending in -03- and i = 5, the key ends in -03-05.
				for (int i = 0; i < 32; i++) {
					// 日期键为 yyyy-MM-dd，日需补足两位
					String day = Config.months1 + (i < 10 ? "0" + i : "" + i);
					if (Config.planStockInfoMap.containsKey(day)) {
						Config.planStockInfoMap.remove(day);
					}
				}
				// Once the map entries are gone, the calendar is told to clear the month as well.
				calendar.cancelmonth();
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-evaluated on every resume, so the label follows the shared list after another screen
		// returns here.
		if (ticketDistributions.size() > 0) {
			plansettext.setText("已设置");
		} else {
			plansettext.setText("未设置");
		}
	}

	/**
	 * 显示图片
	 */
	private void displayImg(Intent data, ImageView con, String type) {
		// A picked image arrives as a content URI; it is decoded at reduced size, shown in the
		// given view and stored in imagemap under the given key, replacing any earlier bitmap for
		// that key.
		if (data != null && data.getData() != null) {
			Uri mImgUri = data.getData();
			System.out.println("uri____:" + mImgUri);
			if (mImgUri != null) {
				try {
					// getThumbnail returns null when the image size cannot be read; a thrown
					// exception is printed and leaves the view and the map unchanged.
					image = getThumbnail(mImgUri, mWidth);
					con.setImageBitmap(image);
					imagemap.put(type, image);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				if (data.getExtras() != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						Bitmap camimage = (Bitmap) extras.getParcelable("data");
						image = getImgThumbnail(camimage, mWidth);
						image = camimage;
						con.setImageBitmap(image);
						imagemap.put(type, image);
					}
				}
			}
		}
	}

	/**
	 * Decodes in two passes over two streams, because the first pass consumes its stream: the
	 * first pass reads only the size, and the second decodes with a power-of-two sample size. The
	 * ratio is the integer quotient of the longer side by size. A 4000x3000 image with size 960
	 * gives 4000 / 960 = 4, sample size 4 and a 1000x750 bitmap, while 1500x1000 gives 1 and is
	 * decoded at full size.
	 */
	private Bitmap getThumbnail(Uri uri, int size) throws FileNotFoundException, IOException {
		Bitmap bitmap = null;
		InputStream input = getContentResolver().openInputStream(uri);
		BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
		onlyBoundsOptions.inJustDecodeBounds = true;
		onlyBoundsOptions.inDither = true;
		onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
		input.close();
		int originalWidth = onlyBoundsOptions.outWidth;
		int originalHeight = onlyBoundsOptions.outHeight;
		// A size of -1 means the stream could not be decoded as an image.
		if ((originalWidth == -1) || (originalHeight == -1))
			return null;
		double ratio = 1;
		if ((originalHeight > originalWidth ? originalHeight : originalWidth) > size) {
			ratio = (originalHeight > originalWidth ? originalHeight : originalWidth) / size;
		}
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inSampleSize = getPowerOfTwoForSampleRatio(ratio);
		bitmapOptions.inDither = true;
		bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		input = this.getContentResolver().openInputStream(uri);
		bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
		input.close();
		return bitmap;
	}

	/**
	 * 按长边与 size 的比例缩放图片
	 */
	private Bitmap getImgThumbnail(Bitmap bmp, int size) {
		Bitmap bitmap = null;
		if (bmp == null) {
			return null;
		}
		int originalWidth = bmp.getWidth();
		int originalHeight = bmp.getHeight();
		float ratio = 1;
		if ((originalHeight > originalWidth ? originalHeight : originalWidth) > size) {
			ratio = (originalHeight > originalWidth ? originalHeight : originalWidth) / size;
		}

		Matrix matrix = new Matrix();
		matrix.postScale(ratio, ratio);

		bitmap = Bitmap.createBitmap(bmp, 0, 0, originalWidth, originalHeight, matrix, true);

		return bitmap;
	}

	/**
	 * 取不大于 ratio 的最大 2 的幂作为采样率，最小为 1
	 */
	private int getPowerOfTwoForSampleRatio(double ratio) {
		// Worked values: ratio 6.0 floors to 6, whose highest one bit is 4; a ratio below 1 floors
		// to 0, which is mapped to 1.
		int k = Integer.highestOneBit((int) Math.floor(ratio));
		if (k == 0)
			return 1;
		else
			return k;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(updateprice);
		unregisterReceiver(updatecalend);
	}

	/**
	 * Sets up the calendar on today's month: the left arrow starts hidden and multi-select is on.
	 * todaytime holds the first 10 characters of User.gettime(), parsed as yyyy-MM-dd, and months1
	 * holds its first 8, the yyyy-MM- prefix that day keys are built on.
	 */
	private void initcalend() {
		format = new SimpleDateFormat("yyyy-MM-dd");
		calendarLeft.setVisibility(View.GONE);
		calendar.setSelectMore(true);
		todaytime = User.gettime().substring(0, 10);
		Config.months1 = todaytime.substring(0, 8);

		try {
			Date date = format.parse(todaytime);
			calendar.setCalendarData(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String str = calendar.getYearAndmonth();
		String[] ya = str.split("-");
		calendarCenter.setText(ya[0] + "年" + ya[1] + "月");
		// A tapped day opens the one-day price editor only when it lies in the shown month, judged
		// by its yyyy-MM- prefix against months1, and when User.getTime of the current time and
		// the end of that day is positive.
		calendar.setOnItemClickListener(new CalendarViewNewShowPrice.OnItemClickListener() {

			public void OnItemClick(Map<String, String> seldate, Date downDate) {
				if (Config.months1.equals(format.format(downDate).substring(0, 8))
						&& User.getTime(User.gettime(), format.format(downDate) + " 24:00") > 0) {
					Intent intent = new Intent(TicketAddOne.this, CalendarPlanPriceOnedayActivity.class);
					intent.putExtra("time", format.format(downDate));
					intent.putExtra("planid", planid);
					intent.putExtra("type", "ticket");
					startActivity(intent);

				}

			}
		});
	}

	/**
	 * Walks seldate and keeps the last key the iteration yields, then moves the calendar to that
	 * date's month; an empty map leaves the calendar where it is.
	 */
	private void intmonth() {
		String montstring = "";
		Set<Map.Entry<String, String>> set = Config.seldate.entrySet();
		Iterator<Map.Entry<String, String>> iter = set.iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			String posion = entry.getKey();
			String value = entry.getValue();
			montstring = posion;
		}
		if (!montstring.equals("")) {
			calendar.intMoth(montstring);
		}
	}

	/**
	 * Checks run in order and only the first failure is reported: at least one priced date, then a
	 * filled-in type, validity and seller, then at least one instruction row. Only after these
	 * pass does the double-click guard run and the request start.
	 */
	private void savedate(final int statues) {
		if (Config.planStockInfoMap.size() == 0) {
			Toast.makeText(this, "请输入报价！", Toast.LENGTH_SHORT).show();
		} else if (edit1.getText().toString().equals("")) {
			Toast.makeText(this, "请输入类型！", Toast.LENGTH_SHORT).show();
		} else if (edittime.getText().toString().equals("")) {
			Toast.makeText(this, "请输入有效期！", Toast.LENGTH_SHORT).show();
		} else if (editscensport.getText().toString().equals("")) {
			Toast.makeText(this, "请输入出票方！", Toast.LENGTH_SHORT).show();
		} else if (decesList.size() == 0) {
			Toast.makeText(this, "请输入票型说明！", Toast.LENGTH_SHORT).show();
		} else {
			if (isclick || User.isFastDoubleClick()) {
				return;
			}
			isclick = true;
			lt.show();
			Config.ticketDetail.setTicketType(edit1.getText().toString());
			Config.ticketDetail.setSellerName(editscensport.getText().toString());
			// The validity text is read as a whole number with Integer.parseInt.
			Config.ticketDetail.setValidTime(Integer.parseInt(edittime.getText().toString()));
			Config.ticketDetail.setDescription(edit5.getText().toString());
			Config.ticketDetail.setTicketStatus(1);
			List<TicketInstruction> listdes = new ArrayList<TicketInstruction>();
			for (int i = 0; i < decesList.size(); i++) {
				if (decesList.get(i).getName() != null && !decesList.get(i).getName().equals("")
						&& decesList.get(i).getContent() != null && !decesList.get(i).getContent().equals("")) {
					TicketInstruction vo = new TicketInstruction();
					vo.setName(decesList.get(i).getName());
					vo.setContent(decesList.get(i).getContent());
					listdes.add(vo);
				}
			}
			// A ticket id is set only when editing; for a new ticket, the id field of
			// Config.ticketDetail is left as it is.
			if (planid != null && !planid.equals("")) {
				Config.ticketDetail.setTicketID(Long.parseLong(planid));
			}
			List<Long> belongToSpotsIDList = new ArrayList<Long>();
			if (!sportid.equals("")) {
				belongToSpotsIDList.add(Long.parseLong(sportid));
			}
			Config.ticketDetail.setBelongToSpotsIDList(belongToSpotsIDList);
			Config.ticketDetail.setUserID(Long.parseLong(uid));
			Config.ticketDetail.setTicketInstructionList(listdes);
			if (imagemap.containsKey("1")) {
				Config.ticketDetail.setPicURLBase64(User.bitmapToBase64(imagemap.get("1")));
			}
			if (imagemap.containsKey("2")) {
				Config.ticketDetail.setLogoPicURLBase64(User.bitmapToBase64(imagemap.get("2")));
			}
			// Turns planStockInfoMap back into the request list, the reverse of the load in
			// onCreate: the key's dashes are removed to give yyyyMMdd, only the first
			// SingleStockInfo of each date supplies price and stock, and dates with a null or
			// empty list are skipped.
			List<TicketDailyStockInfo> ticketDailyStockInfoList = new ArrayList<TicketDailyStockInfo>();
			Set<Map.Entry<String, List<SingleStockInfo>>> set = Config.planStockInfoMap.entrySet();
			Iterator<Map.Entry<String, List<SingleStockInfo>>> iter = set.iterator();
			while (iter.hasNext()) {
				Map.Entry<String, List<SingleStockInfo>> entry = iter.next();
				String posion = entry.getKey();
				List<SingleStockInfo> value = Config.planStockInfoMap.get(posion);
				if (value != null && value.size() > 0) {
					TicketDailyStockInfo info = new TicketDailyStockInfo();
					info.setScheduleDate(posion.replace("-", ""));
					info.setTicketPrice(value.get(0).getAdultPrice());
					info.setStockQuantity(value.get(0).getStockQuantity());
					ticketDailyStockInfoList.add(info);
				}
			}
			Config.ticketDetail.setTicketDailyStockInfoList(ticketDailyStockInfoList);
			if (ticketDistributions.size() > 0) {
				Config.ticketDetail.setIfDistribution(1);
				Config.ticketDetail.setTicketDistributionList(ticketDistributions);
			} else {
				Config.ticketDetail.setIfDistribution(0);
			}
			Config.ticketDetail.setNontransferable(!iscansend ? 0 : 1);
			RequestTicketDetail vo = new RequestTicketDetail();
			vo.setTicketDetail(Config.ticketDetail);
			// The edit request comes first; when its errcode is 0, a second request sets the
			// chosen status on the returned ticket id, and the activity finishes without waiting
			// for that second answer.
			ApiService.getHttpService().editTicketDetail(vo, new Callback<ResultTicketEditVo>() {

				@Override
				public void success(ResultTicketEditVo resposePartVo, Response response) {
					isclick = false;
					if (resposePartVo.getErrcode() == 0) {
						lt.success();
						Toast.makeText(TicketAddOne.this, "成功！", Toast.LENGTH_SHORT).show();
						TicketStatues vo = new TicketStatues();
						vo.setTicketID(resposePartVo.getDatas().getTicketID());
						vo.setStatus(statues);
						ApiService.getHttpService().updateTicketStatus(vo, new Callback<ResposePartVo>() {

							@Override
							public void success(ResposePartVo resposePartVo, Response response) {

							}

							@Override
							public void failure(RetrofitError error) {

							}
						});
						TicketAddOne.this.finish();
					} else {
						// A non-zero errcode leaves the activity open with the form intact, so the
						// user can try again.
						lt.error();
						Toast.makeText(TicketAddOne.this, "失败请重试！", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void failure(RetrofitError error) {
					isclick = false;
					lt.error();
					Toast.makeText(TicketAddOne.this, "失败请重试！", Toast.LENGTH_SHORT).show();
				}
			});

		}
	}

}
