/*
 * Lets the user fill in and submit a place record, either a new one or one reloaded from the
 * server for editing, and returns the saved record's id to the caller. onCreate binds the views
 * and, in edit mode, fetches the existing record to pre-fill the form. It also loads the
 * selectable labels and resets the picture state shared through the static Bimp lists and
 * Config.bmp. Pickers are opened with startActivityForResult, and onActivityResult copies each
 * reply into a view or field according to its request code. GridAdapter decodes queued picture
 * paths on a background thread and refreshes the grid through a main-thread Handler. Saving
 * through right_add or send turns the form into a parameter map plus temporary image files and
 * posts them with addSpots. It then deletes the old record and may update the new record's status.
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
import com.bralabex.ui.base.WebviewActivity;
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
import java.util.Set;

import net.steamcrafted.loadtoast.LoadToast;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import visitor.qmh.com.visitor.R;

public class SendScenicSpotAdd2 extends Activity {

    /**
     * Request code for the camera. The other pickers use the literal codes 2 to 15, so this value
     * must stay different from all of them for onActivityResult to route replies correctly.
     */
    private static final int TAKE_PICTURE = 1;
    /**
     * Feeds the gv_image grid. The Handler inside GridAdapter refreshes this field rather than the
     * adapter instance that owns the handler, so the field must be assigned before the first
     * loader message is handled.
     */
    private GridAdapter adapter;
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
    @Bind(R.id.editen)
    EditText editen;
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
    @Bind(R.id.servicetype_text)
    TextView servicetypeText;
    @Bind(R.id.servicetype_re)
    RelativeLayout servicetypeRe;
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
    /**
     * Looked up with findViewById in onCreate rather than through the binder, so unbind does not
     * clear it.
     */
    private NoScrollGridView noScrollgridview;
    @Bind(R.id.edit_image)
    NoScrollGridView edit_image;
    @Bind(R.id.plan_re)
    RelativeLayout plan_re;
    @Bind(R.id.plan_text)
    TextView plan_text;
    @Bind(R.id.address_text)
    TextView address_text;
    @Bind(R.id.address_re)
    RelativeLayout address_re;
    @Bind(R.id.send)
    TextView send;
    @Bind(R.id.show_gone_info)
    TextView show_gone_info;
    @Bind(R.id.lin_gone_info)
    LinearLayout lin_gone_info;
    @Bind(R.id.gv_tag)
    NoScrollGridView gvTag;
    /**
     * Replaced as a whole by the label response. The tag click listener indexes it by grid
     * position, so it must stay the same list that tagadapter was built from.
     */
    private List<ShowBean> tags = new ArrayList<>();
    private TagsShowBeanAdapter tagadapter;
    /**
     * Selected labels, keyed by item1 with item2 as the value. The map is shared with tagadapter
     * so the grid can draw the selection. A HashMap keeps no tap order, so the label indices sent
     * on save follow map iteration order, and each item1 appears at most once.
     */
    private Map<String, String> mapsel = new HashMap<>();
    /**
     * Positions last chosen in the policy picker and the three cost pickers, passed back to them
     * the next time they open. Each starts at "0" and is replaced only when a reply carries a
     * non-null "posionsel".
     */
    String posionsel = "0";
    String posionsel1 = "0";
    String posionsel2 = "0";
    String posionsel3 = "0";
    /**
     * Id taken from the "planid" extra. When it is non-empty, it is sent as serviceId, and the
     * record with this id is deleted after a successful save.
     */
    private String serviceid = "";

    /**
     * Set while an addSpots request is in flight, so a second save tap is ignored. Both addSpots
     * callbacks clear it, whatever the outcome.
     */
    boolean isclick = false;
    private List<FacilitiesBean> facilities = new ArrayList<>();
    private List<String> serviceLabels = new ArrayList<>();
    private ServiceActivityPrice serviceActivityPrice = new ServiceActivityPrice();
    /**
     * Form fields for addSpots, rebuilt on every save attempt. Some keys are indexed, such as
     * "planIDList[0]" or "classifyLabelsList[0].item2".
     */
    private Map<String, String> param = new HashMap<>();
    /**
     * Key "1" holds the cover bitmap. It is put there either by the cover download in edit mode or
     * by displayImg after the user picks an image. Saving writes it to a file and uploads it as
     * the cover.
     */
    Map<String, Bitmap> imagemap = new HashMap<>();
    LoadToast lt;

    private Bitmap image = null;
    /**
     * Longest side, in pixels, that getThumbnail aims for when it samples the picked cover image
     * down.
     */
    private int mWidth = 960;

    /**
     * Read from the preferences key "userid" in onCreate. It stays "" when the key is absent and
     * is sent exactly as read.
     */
    String uid = "";
    /**
     * Only the exact value "edit" triggers loading the existing record in onCreate, and in
     * right_add it also allows the status update.
     */
    String isedit = "";
    /**
     * Picture URLs of the record being edited, shown in edit_image. Their ImageVo ids are "0", "1"
     * and so on, in the order the URLs arrive.
     */
    List<ImageVo> mList = new ArrayList<>();
    ImageAdapter imageAdapter;

    /**
     * Comma-joined plan ids, such as "12,34", filled from the loaded record or from the plan
     * chooser. It stays empty until one of them supplies a value.
     */
    String planresult = "";
    /**
     * Coordinates kept as text, taken from the loaded record or from the map page's reply. They
     * are sent unchanged as "lat" and "lng".
     */
    String lat = "";
    String lon = "";
    /**
     * Id of the record created by the last successful addSpots. It is returned to the caller under
     * the "planid" extra.
     */
    String spid = "";
    /**
     * Cover upload part. It is assigned only when the cover bitmap is written successfully, so
     * when imagemap has no "1" entry it keeps whatever an earlier attempt set, or null on the
     * first attempt.
     */
    TypedFile coverimg;
    /**
     * Status of the loaded record, 1 for a new one. right_add calls updateSpotsStatus only when
     * editing and this value is 2.
     */
    int state = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, because bind looks up every bound id in
        // it and fails on any id it cannot find.
        setContentView(R.layout.guide_activity_add_scenicspot);
        ButterKnife.bind(this);
        titleText.setText("娱乐");
        // When the extra is absent, the field keeps "", which means a new record: nothing is
        // fetched and nothing is deleted after saving.
        if (getIntent().getStringExtra("planid") != null) {
            serviceid = getIntent().getStringExtra("planid");
        }
        if (getIntent().getStringExtra("isedit") != null) {
            isedit = getIntent().getStringExtra("isedit");
        }

        // The row is hidden, yet edit mode still writes the record's travel time into its text
        // view.
        peoplenumRe.setVisibility(View.GONE);
        // Progress toast shown during a save. The addSpots callbacks end it with success() or
        // error().
        lt = new LoadToast(this);
        lt.setTranslationY(200);
        lt.setTextColor(getResources().getColor(R.color.hometext))
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setProgressColor(getResources().getColor(R.color.holo_green_light));
        uid = PrefInstance.getInstance(SendScenicSpotAdd2.this).getString(
                "userid", "");
        // Config.delids is a static value shared beyond this screen, and it is emptied each time
        // this screen is created.
        Config.delids = "";
        // The first test adds nothing to the second: edit mode needs the extra to be exactly
        // "edit".
        if (!isedit.equals("") && isedit.equals("edit")) {
            // The callbacks write to views directly. A failure is ignored, which leaves the form
            // empty and the label grid without an adapter.
            ApiService.getHttpService().getSpotsDetailForVisitorPOI(serviceid, uid, new Callback<ResposePoiDetailVo>() {
                @Override
                public void success(ResposePoiDetailVo serviceDetailResponseVo, Response response) {
                    // If the reply has no data, nothing is filled, and in this branch the label
                    // list is never requested.
                    if (serviceDetailResponseVo.getDatas() != null) {

                        if (serviceDetailResponseVo.getDatas().getPicURLs() != null) {
                            // One ImageVo per URL, with the loop index as its id. The grid adapter
                            // is created only when the URL list is non-null.
                            for (int i = 0; i < serviceDetailResponseVo.getDatas().getPicURLs().size(); i++) {
                                ImageVo imageVo = new ImageVo();
                                imageVo.setImgid("" + i);
                                imageVo.setImgurl(serviceDetailResponseVo.getDatas().getPicURLs().get(i));
                                mList.add(imageVo);
                            }
                            imageAdapter = new ImageAdapter(SendScenicSpotAdd2.this, mList);
                            edit_image.setAdapter(imageAdapter);
                        }
                        // Example: plans with ids 12 and 34 give planresult "12,34" and a count of
                        // 2 in plan_text. The list is also stored in the static Config.planList.
                        // planresult starts as "" in a new activity, so the join begins cleanly.
                        if (serviceDetailResponseVo.getDatas().getPlanList() != null && serviceDetailResponseVo.getDatas().getPlanList().size() > 0) {
                            Config.planList = serviceDetailResponseVo.getDatas().getPlanList();
                            plan_text.setText("" + Config.planList.size());
                            for (int i = 0; i < Config.planList.size(); i++) {
                                planresult = planresult.equals("") ? "" + Config.planList.get(i).getPlanID() : planresult + "," + Config.planList.get(i).getPlanID();
                            }
                        } else {
                            plan_text.setText("0");
                        }

                        // Stored for right_add, which compares it with 2 before marking the new
                        // record.
                        state = serviceDetailResponseVo.getDatas().getStatus();

                        // The image URL is Config.imgUrl followed by the stored path. Only
                        // onLoadingComplete does anything: it stores the bitmap under key "1", so
                        // a save without a newly picked cover uploads this one. If the download
                        // fails or has not finished before the save, the cover is not taken from
                        // it.
                        if (serviceDetailResponseVo.getDatas().getPicURL() != null) {
                            ImageLoader.getInstance().displayImage(Config.imgUrl + serviceDetailResponseVo.getDatas().getPicURL(), img, new ImageLoadingListener() {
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
                        // Copied into the static Config.city only when both names are present,
                        // because onResume and the save read the location from there, not from the
                        // view. The view shows "country|city".
                        if (serviceDetailResponseVo.getDatas().getCountryName() != null && serviceDetailResponseVo.getDatas().getCityName() != null) {

                            Config.city.setCityID(serviceDetailResponseVo.getDatas().getCityID());
                            Config.city.setCityNameCn(serviceDetailResponseVo.getDatas().getCityName());
                            Config.city.setCountryID(serviceDetailResponseVo.getDatas().getCountryID());
                            Config.city.setCountryNameCn(serviceDetailResponseVo.getDatas().getCountryName());
                            tagText.setText(Config.city.getCountryNameCn() + "|" + Config.city.getCityNameCn());
                        }

                        edit1.setText(serviceDetailResponseVo.getDatas().getNameCh());
                        editen.setText(serviceDetailResponseVo.getDatas().getNameEn());
                        // The hour suffix is added to whatever travel time the server sends,
                        // including null, which would show as "null".
                        peoplenumText.setText(serviceDetailResponseVo.getDatas().getTravelTime() + "小时");
                        if (serviceDetailResponseVo.getDatas().getAddress() != null) {
                            address_text.setText(serviceDetailResponseVo.getDatas().getAddress());
                        }
                        // A null coordinate leaves lat or lon at its current value, which is "" on
                        // a fresh screen.
                        if (serviceDetailResponseVo.getDatas().getLat() != null) {
                            lat = serviceDetailResponseVo.getDatas().getLat();
                        }
                        if (serviceDetailResponseVo.getDatas().getLng() != null) {
                            lon = serviceDetailResponseVo.getDatas().getLng();
                        }
                        edit4.setText(serviceDetailResponseVo.getDatas().getZipCode());
                        edit5.setText(serviceDetailResponseVo.getDatas().getDescription());
                        edit6.setText(serviceDetailResponseVo.getDatas().getTel());
                        // The selection map is filled before the labels are requested, so the
                        // adapter created in the label reply already sees which labels are chosen.
                        if (serviceDetailResponseVo.getDatas().getClassifyLabelsList() != null) {
                            for (int i = 0; i < serviceDetailResponseVo.getDatas().getClassifyLabelsList().size(); i++) {
                                mapsel.put(serviceDetailResponseVo.getDatas().getClassifyLabelsList().get(i).getItem1(), serviceDetailResponseVo.getDatas().getClassifyLabelsList().get(i).getItem2());
                            }
                        }
                        // Requested only inside the detail reply, after mapsel is filled. The same
                        // argument "1" is used here and in the new-record branch.
                        ApiService.getHttpService().getClassifyLabels("1", new Callback<ResposeTagsListVo>() {
                            @Override
                            public void success(ResposeTagsListVo resposeTagsListVo, Response response) {

                                // If any part of the reply is null, the grid gets no adapter, and
                                // failures are ignored, so the label grid stays empty.
                                if (resposeTagsListVo != null && resposeTagsListVo.getDatas() != null && resposeTagsListVo.getDatas().getClassifyList() != null) {
                                    tags = resposeTagsListVo.getDatas().getClassifyList();

                                    tagadapter = new TagsShowBeanAdapter(SendScenicSpotAdd2.this, tags, mapsel);
                                    gvTag.setAdapter(tagadapter);
                                }
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                            }
                        });
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {

                }
            });
        } else {
            // A new record starts with a plan count of 0 and requests the labels immediately, with
            // an empty selection.
            plan_text.setText("0");
            ApiService.getHttpService().getClassifyLabels("1", new Callback<ResposeTagsListVo>() {
                @Override
                public void success(ResposeTagsListVo resposeTagsListVo, Response response) {

                    if (resposeTagsListVo != null && resposeTagsListVo.getDatas() != null && resposeTagsListVo.getDatas().getClassifyList() != null) {
                        tags = resposeTagsListVo.getDatas().getClassifyList();

                        tagadapter = new TagsShowBeanAdapter(SendScenicSpotAdd2.this, tags, mapsel);
                        gvTag.setAdapter(tagadapter);
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {

                }
            });
        }
        // These statics carry pictures across screens, and clearing them drops any left from an
        // earlier visit. This runs before adapter.update() below, so the loader starts with an
        // empty queue.
        Config.bmp.clear();
        Bimp.bmp.clear();
        Bimp.drr.clear();
        Bimp.max = 0;
        // 点击切换标签选中状态
        gvTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Example: tapping a label whose item1 is "7" adds "7" with its item2 on the first
                // tap and removes it on the second tap.
                if (mapsel.containsKey(tags.get(position).getItem1())) {

                    mapsel.remove(tags.get(position).getItem1());

                } else {
                    mapsel.put(tags.get(position).getItem1(), tags.get(position).getItem2());
                }
                // The adapter reads mapsel itself, so this redraw is what makes the toggle
                // visible.
                tagadapter.notifyDataSetChanged();
            }
        });

        noScrollgridview = (NoScrollGridView) findViewById(R.id.gv_image);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The first update() finds Bimp.max equal to the just-cleared Bimp.drr size of 0. It
        // therefore posts a single refresh, and the grid shows only the add cell.
        adapter = new GridAdapter(this);
        adapter.update();
        noScrollgridview.setAdapter(adapter);

        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The cell after the last picture is the add button. With three pictures,
                // positions 0 to 2 open the preview with their index as "ID", and position 3 opens
                // the picker popup. Constructing PopupWindows is enough to show it.
                if (position == Bimp.bmp.size()) {
                    new PopupWindows(SendScenicSpotAdd2.this, noScrollgridview);
                } else {
                    Intent intent = new Intent(SendScenicSpotAdd2.this, PhotoActivityAndSelCover.class);
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }

        });

    }

    @Override
    protected void onRestart() {
        // Runs each time the user comes back to this screen, so paths added to Bimp.drr while it
        // was stopped get decoded. If nothing is new, the loader only posts a refresh.
        adapter.update();
        super.onRestart();
    }

    @OnClick({R.id.leftback_lin, R.id.right_add, R.id.send, R.id.img_re, R.id.car_re, R.id.tag_re, R.id.re_1, R.id.re_2, R.id.re_3, R.id.re_4, R.id.peoplenum_re,
            R.id.roomnum_re, R.id.bednum_re, R.id.toiletnum_re, R.id.intime_re, R.id.outtime_re, R.id.address_re, R.id.show_gone_info, R.id.plan_re})
    public void onClick(View view) {
        // Every clickable row goes through this switch. Each case either validates and saves, or
        // opens a picker whose reply comes back through onActivityResult.
        switch (view.getId()) {
            case R.id.leftback_lin:
                // Leaves without saving, and nothing entered on the form is kept.
                finish();
                break;
            // Saves without requiring a phone number. Validation stops at the first empty field
            // and shows one message. The picture check counts Bimp.drr paths; a save waits until
            // every one of them is decoded into Bimp.bmp, which is what gets sent.
            case R.id.right_add:

                // The location check reads tagText, whose text comes from Config.city through
                // onResume or from the loaded record.
                if (edit1.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入名称", Toast.LENGTH_SHORT).show();
                } else if (tagText.getText().toString().equals("")) {
                    Toast.makeText(this, "请选择所在地", Toast.LENGTH_SHORT).show();
                } else if (address_text.getText().toString().equals("")) {
                    Toast.makeText(this, "请选择地址", Toast.LENGTH_SHORT).show();
                } else if (Config.bmp.size() == 0 && Bimp.drr.size() == 0) {
                    Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
                } else if (Bimp.bmp.size() < Bimp.drr.size()) {
                    Toast.makeText(this, "图片加载中，请稍候", Toast.LENGTH_SHORT).show();
                } else {

                    // Both guards must pass. isclick stays true until one of the addSpots
                    // callbacks runs.
                    if (!isclick && !User.isFastDoubleClick()) {
                        isclick = true;
                        lt.show();

                        // Filled anew on each try, so labels and plans taken off after a failed one
                        // are not sent again.
                        param.clear();
                        param.put("userID", uid);
                        param.put("nameCh", edit1.getText().toString());
                        param.put("nameEn", editen.getText().toString());
                        // The type id is fixed at "6" in both save paths.
                        param.put("spotsTypeID", "6");

                        // Each selected label adds three keys with the same index t. Example: an
                        // entry with item1 "5" and item2 "Hiking" at t = 0 gives
                        // classifyLabels[0]=5, classifyLabelsList[0].item1=5 and
                        // classifyLabelsList[0].item2=Hiking.
                        Set<Map.Entry<String, String>> set1 = mapsel.entrySet();
                        int t = 0;
                        Iterator iter = set1.iterator();
                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            String posion = (String) entry.getKey();
                            String value = (String) entry.getValue();
                            param.put("classifyLabels[" + t + "]", posion);
                            param.put("classifyLabelsList[" + t + "].item1", posion);
                            param.put("classifyLabelsList[" + t + "].item2", value);
                            t++;
                        }

                        // Example: "12,34" gives planIDList[0]=12 and planIDList[1]=34. When
                        // planresult is empty, split returns one empty string, so planIDList[0] is
                        // sent with an empty value.
                        String[] s = planresult.split(",");
                        for (int i = 0; i < s.length; i++) {
                            param.put("planIDList[" + i + "]", s[i]);
                        }

                        // Concatenating with "" turns a null getter result into the text "null"
                        // instead of leaving the field out.
                        param.put("countryID", "" + Config.city.getCountryID());
                        param.put("countryName", "" + Config.city.getCountryNameCn());
                        param.put("cityID", "" + Config.city.getCityID());
                        param.put("cityName", "" + Config.city.getCityNameCn());
                        param.put("address", address_text.getText().toString());
                        param.put("lat", lat);
                        param.put("lng", lon);
                        param.put("zipCode", edit4.getText().toString());
                        param.put("tel", edit6.getText().toString());
                        // This is the old record's id, or "" for a new record, and it goes out
                        // alongside the form fields.
                        param.put("serviceId", serviceid);
                        param.put("description", edit5.getText().toString());

                        Map<String, TypedFile> files = new HashMap<String, TypedFile>();

                        // Each decoded picture is written to a temporary file and keyed by its
                        // index. If writing picture 1 fails, key "1" is absent and the other
                        // pictures keep their keys. Every part is typed as
                        // application/octet-stream, whatever the image format.
                        for (int i = 0; i < Bimp.bmp.size(); i++) {

                            String tempFilePath = "";
                            String tempFileName = FileUtil.getFileName();
                            Boolean isSuccess = FileUtil.saveImgFile(Bimp.bmp.get(i), tempFileName);
                            if (isSuccess) {
                                tempFilePath = tempFileName;
                                TypedFile imgFile = new TypedFile("application/octet-stream", new File(tempFilePath));
                                files.put("" + i, imgFile);
                            }
                        }

                        //将临时存放的图片上传到网络
                        iter = Config.bmp.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            String key = (String) entry.getKey();
                            Bitmap value = (Bitmap) entry.getValue();
                            String tempFilePath = "";
                            String tempFileName = FileUtil.getFileName();
                            Boolean isSuccess = FileUtil.saveImgFile(value, tempFileName);
                            if (isSuccess) {
                                tempFilePath = tempFileName;
                                TypedFile imgFile = new TypedFile("application/octet-stream", new File(tempFilePath));
                                files.put("" + files.size(), imgFile);
                            }
                        }

                        // The cover is written the same way. If there is no "1" entry or the write
                        // fails, the coverimg from an earlier attempt, or null, is sent instead.
                        if (imagemap.containsKey("1")) {
                            String tempFilePath = "";
                            String tempFileName = FileUtil.getFileName();
                            Boolean isSuccess = FileUtil.saveImgFile(imagemap.get("1"), tempFileName);
                            if (isSuccess) {
                                tempFilePath = tempFileName;
                                TypedFile imgFile = new TypedFile("application/octet-stream", new File(tempFilePath));
                                coverimg = imgFile;
                            }
                        }
                        // Only keys "0" to "8" are passed, so at most nine pictures are uploaded.
                        // Any further pictures are written to disk but not sent.
                        ApiService.getHttpService().addSpots(coverimg, files.get("0"), files.get("1"), files.get("2"), files.get("3"), files.get("4"), files.get("5"), files.get("6"), files.get("7"), files.get("8"), param, new Callback<ResposePoiDetailVo>() {
                            @Override
                            public void success(ResposePoiDetailVo resposePartVo, Response response) {
                                // Cleared first, so the user can retry after any server reply.
                                isclick = false;
                                // Errcode 0 marks success, and the delete and status steps below
                                // run only in that case.
                                if (resposePartVo != null && resposePartVo.getErrcode() == 0) {
                                    lt.success();
                                    // An existing record is replaced rather than updated in place:
                                    // addSpots creates a new record whose id comes back in the
                                    // response, and only then is the old id deleted. The delete is
                                    // not awaited, and its outcome has no effect.
                                    if (!serviceid.equals("")) {
                                        ApiService.getHttpService().deleteSpots(serviceid, new Callback<ResposePartVo>() {
                                            @Override
                                            public void success(ResposePartVo resposePartVo, Response response) {
                                                if (resposePartVo != null && resposePartVo.getStatus() == 0) {
                                                }
                                            }

                                            @Override
                                            public void failure(RetrofitError retrofitError) {

                                            }
                                        });
                                    }

                                    // If the reply has no data, no new id is known, and the screen
                                    // stays open showing only the success animation.
                                    if (resposePartVo.getDatas() != null) {
                                        spid = "" + resposePartVo.getDatas().getSpotsID();
                                        // Only when editing a record whose loaded status was 2 is
                                        // the new record also set to status 2, and then the screen
                                        // closes only if that call reports status 0. In every
                                        // other case, the caller receives the new id with
                                        // Config.isend set to 0.
                                        if (isedit.equals("edit") && state == 2) {
                                            ApiService.getHttpService().updateSpotsStatus(spid, "2", new Callback<ResposePartVo>() {
                                                @Override
                                                public void success(ResposePartVo resposePartVo, Response response) {

                                                    if (resposePartVo != null && resposePartVo.getStatus() == 0) {
                                                        Config.isend = 1;
                                                        setResult(RESULT_OK, new Intent().putExtra("planid", spid));
                                                        finish();
                                                    }
                                                }

                                                @Override
                                                public void failure(RetrofitError retrofitError) {
                                                    // The new record already exists at this point. Only
                                                    // its status change failed, and the screen stays
                                                    // open so the user sees the message.
                                                    Toast.makeText(SendScenicSpotAdd2.this, "操作失败，请重试！", Toast.LENGTH_SHORT).show();
                                                }
                                            });

                                        } else {

                                            Config.isend = 0;
                                            setResult(RESULT_OK, new Intent().putExtra("planid", "" + resposePartVo.getDatas().getSpotsID()));
                                            finish();
                                        }
                                    }
                                } else {
                                    // Message order: errcode 201 shows the errorms201 string;
                                    // otherwise the server's own non-empty msg is shown; otherwise
                                    // a generic retry text. A null reply also gets the generic
                                    // text.
                                    if (resposePartVo != null && resposePartVo.getErrcode() == 201) {
                                        Toast.makeText(SendScenicSpotAdd2.this, getResources().getString(R.string.errorms201), Toast.LENGTH_SHORT).show();
                                    } else if (resposePartVo != null && resposePartVo.getMsg() != null && !resposePartVo.getMsg().equals("")) {
                                        Toast.makeText(SendScenicSpotAdd2.this, resposePartVo.getMsg(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(SendScenicSpotAdd2.this, "失败请重试！", Toast.LENGTH_SHORT).show();
                                    }
                                    lt.error();
                                }
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {
                                // A transport failure shows only the error animation, with no
                                // text, and allows a retry.
                                isclick = false;
                                lt.error();
                            }
                        });
                    }
                }


                break;
            // Follows the same steps as right_add, with an extra phone check and different rules
            // for the status update and for closing the screen.
            case R.id.send:
                if (edit1.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入名称", Toast.LENGTH_SHORT).show();
                } else if (tagText.getText().toString().equals("")) {
                    Toast.makeText(this, "请选择所在地", Toast.LENGTH_SHORT).show();
                } else if (address_text.getText().toString().equals("")) {
                    Toast.makeText(this, "请选择地址", Toast.LENGTH_SHORT).show();
                } else if (edit6.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入电话", Toast.LENGTH_SHORT).show();
                } else if (Config.bmp.size() == 0 && Bimp.drr.size() == 0) {
                    Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
                } else if (Bimp.bmp.size() < Bimp.drr.size()) {
                    Toast.makeText(this, "图片加载中，请稍候", Toast.LENGTH_SHORT).show();
                } else {

                    if (!isclick && !User.isFastDoubleClick()) {
                        isclick = true;
                        lt.show();

                        // Filled anew on each try, so labels and plans taken off after a failed one
                        // are not sent again.
                        param.clear();
                        param.put("userID", uid);
                        param.put("nameCh", edit1.getText().toString());
                        param.put("nameEn", editen.getText().toString());
                        param.put("spotsTypeID", "6");

                        Set<Map.Entry<String, String>> set1 = mapsel.entrySet();
                        int t = 0;
                        Iterator iter = set1.iterator();
                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            String posion = (String) entry.getKey();
                            String value = (String) entry.getValue();
                            param.put("classifyLabels[" + t + "]", posion);
                            param.put("classifyLabelsList[" + t + "].item1", posion);
                            param.put("classifyLabelsList[" + t + "].item2", value);
                            t++;
                        }

                        String[] s = planresult.split(",");
                        for (int i = 0; i < s.length; i++) {
                            param.put("planIDList[" + i + "]", s[i]);
                        }

                        param.put("countryID", "" + Config.city.getCountryID());
                        param.put("countryName", "" + Config.city.getCountryNameCn());
                        param.put("cityID", "" + Config.city.getCityID());
                        param.put("cityName", "" + Config.city.getCityNameCn());
                        param.put("address", address_text.getText().toString());
                        param.put("lat", lat);
                        param.put("lng", lon);
                        param.put("zipCode", edit4.getText().toString());
                        param.put("tel", edit6.getText().toString());
                        param.put("serviceId", serviceid);
                        param.put("description", edit5.getText().toString());

                        Map<String, TypedFile> files = new HashMap<String, TypedFile>();

                        for (int i = 0; i < Bimp.bmp.size(); i++) {

                            String tempFilePath = "";
                            String tempFileName = FileUtil.getFileName();
                            Boolean isSuccess = FileUtil.saveImgFile(Bimp.bmp.get(i), tempFileName);
                            if (isSuccess) {
                                tempFilePath = tempFileName;
                                TypedFile imgFile = new TypedFile("application/octet-stream", new File(tempFilePath));
                                files.put("" + i, imgFile);
                            }
                        }

                        //将临时存放的图片上传到网络
                        iter = Config.bmp.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            String key = (String) entry.getKey();
                            Bitmap value = (Bitmap) entry.getValue();
                            String tempFilePath = "";
                            String tempFileName = FileUtil.getFileName();
                            Boolean isSuccess = FileUtil.saveImgFile(value, tempFileName);
                            if (isSuccess) {
                                tempFilePath = tempFileName;
                                TypedFile imgFile = new TypedFile("application/octet-stream", new File(tempFilePath));
                                files.put("" + files.size(), imgFile);
                            }
                        }

                        if (imagemap.containsKey("1")) {
                            String tempFilePath = "";
                            String tempFileName = FileUtil.getFileName();
                            Boolean isSuccess = FileUtil.saveImgFile(imagemap.get("1"), tempFileName);
                            if (isSuccess) {
                                tempFilePath = tempFileName;
                                TypedFile imgFile = new TypedFile("application/octet-stream", new File(tempFilePath));
                                coverimg = imgFile;
                            }
                        }

                        ApiService.getHttpService().addSpots(coverimg, files.get("0"), files.get("1"), files.get("2"), files.get("3"), files.get("4"), files.get("5"), files.get("6"), files.get("7"), files.get("8"), param, new Callback<ResposePoiDetailVo>() {
                            @Override
                            public void success(ResposePoiDetailVo resposePartVo, Response response) {
                                isclick = false;
                                // Cleared so that a failed attempt does not leave an older id
                                // behind.
                                spid = "";
                                if (resposePartVo != null && resposePartVo.getErrcode() == 0) {
                                    lt.success();
                                    // As in right_add, the old record is deleted only once its
                                    // replacement is saved.
                                    if (!serviceid.equals("")) {
                                        ApiService.getHttpService().deleteSpots(serviceid, new Callback<ResposePartVo>() {
                                            @Override
                                            public void success(ResposePartVo resposePartVo, Response response) {
                                                if (resposePartVo != null && resposePartVo.getStatus() == 0) {

                                                }
                                            }

                                            @Override
                                            public void failure(RetrofitError retrofitError) {

                                            }
                                        });
                                    }

                                    // The status update to "2" is skipped when
                                    // Config.info.getIdentified() returns 9. In that case, as when
                                    // the reply has no data, the screen stays open after a
                                    // successful save.
                                    if (resposePartVo.getDatas() != null && Config.info.getIdentified() != 9) {

                                        spid = "" + resposePartVo.getDatas().getSpotsID();

                                        ApiService.getHttpService().updateSpotsStatus(spid, "2", new Callback<ResposePartVo>() {
                                            @Override
                                            public void success(ResposePartVo resposePartVo, Response response) {

                                                // This callback tests getErrcode, while the one in
                                                // right_add tests getStatus. On success it closes
                                                // with Config.isend set to 1 and the new id as the
                                                // result.
                                                if (resposePartVo != null && resposePartVo.getErrcode() == 0) {
                                                    Config.isend = 1;
                                                    setResult(RESULT_OK, new Intent().putExtra("planid", spid));
                                                    finish();
                                                }
                                            }

                                            // A failed status update leaves the new record saved
                                            // and the screen open, with no message.
                                            @Override
                                            public void failure(RetrofitError retrofitError) {

                                            }
                                        });
                                    }

                                } else {
                                    if (resposePartVo != null && resposePartVo.getErrcode() == 201) {
                                        Toast.makeText(SendScenicSpotAdd2.this, getResources().getString(R.string.errorms201), Toast.LENGTH_SHORT).show();
                                    } else if (resposePartVo != null && resposePartVo.getMsg() != null && !resposePartVo.getMsg().equals("")) {
                                        Toast.makeText(SendScenicSpotAdd2.this, resposePartVo.getMsg(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(SendScenicSpotAdd2.this, "失败请重试！", Toast.LENGTH_SHORT).show();
                                    }
                                    lt.error();
                                }
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {
                                isclick = false;
                                lt.error();
                            }
                        });
                    }
                }

                break;
            case R.id.img_re:
                // Cover picker. Its reply, code 13, is passed to displayImg whatever the result
                // code, and displayImg returns early when no data came back.
                Intent mIntent = new Intent(this, SelImgActivity.class);
                startActivityForResult(mIntent, 13);
                break;
            case R.id.car_re:
                // Code 6. The reply's brand and name are shown together in carText.
                Intent intentcar = new Intent(this, SelCar.class);
                intentcar.putExtra("type", "sigle");
                startActivityForResult(intentcar, 6);

                break;
            case R.id.tag_re:
                // Started without a result code, so no reply is read. onResume then shows whatever
                // Config.city holds.
                Intent intent1 = new Intent(this, SelCountryActivity.class);
                intent1.putExtra("type", "1");
                startActivity(intent1);
                break;
            case R.id.re_1:

                // Code 2. The current text and the last position are handed to the picker.
                Intent intentp = new Intent(this, PolicyActivity.class);
                intentp.putExtra("posionsel", posionsel);
                intentp.putExtra("content", text1.getText().toString());
                startActivityForResult(intentp, 2);

                break;
            case R.id.re_2:

                // Codes 3, 4 and 5 all open CostActivity. They are told apart by the "type" extra
                // ("1", "2" or "3"), and their replies go to text2, text3 and text4.
                Intent intentc = new Intent(this, CostActivity.class);
                intentc.putExtra("type", "1");
                intentc.putExtra("posionsel", posionsel1);
                intentc.putExtra("content", text2.getText().toString());
                startActivityForResult(intentc, 3);
                break;
            case R.id.re_3:
                Intent intentcn = new Intent(this, CostActivity.class);
                intentcn.putExtra("posionsel", posionsel2);
                intentcn.putExtra("content", text3.getText().toString());
                intentcn.putExtra("type", "2");
                startActivityForResult(intentcn, 4);
                break;
            case R.id.re_4:
                Intent intenta = new Intent(this, CostActivity.class);
                intenta.putExtra("posionsel", posionsel3);
                intenta.putExtra("content", text4.getText().toString());
                intenta.putExtra("type", "3");
                startActivityForResult(intenta, 5);
                break;
            case R.id.peoplenum_re:
                // The SelSex rows use codes 7 to 12, with type "5", "3" or "4", and pass the row's
                // current text as "hintdata".
                Intent intent11 = new Intent(this, SelSex.class);
                intent11.putExtra("type", "5");
                intent11.putExtra("hintdata", peoplenumText.getText().toString());
                startActivityForResult(intent11, 7);
                break;
            case R.id.roomnum_re:
                Intent intent21 = new Intent(this, SelSex.class);
                intent21.putExtra("type", "3");
                intent21.putExtra("hintdata", roomnumText.getText().toString());
                startActivityForResult(intent21, 8);
                break;
            case R.id.bednum_re:
                Intent intent31 = new Intent(this, SelSex.class);
                intent31.putExtra("type", "3");
                intent31.putExtra("hintdata", bednumText.getText().toString());
                startActivityForResult(intent31, 9);
                break;
            case R.id.toiletnum_re:
                Intent intent41 = new Intent(this, SelSex.class);
                intent41.putExtra("type", "3");
                intent41.putExtra("hintdata", toiletnumText.getText().toString());
                startActivityForResult(intent41, 10);
                break;
            case R.id.intime_re:
                Intent intent51 = new Intent(this, SelSex.class);
                intent51.putExtra("type", "4");
                intent51.putExtra("hintdata", intimeText.getText().toString());
                startActivityForResult(intent51, 11);
                break;
            case R.id.outtime_re:
                Intent intent61 = new Intent(this, SelSex.class);
                intent61.putExtra("type", "4");
                intent61.putExtra("hintdata", outtimeText.getText().toString());
                startActivityForResult(intent61, 12);
                break;
            case R.id.address_re:
                // Opens the map page with the current place names and coordinates. Its reply
                // arrives as code 15.
                getAddressPoint(Config.city.getCountryNameCn(), Config.city.getCityNameCn(), edit1.getText().toString(), editen.getText().toString());
                break;
            case R.id.show_gone_info:
                // The label text itself holds the toggle state. While it contains "展开", the extra
                // block is hidden, and a tap shows the block and changes the label.
                if (show_gone_info.getText().toString().contains("展开")) {
                    show_gone_info.setText("收起更多信息△");
                    lin_gone_info.setVisibility(View.VISIBLE);
                } else {
                    show_gone_info.setText("展开更多信息▽");
                    lin_gone_info.setVisibility(View.GONE);
                }
                break;
            case R.id.plan_re:
                // Code 14. The current selection goes out as "sel", and the chosen ids come back
                // under the same key.
                Intent intentchoose = new Intent(this, WebViewbottom.class);
                intentchoose.putExtra("sel", planresult);
                startActivityForResult(intentchoose, 14);

                break;
        }
    }

    /**
     * Bottom sheet offering camera, album or cancel. The constructor builds it, animates it and
     * shows it over parent, so creating an instance is all a caller needs to do. Camera runs
     * photo(); album opens PhotoAlbumActivity without a result code. Each button dismisses the
     * sheet after starting its action.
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

            // Matching the parent in both directions lets the translucent background cover the
            // whole screen behind the sheet.
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(mContext.getResources().getDrawable(
                    R.color.translucent));
            setFocusable(true);
            setOutsideTouchable(true);
            setTouchable(true);
            setContentView(view);
            // Shown before the buttons are wired. This works because the listeners only need to be
            // attached before the user's first tap.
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
                    Intent intent = new Intent(SendScenicSpotAdd2.this,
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
     * Shows one cell per decoded bitmap in Bimp.bmp, plus a trailing add cell, reading the static
     * lists on every call. update() only starts the loader thread, and the grid catches up when
     * refresh messages reach the handler on the main thread.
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

        public int getCount() {
            // The extra cell is the add button, so an empty Bimp.bmp gives exactly one cell.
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

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled cells reuse the ViewHolder stored in their tag instead of searching the
            // layout again.
            if (convertView == null) {

                convertView = inflater.inflate(
                        R.layout.guide_foodselitem_published_grida, parent,
                        false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                holder.cover_text = (TextView) convertView.findViewById(R.id.cover_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The add cell's image is hidden once the picture count equals Bimp.maxNum, so the
            // grid no longer offers a way to add more.
            if (position == Bimp.bmp.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.foodselicon_addpic_unfocused));
                holder.cover_text.setVisibility(View.GONE);

                if (position == Bimp.maxNum) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                holder.cover_text.setVisibility(View.GONE);
                // The index follows the order of bitmaps in Bimp.bmp, which matches the order of
                // paths in Bimp.drr.
                holder.image.setImageBitmap(Bimp.bmp.get(position));
            }

            return convertView;
        }

        /**
         * Holds the two views of a cell so that getView can reach them without another lookup.
         */
        public class ViewHolder {
            public ImageView image;
            public TextView cover_text;
        }

        /**
         * Created along with the adapter on the main thread, so its messages run there. Message 1
         * is the refresh that the loader posts after each decoded picture and again when it
         * finishes.
         */
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        /**
         * Starts a new background thread that decodes each path in Bimp.drr from index Bimp.max
         * onward. It appends one bitmap to Bimp.bmp per path, so Bimp.bmp.get(i) belongs to
         * Bimp.drr.get(i). Each step also saves a copy and posts a refresh. The loop exits only
         * when Bimp.max reaches Bimp.drr.size(), after one final refresh message. A path that
         * cannot be decoded is taken out of Bimp.drr. Every call starts its own thread; they take
         * turns on Bimp, so a later one finds nothing left that an earlier one decoded.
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
                                    String path = Bimp.drr.get(Bimp.max);
                                    System.out.println(path);
                                    Bitmap bm = Bimp.revitionImageSize(path);
                                    Bimp.bmp.add(bm);
                                    // The saved copy is named after the file's base name:
                                    // "/a/b/photo.jpg" gives "photo".
                                    String newStr = path.substring(
                                            path.lastIndexOf("/") + 1,
                                            path.lastIndexOf("."));
                                    FileUtils.saveBitmap(bm, "" + newStr);
                                    // Advanced only after a successful decode, which keeps the
                                    // bitmap index equal to the path index.
                                    Bimp.max += 1;
                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                } catch (IOException e) {
                                    // On failure the path is removed and Bimp.max does not move,
                                    // so the next path shifts into this index. Example: with queue
                                    // ["a", "b"], if "a" fails, "b" is read next at index 0.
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
     * Builds a file in the "myimage" folder on external storage, named with the current time in
     * milliseconds plus ".jpg", and asks the camera app to write its picture there. The path is
     * kept in the path field so the TAKE_PICTURE reply can queue it.
     */
    public void photo() {
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        File fileimagecash = new File(Environment.getExternalStorageDirectory() + "/myimage/");
        if (!fileimagecash.exists()) {
            fileimagecash.mkdir();
        }
        File file = new File(Environment.getExternalStorageDirectory() + "/myimage/"
                + String.valueOf(System.currentTimeMillis()) + ".jpg");
        path = file.getPath();
        Uri imageUri = Uri.fromFile(file);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    /**
     * Set by photo() and read when the TAKE_PICTURE reply arrives. It holds only the most recent
     * capture target.
     */
    private String path = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                // The camera writes into the file whose path photo() stored beforehand. That path
                // is queued only if the capture was confirmed and fewer than Bimp.maxNum paths are
                // queued. onRestart's loader ran before this result came, so it is decoded here.
                if (Bimp.drr.size() < Bimp.maxNum && resultCode == RESULT_OK) {

                    Bimp.drr.add(path);

                    adapter.update();
                }
                break;
            case 2:
                // Cases 2 to 5 follow one pattern: the shown text and the stored position are each
                // replaced only when the reply includes them.
                if (resultCode == RESULT_OK) {
                    if (data.getStringExtra("result") != null) {
                        text1.setText(data.getStringExtra("result"));
                    }
                    if (data.getStringExtra("posionsel") != null) {
                        posionsel = data.getStringExtra("posionsel");
                    }
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    if (data.getStringExtra("result") != null) {
                        text2.setText(data.getStringExtra("result"));
                    }
                    if (data.getStringExtra("posionsel") != null) {
                        posionsel1 = data.getStringExtra("posionsel");
                    }
                }
                break;
            case 4:
                if (resultCode == RESULT_OK) {
                    if (data.getStringExtra("result") != null) {
                        text3.setText(data.getStringExtra("result"));
                    }
                    if (data.getStringExtra("posionsel") != null) {
                        posionsel2 = data.getStringExtra("posionsel");
                    }
                }
                break;
            case 5:
                if (resultCode == RESULT_OK) {
                    if (data.getStringExtra("result") != null) {
                        text4.setText(data.getStringExtra("result"));
                    }
                    if (data.getStringExtra("posionsel") != null) {
                        posionsel3 = data.getStringExtra("posionsel");
                    }
                }
                break;
            case 6:
                // Shown as the brand, a space, then the name. Only the text is kept, not the ids.
                if (resultCode == RESULT_OK && data.getStringExtra("name") != null) {
                    String name = data.getStringExtra("name");
                    data.getStringExtra("fid");
                    String brand = data.getStringExtra("brand");
                    carText.setText(brand + " " + name);
                }
                break;
            case 7:
                // Cases 7 to 12 copy "result" into the matching row's text and ignore cancelled
                // replies or replies without a result.
                if (resultCode == RESULT_OK && data.getStringExtra("result") != null) {
                    peoplenumText.setText(data.getStringExtra("result"));
                }

                break;
            case 8:
                if (resultCode == RESULT_OK && data.getStringExtra("result") != null) {
                    roomnumText.setText(data.getStringExtra("result"));
                }
                break;
            case 9:
                if (resultCode == RESULT_OK && data.getStringExtra("result") != null) {
                    bednumText.setText(data.getStringExtra("result"));
                }
                break;
            case 10:
                if (resultCode == RESULT_OK && data.getStringExtra("result") != null) {
                    toiletnumText.setText(data.getStringExtra("result"));
                }
                break;
            case 11:
                if (resultCode == RESULT_OK && data.getStringExtra("result") != null) {
                    intimeText.setText(data.getStringExtra("result"));
                }
                break;
            case 12:
                if (resultCode == RESULT_OK && data.getStringExtra("result") != null) {
                    outtimeText.setText(data.getStringExtra("result"));
                }
                break;
            case 13:

                // No result-code check happens here; displayImg itself ignores a reply without
                // data.
                displayImg(data, img);
                break;
            case 14:
                // Example: "3,7,9" sets planresult to that text and shows 3. An empty reply is
                // ignored, so the previous selection stays.
                if (resultCode == RESULT_OK && data.getStringExtra("sel") != null && !data.getStringExtra("sel").equals("")) {
                    String[] ss = data.getStringExtra("sel").split(",");
                    planresult = data.getStringExtra("sel");
                    plan_text.setText(ss.length + "");
                }
                break;
            case 15:
                // The address is accepted only when both coordinates are non-empty. The
                // coordinates are then stored for the next save.
                if (resultCode == RESULT_OK && data.getStringExtra("address") != null && !data.getStringExtra("lat").equals("") && !data.getStringExtra("lng").equals("")) {
                    address_text.setText(data.getStringExtra("address"));
                    lat = data.getStringExtra("lat");
                    lon = data.getStringExtra("lng");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs when the place picker returns and also on first start. A place still held in
        // Config.city is therefore shown, because onCreate does not clear it.
        if (Config.city.getCountryNameCn() != null && Config.city.getCityNameCn() != null) {
            tagText.setText(Config.city.getCountryNameCn() + "|" + Config.city.getCityNameCn());
        }
    }

    private void displayImg(Intent data, ImageView img) {
        // Returns early when the reply has no data or no Uri, which leaves the current cover
        // unchanged.
        if (data == null || data.getData() == null) {
            return;
        }
        Uri mImgUri = data.getData();
        System.out.println("uri____:" + mImgUri);
        if (mImgUri != null) {
            try {
                // A reply with a content Uri is decoded at reduced size and becomes both the shown
                // cover and imagemap entry "1". Decoding errors are only printed, and the previous
                // cover stays.
                image = getThumbnail(mImgUri, mWidth);
                img.setImageBitmap(image);
                imagemap.put("1", image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (data.getExtras() != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap camImage = extras.getParcelable("data");

                    image = getImgThumbnail(camImage, mWidth);

                    image = camImage;
                    img.setImageBitmap(image);
                    imagemap.put("1", image);
                }
            }
        }
    }

    /**
     * Reads the stream twice: first for the dimensions only, then to decode with a power-of-two
     * sample size. Example: a 4000x3000 image with size 960 gives a ratio of about 4.17, a sample
     * size of 4, and a bitmap of about 1000x750.
     */
    private Bitmap getThumbnail(Uri uri, int size)
            throws FileNotFoundException, IOException {
        Bitmap bitmap = null;
        InputStream input = getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;// optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // BitmapFactory reports a width or height of -1 when the stream is not a decodable image,
        // and in that case null is returned.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        double hh = originalHeight > originalWidth ? originalHeight
                : originalWidth;
        // An image whose longer side is at most size keeps a ratio of 1.0 and is decoded at full
        // size.
        double ratio = (hh > size) ? (hh / size) : 1.0;
        // 生成btimap
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = getPowerOfTwoForSampleRatio(ratio);
        bitmapOptions.inDither = true;// optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
        input = getContentResolver().openInputStream(uri);
        bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        return bitmap;
    }

    private Bitmap getImgThumbnail(Bitmap bitmap, int size) {
        if (bitmap == null) {
            return null;
        }

        int originalWidth = bitmap.getWidth();// 获得图片的高、宽
        int originalHeight = bitmap.getHeight();
        double hh = originalHeight > originalWidth ? originalHeight
                : originalWidth;
        float ratio = (hh > size) ? (int) (hh / size) : 1;
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale(ratio, ratio);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, matrix, true);
        return bitmap;
    }

    /**
     * Floors the ratio and keeps its highest set bit, which is the largest power of two not above
     * it: 4.17 gives 4, 5.9 gives 4, and 1.5 gives 1. A ratio below 1 floors to 0, which is mapped
     * to 1.
     */
    private int getPowerOfTwoForSampleRatio(double ratio) {
        int k = Integer.highestOneBit((int) Math.floor(ratio));
        if (k == 0)
            return 1;
        else
            return k;
    }

    /**
     * 返回地址坐标经纬度
     *
     * @param countryname
     * @param cityname
     * @param namech
     * @param nameen
     */
    private void getAddressPoint(String countryname, String cityname, String namech, String nameen) {

        // Null coordinates become "" so they are not written into the URL as "null".
        if (lon == null) {
            lon = "";
        }
        if (lat == null) {
            lat = "";
        }
        String urlstr;
        // If either place name is null, Country and City go out empty, while the names and
        // coordinates are still sent. Each value is appended exactly as given.
        if (countryname != null && cityname != null) {
            urlstr = Config.mapUrl + "html/getpos.html?Country=" + countryname + "&City=" + cityname + "&NameCh=" + namech + "&NameEn=" + nameen + "&lng=" + lon + "&lat=" + lat;
        } else {
            urlstr = Config.mapUrl + "html/getpos.html?Country=&City=&NameCh=" + namech + "&NameEn=" + nameen + "&lng=" + lon + "&lat=" + lat;
        }


        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("url", urlstr);
        // The reply comes back as code 15 with "address", "lat" and "lng", which onActivityResult
        // copies into the form.
        startActivityForResult(intent, 15);
    }
}
