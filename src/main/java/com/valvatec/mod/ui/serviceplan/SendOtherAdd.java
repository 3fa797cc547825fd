/*
 * Collects the details of a spot (name, location, price, address, postcode, phone, description,
 * labels, linked plans, cover and gallery pictures) and submits them in one multipart addSpots
 * request. With isedit set to "edit", it first loads the existing spot and fills the form from it;
 * otherwise only the label list is fetched. Pictures flow through shared static state: paths
 * queued in Bimp.drr are decoded on a background thread into Bimp.bmp, which the grid shows and
 * the submit step writes to temporary files. Pickers are started for results that onActivityResult
 * sorts by request code, except the city, which onResume reads back from Config.city.
 */
package com.valvatec.mod.ui.serviceplan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatec.mod.adapter.ImageAdapter;
import com.valvatec.mod.adapter.TagsShowBeanAdapter;
import com.valvatec.mod.ui.base.WebViewbottom;
import com.valvatec.mod.ui.bottomdialog.SelImgActivity;
import com.valvatec.mod.vo.FacilitiesBean;
import com.valvatec.mod.vo.ImageVo;
import com.valvatec.mod.vo.ResposePoiDetailVo;
import com.valvatec.mod.vo.ResposeTagsListVo;
import com.valvatec.mod.vo.ServiceActivityPrice;
import com.valvatec.mod.vo.ShowBean;
import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.photosel.Bimp;
import com.bralabex.photosel.FileUtils;
import com.bralabex.util.NoScrollGridView;
import com.bralabex.photosel.PhotoActivityAndSelCover;
import com.bralabex.photosel.PhotoAlbumActivity;
import com.bralabex.ui.dialog.SelSex;
import com.bralabex.ui.selcountry.SelCountryActivity;
import com.bralabex.util.FileUtil;
import com.bralabex.util.PrefInstance;
import com.bralabex.util.User;
import com.bralabex.vo.ResposePartVo;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.steamcrafted.loadtoast.LoadToast;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import visitor.qmh.com.visitor.R;

public class SendOtherAdd extends Activity{
	@Bind(R.id.leftback_lin)
	LinearLayout leftbackLin;
	@Bind(R.id.title_text)
	TextView titleText;
	@Bind(R.id.right_add)
	LinearLayout rightAdd;
	@Bind(R.id.edit1)
	EditText edit1;
	@Bind(R.id.car_text)
	TextView carText;
	@Bind(R.id.tag_text)
	TextView tagText;

	@Bind(R.id.edit2)
	EditText edit2;

	@Bind(R.id.edit3)
	EditText edit3;
	@Bind(R.id.edit4)
	EditText edit4;

	@Bind(R.id.edit5)
	EditText edit5;

	@Bind(R.id.text1)
	TextView text1;
	@Bind(R.id.re_1)
	RelativeLayout re1;

	@Bind(com.cjj.R.id.text2)
	TextView text2;
	@Bind(R.id.re_2)
	RelativeLayout re2;

	@Bind(R.id.text3)
	TextView text3;
	@Bind(R.id.re_3)
	RelativeLayout re3;

	@Bind(R.id.text4)
	TextView text4;
	@Bind(R.id.re_4)
	RelativeLayout re4;

	@Bind(R.id.car_re)
	RelativeLayout carRe;
	@Bind(R.id.tag_re)
	RelativeLayout tagRe;
	@Bind(R.id.edit6)
	EditText edit6;
	@Bind(R.id.edit8)
	EditText edit8;
	@Bind(R.id.servicetype_text)
	TextView servicetypeText;
	@Bind(R.id.servicetype_re)
	RelativeLayout servicetypeRe;

	@Bind(R.id.gv_tag)
	NoScrollGridView gvTag;
	@Bind(R.id.peoplenum_text)
	TextView peoplenumText;
	@Bind(R.id.peoplenum_re)
	RelativeLayout peoplenumRe;
	@Bind(R.id.roomnum_text)
	TextView roomnumText;
	@Bind(R.id.roomnum_re)
	RelativeLayout roomnumRe;
	@Bind(R.id.bednum_text)
	TextView bednumText;
	@Bind(R.id.bednum_re)
	RelativeLayout bednumRe;
	@Bind(R.id.toiletnum_text)
	TextView toiletnumText;
	@Bind(R.id.toiletnum_re)
	RelativeLayout toiletnumRe;
	@Bind(R.id.intime_text)
	TextView intimeText;
	@Bind(R.id.intime_re)
	RelativeLayout intimeRe;
	@Bind(R.id.outtime_text)
	TextView outtimeText;
	@Bind(R.id.outtime_re)
	RelativeLayout outtimeRe;
	@Bind(R.id.img)
	ImageView img;
	@Bind(R.id.img_re)
	RelativeLayout imgRe;
	@Bind(R.id.edit_image)
	NoScrollGridView edit_image;
	@Bind(R.id.plan_re)
	RelativeLayout plan_re;
	@Bind(R.id.plan_text)
	TextView plan_text;
	/**
	 * Created only when the label list arrives. The grid has no items before then, so the click
	 * handler that uses it cannot run earlier.
	 */
	private TagsShowBeanAdapter tagadapter;
	/**
	 * Server label list, indexed by grid position in the click handler; replaced when the list
	 * loads.
	 */
	private List<ShowBean> tags = new ArrayList<ShowBean>();
	/**
	 * Selected labels as item1 to item2. The map is passed to TagsShowBeanAdapter, changed in
	 * place on each tap and sent as classifyLabels on submit; map keys keep a label from being
	 * selected twice.
	 */
	private Map<String, String> mapsel = new HashMap<String, String>();
	/**
	 * Last selection returned by each of the four picker rows. It is sent back to that picker when
	 * the row is reopened, and stays "0" until a picker returns one.
	 */
	String posionsel = "0",posionsel1 = "0",posionsel2 = "0",posionsel3 = "0";
	private String type = "";
	private String title= "";
	private String serviceid = "";
	/**
	 * Set while a submit request is in flight and cleared in both callbacks, so another tap on
	 * right_add cannot start a second upload.
	 */
	boolean isclick = false;
	private List<FacilitiesBean> facilities = new ArrayList<FacilitiesBean>();

	private List<String> serviceLabels = new ArrayList<String>();
	private ServiceActivityPrice serviceActivityPrice = new ServiceActivityPrice();
	private Map<String, String> param = new HashMap<String, String>();
	LoadToast lt;
	/**
	 * Holds the cover bitmap under key "1", taken from the existing spot in edit mode or from a
	 * newly picked picture. Submit uploads a cover only when this key is present.
	 */
	Map<String, Bitmap> imagemap = new HashMap<String, Bitmap>();
	/**
	 * Temp file for the cover. It stays null when no cover was ever saved, and addSpots then
	 * receives null in its place.
	 */
	TypedFile coverimg;
	private Bitmap image = null;
	/**
	 * Longest side in pixels that getThumbnail aims for when downsampling the picked cover.
	 */
	private int mWidth = 960;
	String uid="";
	/**
	 * "edit" makes onCreate load the spot given by planid; any other value, or none, starts an
	 * empty form.
	 */
	String isedit = "";
	ImageAdapter imageAdapter;
	List<ImageVo> mList = new ArrayList<>();
	/**
	 * Comma-separated plan ids such as "7,9", empty when there are none. It is filled from the
	 * existing spot or from the plan picker.
	 */
	String planresult = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_activity_add_other);
		ButterKnife.bind(this);
		type = getIntent().getStringExtra("type");
		title = getIntent().getStringExtra("title");
		titleText.setText(title);
		// Extras are copied only when present, so serviceid and isedit keep their "" defaults,
		// which the later equals() calls rely on to avoid calling them on null.
		if(getIntent().getStringExtra("planid") != null) {
			serviceid = getIntent().getStringExtra("planid");
		}
		if(getIntent().getStringExtra("isedit") != null) {
			isedit = getIntent().getStringExtra("isedit");
		}
		lt = new LoadToast(this);
		lt.setTranslationY(200);
		lt.setTextColor(getResources().getColor(R.color.hometext))
				.setBackgroundColor(getResources().getColor(R.color.white))
				.setProgressColor(getResources().getColor(R.color.holo_green_light));
		// User id from preferences, "" when none is stored.
		uid = PrefInstance.getInstance(this). getString("userid","");
		// Shared static state is reset on every start of this screen, so nothing left by an
		// earlier screen is carried into this form.
		Config.delids = "";
		// Edit mode fills the form only when the detail request returns, so text typed before then
		// can be overwritten.
		if(!isedit.equals("") && isedit.equals("edit")){
			ApiService.getHttpService().getSpotsDetailForVisitorPOI(serviceid, uid, new Callback<ResposePoiDetailVo>() {
				@Override
				public void success(ResposePoiDetailVo serviceDetailResponseVo, Response response) {
					if(serviceDetailResponseVo.getDatas() != null) {
						if(serviceDetailResponseVo.getDatas().getPicURLs() != null){
							// Existing picture URLs get ids "0", "1", … by position and are shown
							// through ImageAdapter in edit_image.
							for(int i =0;i<serviceDetailResponseVo.getDatas().getPicURLs().size();i++){
								ImageVo imageVo = new ImageVo();
								imageVo.setImgid(i+"");
								imageVo.setImgurl(serviceDetailResponseVo.getDatas().getPicURLs().get(i));
								mList.add(imageVo);
							}
							imageAdapter = new ImageAdapter(SendOtherAdd.this,mList);
							edit_image.setAdapter(imageAdapter);
						}
						// Joins the plan ids with commas: ids 7 then 9 give "7" after the first
						// pass and "7,9" after the second, and plan_text shows the count, 2.
						if(serviceDetailResponseVo.getDatas().getPlanList() != null && serviceDetailResponseVo.getDatas().getPlanList().size() > 0 ){
							Config.planList = serviceDetailResponseVo.getDatas().getPlanList();
							plan_text.setText(""+Config.planList.size());
							for(int i =0 ;i<Config.planList.size();i++){
								planresult = planresult.equals("")? "" +Config.planList.get(i).getPlanID():planresult + ","+Config.planList.get(i).getPlanID();
							}
						}else{
							plan_text.setText("0");
						}
						if(serviceDetailResponseVo.getDatas().getPicURL() != null){
							// The cover loads asynchronously and is stored in imagemap only on
							// completion, so a submit made before the load finishes sends no
							// cover.
							ImageLoader.getInstance().displayImage(Config.imgUrl+serviceDetailResponseVo.getDatas().getPicURL(), img, new ImageLoadingListener() {
								@Override
								public void onLoadingStarted(String s, View view) {

								}

								@Override
								public void onLoadingFailed(String s, View view, FailReason failReason) {

								}

								@Override
								public void onLoadingComplete(String s, View view, Bitmap bitmap) {
									imagemap.put("1", bitmap);
								}

								@Override
								public void onLoadingCancelled(String s, View view) {

								}
							});

						}
						// Location is copied into the shared Config.city, which onResume and
						// submit both read, and only when both names are present.
						if(serviceDetailResponseVo.getDatas().getCountryName() != null && serviceDetailResponseVo.getDatas().getCityName() != null){
							Config.city.setCityID(serviceDetailResponseVo.getDatas().getCityID());
							Config.city.setCityNameCn(serviceDetailResponseVo.getDatas().getCityName());
							Config.city.setCountryID(serviceDetailResponseVo.getDatas().getCountryID());
							Config.city.setCountryNameCn(serviceDetailResponseVo.getDatas().getCountryName());
							tagText.setText(Config.city.getCountryNameCn() + "|" + Config.city.getCityNameCn());
						}
						edit1.setText(serviceDetailResponseVo.getDatas().getNameCh());
						peoplenumText.setText(""+serviceDetailResponseVo.getDatas().getRank());
						edit3.setText(serviceDetailResponseVo.getDatas().getAddress());
						edit4.setText(serviceDetailResponseVo.getDatas().getZipCode());
						edit5.setText(serviceDetailResponseVo.getDatas().getDescription());
						edit6.setText(serviceDetailResponseVo.getDatas().getTel());
						edit8.setText(""+serviceDetailResponseVo.getDatas().getPrice());
						// Existing labels go into mapsel before the label list is requested, so
						// the adapter built in the nested callback receives them already selected.
						if(serviceDetailResponseVo.getDatas().getClassifyLabelsList()!=null){
							for(int i =0;i<serviceDetailResponseVo.getDatas().getClassifyLabelsList().size();i++){
								mapsel.put(serviceDetailResponseVo.getDatas().getClassifyLabelsList().get(i).getItem1(),serviceDetailResponseVo.getDatas().getClassifyLabelsList().get(i).getItem2());
							}
						}
						// Label category "4" is the same value that submit sends as spotsTypeID.
						ApiService.getHttpService().getClassifyLabels("4",new Callback<ResposeTagsListVo>() {
							@Override
							public void success(ResposeTagsListVo resposeTagsListVo, Response response) {
								// A null or incomplete response, or a failure, leaves the label
								// grid without an adapter.
								if (resposeTagsListVo != null) {
									if (resposeTagsListVo.getDatas() != null && resposeTagsListVo.getDatas().getClassifyList() != null) {
										tags = resposeTagsListVo.getDatas().getClassifyList();
										tagadapter = new TagsShowBeanAdapter(SendOtherAdd.this, tags, mapsel);
										gvTag.setAdapter(tagadapter);
									}
								}


							}

							@Override
							public void failure(RetrofitError error) {

							}
						});
					}
				}

				@Override
				public void failure(RetrofitError error) {

				}
			});
		}else{
			// A new form starts with no plans and no selected labels.
			plan_text.setText("0");
			ApiService.getHttpService().getClassifyLabels("4", new Callback<ResposeTagsListVo>() {
				@Override
				public void success(ResposeTagsListVo resposeTagsListVo, Response response) {
					if (resposeTagsListVo != null) {
						if (resposeTagsListVo.getDatas() != null && resposeTagsListVo.getDatas().getClassifyList() != null) {
							tags = resposeTagsListVo.getDatas().getClassifyList();
							tagadapter = new TagsShowBeanAdapter(SendOtherAdd.this, tags, mapsel);
							gvTag.setAdapter(tagadapter);
						}
					}
				}

				@Override
				public void failure(RetrofitError error) {

				}
			});
		}
		// Picture state is static and outlives earlier screens, so it is cleared before the grid
		// adapter first loads. Resetting Bimp.max to 0 makes loading() start from the first queued
		// path.
		Config.bmp.clear();
		Bimp.bmp.clear();
		Bimp.drr.clear();
		Bimp.max = 0;
		gvTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping toggles a label: a present key is removed and an absent one is added
				// with its item2. Keys come from item1, so two labels sharing an item1 toggle
				// together.
				if (mapsel.containsKey(tags.get(position).getItem1())) {
					mapsel.remove(tags.get(position).getItem1());
				} else {
					mapsel.put(tags.get(position).getItem1(), tags.get(position).getItem2());
				}
				tagadapter.notifyDataSetChanged();
			}
		});

		noScrollgridview = (NoScrollGridView) findViewById(R.id.gv_image);
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new GridAdapter(this);
		adapter.update();
		noScrollgridview.setAdapter(adapter);
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The adapter has one more cell than Bimp.bmp, so the position equal to that size
				// is the add tile and opens the picker popup. Any other position opens the preview
				// for that index.
				if (position == Bimp.bmp.size()) {
					new PopupWindows(SendOtherAdd.this, noScrollgridview);
				} else {
					Intent intent = new Intent(SendOtherAdd.this,
							PhotoActivityAndSelCover.class);
					intent.putExtra("ID", position);
					startActivity(intent);
				}
			}
		});
	}
	@Override
	protected void onRestart() {
		// Returning from the album or preview restarts this activity. update() then runs the
		// loader, which decodes any paths added to Bimp.drr meanwhile and refreshes the grid.
		adapter.update();
		super.onRestart();
	}
	@OnClick({R.id.leftback_lin,R.id.right_add,R.id.re_1,R.id.re_2,R.id.re_3,R.id.re_4,R.id.car_re,R.id.tag_re
	,R.id.servicetype_re,R.id.img_re,R.id.peoplenum_re,R.id.roomnum_re,R.id.bednum_re,R.id.toiletnum_re,R.id.intime_re,R.id.plan_re,R.id.outtime_re})

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.leftback_lin:
				finish();
				break;
			case R.id.right_add:
				// Checks run in this order and stop at the first empty field, each with its own
				// toast. The location check reads tagText, which stays empty until a city has been
				// set.
				if(edit1.getText().toString().equals("")){
					Toast.makeText(this,"\u8bf7\u8f93\u5165\u540d\u79f0",Toast.LENGTH_SHORT).show();
				}else if(tagText.getText().toString().equals("")){
					Toast.makeText(this,"\u8bf7\u9009\u62e9\u6240\u5728\u5730",Toast.LENGTH_SHORT).show();
				}else if(edit8.getText().toString().equals("")) {
					Toast.makeText(this,"\u8bf7\u8f93\u5165\u4ef7\u683c",Toast.LENGTH_SHORT).show();
				}else if(edit3.getText().toString().equals("")) {
					Toast.makeText(this,"\u8bf7\u8f93\u5165\u5730\u5740",Toast.LENGTH_SHORT).show();
				}else if(edit4.getText().toString().equals("")) {
					Toast.makeText(this,"\u8bf7\u8f93\u5165\u90ae\u7f16",Toast.LENGTH_SHORT).show();
				}else if(edit6.getText().toString().equals("")) {
					Toast.makeText(this,"\u8bf7\u8f93\u5165\u7535\u8bdd",Toast.LENGTH_SHORT).show();
				}
				else if(Config.bmp.size() == 0 && Bimp.drr.size()==0) {
					Toast.makeText(this,"\u8bf7\u9009\u62e9\u56fe\u7247",Toast.LENGTH_SHORT).show();
				}else if(Bimp.bmp.size() < Bimp.drr.size()) {
					Toast.makeText(this,"\u56fe\u7247\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u5019",Toast.LENGTH_SHORT).show();
				}else{
					// Both guards must pass, and isclick is reset only by the request callbacks.
					if (!isclick && !User.isFastDoubleClick()) {
						isclick = true;
						lt.show();
						String uid = PrefInstance.getInstance(this).getString("userid", "");
						// Filled anew on each try, so labels and plans taken off after a failed one are
						// not sent again.
						param.clear();
						param.put("userID", uid);
						param.put("nameCh", edit1.getText().toString());
						param.put("spotsTypeID", "4");

						// Labels are sent as indexed form fields. Two selections give
						// classifyLabels[0] and classifyLabels[1] plus the matching
						// classifyLabelsList[t].item1 and item2, in HashMap iteration order rather
						// than tap order.
						int t = 0;
						Iterator iter = mapsel.entrySet().iterator();
						while (iter.hasNext()) {
							Map.Entry entry = (Map.Entry) iter.next();
							String posion = (String) entry.getKey();
							String value = (String) entry.getValue();
							param.put("classifyLabels[" + t + "]", posion);
							param.put("classifyLabelsList[" + t + "].item1", posion);
							param.put("classifyLabelsList[" + t + "].item2", value);
							t++;
						}
						// Each plan id becomes planIDList[i]: "7,9" gives planIDList[0]=7 and
						// planIDList[1]=9. An empty planresult still yields planIDList[0] with an
						// empty value.
						String[] s = planresult.split(",");
						for(int i =0 ;i<s.length;i++) {
							param.put("planIDList[" + i + "]", s[i]);
						}
						param.put("rank", peoplenumText.getText().toString());
						param.put("price", edit8.getText().toString());
						// Concatenating with "" turns each value into a string; a null value
						// becomes the text "null".
						param.put("countryID",""+ Config.city.getCountryID());
						param.put("countryName", ""+Config.city.getCountryNameCn());
						param.put("cityID", ""+Config.city.getCityID());
						param.put("cityName",""+ Config.city.getCityNameCn());
						param.put("address", edit3.getText().toString());
						param.put("zipCode", edit4.getText().toString());
						param.put("tel", edit6.getText().toString());

						// Empty for a new spot; in edit mode it is the id of the spot being
						// replaced.
						param.put("serviceId", serviceid);
						param.put("description", edit5.getText().toString());
						Map<String, TypedFile> files = new HashMap<String, TypedFile>();
						// Each decoded grid bitmap is written to a new temp file and keyed by its
						// grid index. A bitmap that fails to save is skipped, and its key stays
						// absent.
						for (int i = 0; i < Bimp.bmp.size(); i++) {
							String headImage = FileUtil.getFileName();
							String tempFilePath = null;
							if (FileUtil.saveImgFile(Bimp.bmp.get(i), headImage)) {
								tempFilePath = headImage;
								TypedFile imgFile = new TypedFile("application/octet-stream", new File(tempFilePath));
								files.put(i + "", imgFile);
							}
						}
						// Bitmaps from Config.bmp are keyed after the grid ones by the current map
						// size: with grid images under "0" and "1", the first entry here gets "2".
						Iterator iterimg = Config.bmp.entrySet().iterator();
						while (iterimg.hasNext()) {
							Map.Entry entry = (Map.Entry) iterimg.next();
							String key = (String) entry.getKey();
							Bitmap value = (Bitmap) entry.getValue();

							String headImage = FileUtil.getFileName();
							String tempFilePath = null;
							if (FileUtil.saveImgFile(value, headImage)) {
								tempFilePath = headImage;
								TypedFile imgFile = new TypedFile("application/octet-stream", new File(tempFilePath));
								files.put(files.size() + "", imgFile);
							}
						}
						// The cover is written to a temp file only when imagemap holds one.
						// Otherwise coverimg keeps its earlier value, which is null unless an
						// earlier attempt set it.
						if (imagemap.containsKey("1")) {
							String headImage = FileUtil.getFileName();
							String tempFilePath = null;
							if (FileUtil.saveImgFile(imagemap.get("1"), headImage)) {
								tempFilePath = headImage;
								TypedFile imgFile = new TypedFile("application/octet-stream", new File(tempFilePath));
								coverimg = imgFile;
							}
						}
						// Only keys "0" through "8" are passed, so at most nine pictures are
						// uploaded. Absent keys are sent as null.
						ApiService.getHttpService().addSpots(coverimg, files.get("0"),files.get("1"),files.get("2"),files.get("3"),files.get("4"),files.get("5"),
								files.get("6"),files.get("7"),files.get("8"), param, new Callback<ResposePoiDetailVo>() {
									@Override
									public void success(ResposePoiDetailVo resposePartVo, Response response) {
										// Cleared before the status check so that a rejected save
										// still allows another tap.
										isclick = false;
										// Status 0 counts as success. Any other status, or a null
										// body, shows a retry toast and the error animation.
										if(resposePartVo != null && resposePartVo.getStatus() ==0){
											lt.success();
											// Only edit mode has a service id; the existing spot is deleted by that
											// id once its replacement is saved.
											if (!serviceid.equals("")) {
												ApiService.getHttpService().deleteSpots(serviceid, new Callback<ResposePartVo>() {
													@Override
													public void success(ResposePartVo resposePartVo, Response response) {
														if (resposePartVo != null) {
															if (resposePartVo.getStatus() == 0) {

															}
														}
													}

													@Override
													public void failure(RetrofitError error) {

													}
												});
											}
											// Returns the new spot id to the caller under "planid"
											// when the response carries data; finish() runs either
											// way.
											if(resposePartVo.getDatas()!=null){
												setResult(RESULT_OK, new Intent().putExtra("planid", "" + resposePartVo.getDatas().getSpotsID()));
											}
											finish();
										}else{
											Toast.makeText(SendOtherAdd.this,"\u5931\u8d25\u8bf7\u91cd\u8bd5\uff01",Toast.LENGTH_SHORT).show();
											lt.error();
										}
									}

									@Override
									public void failure(RetrofitError error) {
										// On a network or conversion failure the loader shows its
										// error state and the form stays open for another try.
										isclick = false;
										lt.error();
									}
								});
					}
				}
				break;
			// Request codes are 13 for the cover, 6 for the car, 2 to 5 for the four rows, 7 to 12
			// for the count and time pickers and 14 for plans. Each code must match its case in
			// onActivityResult.
			case R.id.img_re:
				Intent mIntent = new Intent(this,SelImgActivity.class);
				startActivityForResult(mIntent, 13);
				break;
			case R.id.car_re:
				Intent intentcar = new Intent(this,SelCar.class);
				intentcar.putExtra("type","sigle");
				startActivityForResult(intentcar,6);
			break;
			// The country picker is started without a result. onResume reads Config.city on return
			// and shows it in tagText.
			case R.id.tag_re:
				Intent intent1=new Intent(this,SelCountryActivity.class);
				intent1.putExtra("type","1");
				startActivity(intent1);
				break;
			// Each row passes its last selection and its current text, so the picker can open on
			// them.
			case R.id.re_1:
				Intent intentp=new Intent(this,PolicyActivity.class);
				intentp.putExtra("posionsel",posionsel);
				intentp.putExtra("content",text1.getText().toString());
				startActivityForResult(intentp, 2);
				break;
			case R.id.re_2:
				// re_2, re_3 and re_4 all open CostActivity and differ only in type "1", "2" or
				// "3" and in their request codes.
				Intent intentc=new Intent(this,CostActivity.class);
				intentc.putExtra("type","1");
				intentc.putExtra("posionsel",posionsel1);
				intentc.putExtra("content",text2.getText().toString());
				startActivityForResult(intentc,3);
				break;
			case R.id.re_3:
				Intent intentcn=new Intent(this,CostActivity.class);
				intentcn.putExtra("posionsel",posionsel2);
				intentcn.putExtra("content",text3.getText().toString());
				intentcn.putExtra("type","2");
				startActivityForResult(intentcn, 4);
				break;
			case R.id.re_4:
				Intent intenta=new Intent(this,CostActivity.class);
				intenta.putExtra("posionsel",posionsel3);
				intenta.putExtra("content",text4.getText().toString());
				intenta.putExtra("type","3");
				startActivityForResult(intenta, 5);
				break;
			// SelSex serves several pickers: type "6" for the people count, "3" for rooms, beds
			// and toilets, and "4" for the in and out times. hintdata carries the current value.
			case R.id.peoplenum_re:
				Intent intent1people=new Intent(this,SelSex.class);
				intent1people.putExtra("type","6");
				intent1people.putExtra("hintdata", peoplenumText.getText().toString());
				startActivityForResult(intent1people,7);
				break;
			case R.id.roomnum_re:
				Intent intent2=new Intent(this,SelSex.class);
				intent2.putExtra("type","3");
				intent2.putExtra("hintdata",roomnumText.getText().toString());
				startActivityForResult(intent2,8);
				break;
				case R.id.bednum_re:
				Intent intent3=new Intent(this,SelSex.class);
				intent3.putExtra("type","3");
				intent3.putExtra("hintdata",bednumText.getText().toString());
				startActivityForResult(intent3,9);
				break;
				case R.id.toiletnum_re:
				Intent intent4=new Intent(this,SelSex.class);
				intent4.putExtra("type","3");
				intent4.putExtra("hintdata",toiletnumText.getText().toString());
				startActivityForResult(intent4,10);
				break;
				case R.id.intime_re:
				Intent intent5=new Intent(this,SelSex.class);
				intent5.putExtra("type","4");
				intent5.putExtra("hintdata",intimeText.getText().toString());
				startActivityForResult(intent5,11);
				break;
				case R.id.outtime_re:
				Intent intent6=new Intent(this,SelSex.class);
				intent6.putExtra("type","4");
				intent6.putExtra("hintdata",outtimeText.getText().toString());
				startActivityForResult(intent6,12);
				break;
			case R.id.plan_re:
				// The plan picker receives the current comma list and returns a new one under
				// "sel".
				Intent intentchoose=new Intent(this,WebViewbottom.class);
				intentchoose.putExtra("sel",planresult);
				startActivityForResult(intentchoose,14);
				break;
		}

	}


	/**
	 * Shows itself as soon as it is constructed, across the whole screen and anchored at the
	 * bottom of parent; the caller keeps no reference to it. The camera button calls photo(), and
	 * the album button opens PhotoAlbumActivity. Each button, and the dismiss text, also closes
	 * the window.
	 */
	public class PopupWindows extends PopupWindow {

		public PopupWindows(Context mContext, View parent) {

			View view = View
					.inflate(mContext, R.layout.guide_foodselitem_popupwindows, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.foodselfade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.foodselpush_bottom_in_2));

			// Full size with a translucent background dims the screen behind it. Because the
			// window is focusable and outside-touchable with a background set, an outside touch
			// dismisses it.
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			setBackgroundDrawable(mContext.getResources().getDrawable(R.color.translucent));
			setFocusable(true);
			setOutsideTouchable(true);
			setTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			Button bt1 = (Button) view
					.findViewById(R.id.item_popupwindows_camera);
			Button bt2 = (Button) view
					.findViewById(R.id.item_popupwindows_Photo);

			TextView text_dismiss = (TextView) view
					.findViewById(R.id.text_dismiss);

			bt1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					photo();
					dismiss();
				}
			});
			bt2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(SendOtherAdd.this,
							PhotoAlbumActivity.class);
					startActivity(intent);
					dismiss();
				}
			});

			text_dismiss.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
				}
			});

		}
	}

	/**
	 * Serves the picture grid from Bimp.bmp with an add tile at the end. update() reloads the grid
	 * through loading().
	 */
	@SuppressLint("HandlerLeak")
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int selectedPosition = -1;
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void update() {
			loading();
		}

		/**
		 * One more than the bitmap count: 3 pictures give 4 cells, and the last one is the add
		 * tile.
		 */
		public int getCount() {
			return (Bimp.bmp.size() + 1);
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		/**
		 * Cell views are recycled through the ViewHolder stored as their tag. cover_text is hidden
		 * in every cell.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.guide_foodselitem_published_grida, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				holder.cover_text = (TextView) convertView
						.findViewById(R.id.cover_text);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (position == Bimp.bmp.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.foodselicon_addpic_unfocused));
				holder.cover_text.setVisibility(View.GONE);

				// Once the grid holds Bimp.maxNum bitmaps, the add tile's image is hidden.
				if (position == Bimp.maxNum) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				holder.cover_text.setVisibility(View.GONE);
				holder.image.setImageBitmap(Bimp.bmp.get(position));
			}

			return convertView;
		}



		public class ViewHolder {
			public ImageView image;
			public TextView  cover_text;
		}

		/**
		 * A Handler built with no arguments uses the looper of the thread that creates the
		 * adapter, here the main thread in onCreate, so the loader's messages run
		 * notifyDataSetChanged on the UI thread. The handler refreshes the outer adapter field,
		 * which must point at this instance.
		 */
		Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
					case 1:
						adapter.notifyDataSetChanged();
						break;
				}
				super.handleMessage(msg);
			}
		};

		/**
		 * Decodes paths from Bimp.drr starting at index Bimp.max, adds each bitmap to Bimp.bmp and
		 * posts a refresh after each one. It stops, with a last refresh, when Bimp.max equals
		 * Bimp.drr.size(), so Bimp.max must never exceed that size. A path that cannot be decoded
		 * is taken out of Bimp.drr. One loader runs at a time; a second waits and then finds
		 * nothing left.
		 */
		public void loading() {
			new Thread(new Runnable() {
				public void run() {
					synchronized (Bimp.class) {
						while (true) {
							if (Bimp.max == Bimp.drr.size()) {
								Message message = new Message();
								message.what = 1;
								handler.sendMessage(message);
								break;
							} else {
								try {
									// Bimp.max is both the index of the next path to decode and
									// the count of paths decoded so far.
									String path = Bimp.drr.get(Bimp.max);
									System.out.println(path);
									Bitmap bm = Bimp.revitionImageSize(path);
									Bimp.bmp.add(bm);
									// Takes the file name without directory or extension, so
									// "/a/b/photo.jpg" gives "photo", as the name for the saved
									// copy.
									String newStr = path.substring(
											path.lastIndexOf("/") + 1,
											path.lastIndexOf("."));
									FileUtils.saveBitmap(bm, "" + newStr);
									Bimp.max += 1;
									Message message = new Message();
									message.what = 1;
									handler.sendMessage(message);
								} catch (IOException e) {
									// Removing the failed path shifts the next one into index
									// Bimp.max. The loop then retries that index without
									// advancing, until max equals the size.
									Bimp.drr.remove(Bimp.max);
									e.printStackTrace();
								}
							}
						}
					}
				}
			}).start();
		}
	}
	/**
	 * Request code 1 for the camera, separate from codes 2 to 14 used by the pickers.
	 */
	private static final int TAKE_PICTURE = 1;
	private GridAdapter adapter;
	private NoScrollGridView noScrollgridview;
	/**
	 * Output file of the last camera launch, kept between photo() and its result.
	 */
	private String path = "";

	/**
	 * Asks the camera app to write a full-size picture to a new file under myimage on external
	 * storage, named by the current time in milliseconds. The path is kept in path for
	 * onActivityResult.
	 */
	public void photo() {
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File fileimagecash = new File(Environment.getExternalStorageDirectory()
				+ "/myimage/");
		// mkdir creates only this one directory level.
		if (!fileimagecash.exists()) {
			fileimagecash.mkdir();
		}
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/myimage/" + String.valueOf(System.currentTimeMillis())
				+ ".jpg");
		path = file.getPath();
		Uri imageUri = Uri.fromFile(file);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case TAKE_PICTURE:
				// The photo is only queued while the list is below Bimp.maxNum.
				// onRestart's loader ran before this result came, so the path is decoded here.
				if (Bimp.drr.size() < Bimp.maxNum && resultCode == RESULT_OK) {
					Bimp.drr.add(path);
					adapter.update();
				}
				break;
			// Cases 2 to 5 share one pattern: set the row text and remember the selection, each
			// only when its extra is present.
			case 2:
				if(resultCode == RESULT_OK){
					if(data.getStringExtra("result") != null){
						text1.setText(data.getStringExtra("result"));
					}
					if(data.getStringExtra("posionsel") != null){
						posionsel = data.getStringExtra("posionsel");
					}
				}
				break;
			case 3:
				if(resultCode == RESULT_OK){
					if(data.getStringExtra("result") != null){
						text2.setText(data.getStringExtra("result"));
					}
					if(data.getStringExtra("posionsel") != null){
						posionsel1 = data.getStringExtra("posionsel");
					}
				}
				break;
			case 4:
				if(resultCode == RESULT_OK){
					if(data.getStringExtra("result") != null){
						text3.setText(data.getStringExtra("result"));
					}
					if(data.getStringExtra("posionsel") != null){
						posionsel2 = data.getStringExtra("posionsel");
					}
				}
				break;
			case 5:
				if(resultCode == RESULT_OK){
					if(data.getStringExtra("result") != null){
						text4.setText(data.getStringExtra("result"));
					}
					if(data.getStringExtra("posionsel") != null){
						posionsel3 = data.getStringExtra("posionsel");
					}
				}
				break;
			// Car picker result, shown as brand and name joined by a space.
			case 6:
				if(resultCode == RESULT_OK){
					if(data.getStringExtra("name") !=null){
						String name = data.getStringExtra("name");
						String  fid = data.getStringExtra("fid");
						String brand = data.getStringExtra("brand");
						carText.setText(brand+" " + name);
					}
				}
				break;
			case 7:
				if(resultCode == RESULT_OK){
					if(data.getStringExtra("result") != null){
						peoplenumText.setText( data.getStringExtra("result"));
					}
				}
				break;
			case 8:
				if(resultCode == RESULT_OK){
					if(data.getStringExtra("result") != null){
						roomnumText.setText(data.getStringExtra("result"));
					}
				}
				break;
				case 9:
				if(resultCode == RESULT_OK){
					if(data.getStringExtra("result") != null){
						bednumText.setText(data.getStringExtra("result"));
					}
				}
				break;
				case 10:
				if(resultCode == RESULT_OK){
					if(data.getStringExtra("result") != null){
						toiletnumText.setText(data.getStringExtra("result"));
					}
				}
				break;
				case 11:
				if(resultCode == RESULT_OK){
					if(data.getStringExtra("result") != null){
						intimeText.setText(data.getStringExtra("result"));
					}
				}
				break;
				case 12:
				if(resultCode == RESULT_OK){
					if(data.getStringExtra("result") != null){
						outtimeText.setText(data.getStringExtra("result"));
					}
				}
				break;
			// displayImg leaves the preview and cover unchanged when data is null.
			case 13:

				displayImg(data,img);

				break;
			// The count is the number of comma parts, so "3,8" shows 2.
			case 14:
				if(resultCode == RESULT_OK){
					if(data.getStringExtra("sel") !=null){
						String[] ss = data.getStringExtra("sel").split(",");
						planresult = data.getStringExtra("sel");
						plan_text.setText(""+ss.length);
					}
				}
				break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return, including from SelCountryActivity, and shows "country|city" once
		// both names are set.
		if(Config.city.getCountryNameCn()!= null && Config.city.getCityNameCn() != null){
			tagText.setText(Config.city.getCountryNameCn() + "|" + Config.city.getCityNameCn());
		}

	}
	/**
	 * Acts only when the result carries a Uri. The downsampled image becomes both the preview and
	 * the cover in imagemap; a decoding error is printed and leaves both unchanged.
	 */
	private void displayImg(Intent intent, ImageView img) {
		if (null != intent && null != intent.getData()) {
			Uri mImgUri = intent.getData();
			System.out.println("uri____:"+ mImgUri);
			if (null != mImgUri) {
				try {
					image = getThumbnail(mImgUri, mWidth);
					img.setImageBitmap(image);
					imagemap.put("1",image);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else{
				if (intent.getExtras() != null) {
					Bundle extras = intent.getExtras();
					if (extras != null) {
						Bitmap camImage = (Bitmap) extras.getParcelable("data");

						image = getImgThumbnail(camImage,mWidth);
						image= camImage;
						img.setImageBitmap(image);
						imagemap.put("1",image);
					}
				}
			}
		}
	}
	/**
	 * Makes two passes over the Uri: the first decodes bounds only, the second decodes with a
	 * power-of-two sample size. For 4000×3000 with size 960, the longest side 4000 divided by 960
	 * gives 4 in integer division, so the sample size is 4 and the result is about 1000×750.
	 */
	private Bitmap getThumbnail(Uri uri, int size) throws FileNotFoundException,
			IOException {
		InputStream input = getContentResolver().openInputStream(uri);
		BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
		onlyBoundsOptions.inJustDecodeBounds = true;
		onlyBoundsOptions.inDither = true;// optional
		onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
		BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
		input.close();

		// Bounds of -1 mean the stream could not be decoded, and null is returned.
		if ((onlyBoundsOptions.outWidth == -1)
				|| (onlyBoundsOptions.outHeight == -1))
			return null;

		int originalSize = (onlyBoundsOptions.outHeight > onlyBoundsOptions.outWidth) ? onlyBoundsOptions.outHeight
				: onlyBoundsOptions.outWidth;

		// The division is on ints before widening: 1900 / 960 gives 1, so such an image is decoded
		// at full size.
		double ratio = (originalSize > size) ? (originalSize / size) : 1.0;

		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inSampleSize = getPowerOfTwoForSampleRatio(ratio);
		bitmapOptions.inDither = true; // optional
		bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
		input = getContentResolver().openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
		input.close();

		return bitmap;
	}

	/**
	 * 按尺寸缩放Bitmap
	 *
	 * @param bitmap
	 * @param size
	 * @return Bitmap
	 */
	private Bitmap getImgThumbnail(Bitmap bitmap, int size) {

		// Returns null for a null bitmap before its width and height are read.
		if (null == bitmap)
			return null;

		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int originalSize = (h > w) ? h : w;
		float ratio = (originalSize > size) ? (originalSize / size) : 1.0F;
		Matrix matrix = new Matrix();
		matrix.postScale(ratio, ratio);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix,
				true);
		return resizedBitmap;
	}

	/**
	 * Rounds the ratio down to a power of two: 6.0 gives 4 and 3.0 gives 2. A ratio below 1 gives
	 * 0, which is replaced by 1.
	 */
	private int getPowerOfTwoForSampleRatio(double ratio) {
		int k = Integer.highestOneBit((int) Math.floor(ratio));
		if (k == 0)
			return 1;
		else
			return k;
	}
}
