/*
 * Collects a scenic spot's details (names, location, play time, labels, phone, notices, a cover
 * and a set of pictures) and uploads them as a new spot through ApiService.addSpots. When opened
 * with isedit set to "edit" and a planid, it first loads that spot to fill the form, then saves
 * through the title-bar action, which adds a new spot and deletes the old one; otherwise send
 * saves and then sets the new spot's status to 2. Pictures go through the static Bimp lists shared
 * with the photo activities: paths queued in Bimp.drr are decoded on a background thread into
 * Bimp.bmp for the grid, and the cover is kept in imagemap under key "1". Pickers report back
 * through onActivityResult by request code, while country and city come back through the static
 * Config.city, which onResume reads. On success the activity finishes with the new spot's ID as
 * planid.
 */
package com.raldarel.ui.ticket;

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
import com.valvatec.mod.ui.bottomdialog.SelImgActivity;
import com.valvatec.mod.ui.serviceplan.SelCar;
import com.valvatec.mod.vo.ImageVo;
import com.valvatec.mod.vo.ResposePoiDetailVo;
import com.valvatec.mod.vo.ResposeTagsListVo;
import com.valvatec.mod.vo.ShowBean;
import com.raldarel.adapter.DecsAdapter;
import com.raldarel.bean.DecesVo;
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
import com.bralabex.util.NoScrollListview;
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

/**
 * 景点门票创建界
 *
 *
 */
public class TicketScenicSpotAdd extends Activity {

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
    @Bind(R.id.address_text)
    TextView address_text;
    @Bind(R.id.address_re)
    RelativeLayout address_re;
    @Bind(R.id.send)
    TextView send;
    @Bind(R.id.listview_des)
    NoScrollListview listview_des;
    @Bind(R.id.add_notice)
    TextView add_notice;

    /**
     * Rebuilt each time a notice row is added, over decesList, which is the list send reads
     * notices from.
     */
    DecsAdapter dessadapter;

    /**
     * Empty until the label request succeeds. gvTag has no adapter before then, so its click
     * listener only sees positions that exist in this list.
     */
    private List<ShowBean> tags = new ArrayList<>();
    /**
     * Selected labels, keyed by each label's item1 with its item2 as the value.
     * TagsShowBeanAdapter is handed this same map, and on submit it is turned into classifyLabels
     * params.
     */
    private Map<String, String> mapsel = new HashMap<>();
    String posionsel = "0";
    String posionsel1 = "0";
    String posionsel2 = "0";
    String posionsel3 = "0";
    /**
     * The planid extra, or empty. In edit mode it is the spot loaded into the form, and after a
     * successful save it is the spot deleted.
     */
    private String serviceid = "";

    /**
     * True while an addSpots request is pending; both callbacks reset it. A submit that fails
     * validation returns before setting it, so the flag cannot stay stuck.
     */
    boolean isclick = false;
    /**
     * Form fields for addSpots. The map lives on the activity and is cleared and refilled on every
     * submission.
     */
    private Map<String, String> param = new HashMap<>();
    /**
     * Cover upload for addSpots. Because it is a field, it keeps the file from an earlier submit
     * when imagemap has no cover or saving fails; it is null before the first submit.
     */
    TypedFile coverimg;

    /**
     * Only key "1" is used, for the cover bitmap. It comes from the edit-mode cover download or
     * from the cover chooser, whichever arrived last.
     */
    Map<String, Bitmap> imagemap = new HashMap<>();

    private Bitmap image = null;
    /**
     * Target longest side, in pixels, when decoding a chosen cover; getThumbnail scales down
     * towards it by a power of two.
     */
    private int mWidth = 960;

    String uid = "";

    /**
     * "edit" switches to edit mode. Any other value, including the empty default, creates a new
     * spot.
     */
    String isedit = "";

    List<ImageVo> mList = new ArrayList<>();

    ImageAdapter imageAdapter;

    /**
     * Coordinates kept as strings, empty until set by the loaded detail or the address page, and
     * sent as lat and lng.
     */
    String lat = "";
    String lon = "";

    LoadToast lt;

    /**
     * ID of the spot that addSpots created; used for the status update and returned as planid.
     */
    String spid = "";
    private TagsShowBeanAdapter tagadapter;

    /**
     * Status of the spot loaded in edit mode, 1 by default. When it is 2, the edit save sets
     * status 2 on the new spot too.
     */
    int state = 1;

    /**
     * Notice rows. add_notice appends an empty one, and send posts only rows whose name and
     * content are both non-empty.
     */
    List<DecesVo> decesList = new ArrayList<>();

    /**
     * Network callbacks started here may arrive after the setup steps below. They touch only
     * views, mapsel, Config.city and imagemap, never the Bimp lists reset further down.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.scenicsport_activity_add_scenicspot);
        // Binding must come after setContentView, since every bound view is required and is looked
        // up in the inflated layout.
        ButterKnife.bind(this);

        if (getIntent().getStringExtra("planid") != null) {
            serviceid = getIntent().getStringExtra("planid");
        }

        if (getIntent().getStringExtra("isedit") != null) {
            isedit = getIntent().getStringExtra("isedit");
        }

        // Progress indicator shown while addSpots runs; lt.success or lt.error ends it.
        lt = new LoadToast(this);
        lt.setTranslationY(200);
        lt.setTextColor(getResources().getColor(R.color.hometext))
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setProgressColor(getResources().getColor(R.color.holo_green_light));

        // Empty when no user ID is stored; it is still sent as userID and used in the detail
        // request.
        uid = PrefInstance.getInstance(this).getString("userid", "");

        // Config.delids is static, so it is reset here to drop a value left by an earlier screen.
        Config.delids = "";

        // Only an isedit of exactly "edit" loads the existing spot; anything else takes the create
        // path below.
        if (!isedit.equals("") && isedit.equals("edit")) {

            send.setVisibility(View.GONE);

            // The detail response fills the form. On failure nothing happens: the form stays empty
            // and no label grid is loaded, because the label request is made inside success.
            ApiService.getHttpService().getSpotsDetailForVisitorPOI(serviceid, uid, new Callback<ResposePoiDetailVo>() {
                @Override
                public void success(final ResposePoiDetailVo serviceDetailResponseVo, Response response) {
                    if (serviceDetailResponseVo.getDatas() != null) {
                        if(serviceDetailResponseVo.getDatas().getPicURLs() != null){
                            // Each existing picture URL becomes an ImageVo whose ID is its list
                            // position as text, "0", "1" and so on.
                            for (int i = 0; i < serviceDetailResponseVo.getDatas().getPicURLs().size(); i++) {
                                ImageVo imageVo = new ImageVo();
                                imageVo.setImgid(""+i);
                                imageVo.setImgurl(serviceDetailResponseVo.getDatas().getPicURLs().get(i));
                                mList.add(imageVo);
                            }

                            imageAdapter = new ImageAdapter(TicketScenicSpotAdd.this,mList);
                            edit_image.setAdapter(imageAdapter);
                        }

                        state = serviceDetailResponseVo.getDatas().getStatus();

                        if (serviceDetailResponseVo.getDatas().getPicURL() != null) {
                            // The cover URL is relative, so Config.imgUrl is put in front of it.
                            // Only a completed download is stored in imagemap, so a failed one
                            // leaves no cover for the next submit.
                            ImageLoader.getInstance().displayImage(Config.imgUrl + serviceDetailResponseVo.getDatas().getPicURL(), img, new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String s, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String s, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                    // Uses the same key as the cover chooser, so a later pick
                                    // replaces this bitmap.
                                    imagemap.put("1", bitmap);
                                }

                                @Override
                                public void onLoadingCancelled(String s, View view) {

                                }
                            });

                        }

                        // Writes the location to the static Config.city, which onResume, the
                        // submit params and the address page all read. Both names must be present,
                        // or none of the four fields is changed.
                        if (serviceDetailResponseVo.getDatas().getCountryName() != null && serviceDetailResponseVo.getDatas().getCityName() != null) {
                            Config.city.setCityID(serviceDetailResponseVo.getDatas().getCityID());
                            Config.city.setCityNameCn(serviceDetailResponseVo.getDatas().getCityName());
                            Config.city.setCountryID(serviceDetailResponseVo.getDatas().getCountryID());
                            Config.city.setCountryNameCn(serviceDetailResponseVo.getDatas().getCountryName());

                            tagText.setText(Config.city.getCountryNameCn() + "|" + Config.city.getCityNameCn());
                        }

                        edit1.setText(serviceDetailResponseVo.getDatas().getNameCh());
                        editen.setText(serviceDetailResponseVo.getDatas().getNameEn());
                        // Adds the hour suffix that submit strips again, e.g. 3 becomes "3小时" here
                        // and "3" in the travelTime param.
                        peoplenumText.setText(serviceDetailResponseVo.getDatas().getTravelTime()+"小时");

                        if(serviceDetailResponseVo.getDatas().getAddress() != null){
                            address_text.setText(serviceDetailResponseVo.getDatas().getAddress());
                        }

                        if (serviceDetailResponseVo.getDatas().getLat() != null) {
                            lat = serviceDetailResponseVo.getDatas().getLat();
                        }

                        if (serviceDetailResponseVo.getDatas().getLng() != null) {
                            lon = serviceDetailResponseVo.getDatas().getLng();
                        }

                        edit4.setText(serviceDetailResponseVo.getDatas().getZipCode());
                        edit5.setText(serviceDetailResponseVo.getDatas().getDescription());
                        edit6.setText(serviceDetailResponseVo.getDatas().getTel());

                        // Preselected labels go into mapsel before the label list request below,
                        // so the adapter built in its callback already marks them.
                        if (serviceDetailResponseVo.getDatas().getClassifyLabelsList() != null) {
                            for (int i = 0; i < serviceDetailResponseVo.getDatas().getClassifyLabelsList().size(); i++) {
                                mapsel.put(serviceDetailResponseVo.getDatas().getClassifyLabelsList().get(i).getItem1(), serviceDetailResponseVo.getDatas().getClassifyLabelsList().get(i).getItem2());
                            }

                        }


                        // Made inside the detail callback instead of in parallel, which guarantees
                        // mapsel is filled before TagsShowBeanAdapter receives it.
                        ApiService.getHttpService().getClassifyLabels("1", new Callback<ResposeTagsListVo>() {
                            @Override
                            public void success(ResposeTagsListVo resposeTagsListVo, Response response) {
                                if (resposeTagsListVo != null && resposeTagsListVo.getDatas() != null && resposeTagsListVo.getDatas().getClassifyList() != null) {
                                    tags = resposeTagsListVo.getDatas().getClassifyList();

                                    tagadapter = new TagsShowBeanAdapter(TicketScenicSpotAdd.this, tags, mapsel);
                                    gvTag.setAdapter(tagadapter);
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
        } else {
            // In create mode mapsel is still empty, so no label starts out selected.
            ApiService.getHttpService().getClassifyLabels("1", new Callback<ResposeTagsListVo>() {
                @Override
                public void success(ResposeTagsListVo resposeTagsListVo, Response response) {
                    if (resposeTagsListVo != null && resposeTagsListVo.getDatas() != null && resposeTagsListVo.getDatas().getClassifyList() != null) {
                        tags = resposeTagsListVo.getDatas().getClassifyList();

                        tagadapter = new TagsShowBeanAdapter(TicketScenicSpotAdd.this, tags, mapsel);
                        gvTag.setAdapter(tagadapter);
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        }

        // These picture lists are static and shared with the photo activities. Clearing them and
        // setting Bimp.max to 0 drops pictures left from an earlier form before the grid adapter
        // reads them.
        Config.bmp.clear();
        Bimp.bmp.clear();
        Bimp.drr.clear();
        Bimp.max = 0;

        // A tap toggles the label: its item1 key is removed if present, otherwise added with item2
        // as the value. The adapter then redraws from mapsel.
        gvTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (mapsel.containsKey(tags.get(position).getItem1())) {
                    mapsel.remove(tags.get(position).getItem1());
                } else {
                    mapsel.put(tags.get(position).getItem1(), tags.get(position).getItem2());
                }
                tagadapter.notifyDataSetChanged();
            }
        });


        // The picture grid has no bound field, so it is looked up here. It must be ready before
        // adapter.update starts the loader, whose refresh goes through this adapter.
        noScrollgridview = (NoScrollGridView) findViewById(R.id.gv_image);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        // With the lists just cleared, this first load finds Bimp.max equal to drr.size() at once
        // and only posts a refresh.
        adapter.update();
        noScrollgridview.setAdapter(adapter);


        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The last cell, at index bmp.size(), is the add button. With two pictures,
                // position 2 opens the camera-or-album popup, and positions 0 and 1 open the
                // viewer with that index as ID.
                if (position == Bimp.bmp.size()) {

                    new PopupWindows(TicketScenicSpotAdd.this,noScrollgridview);
                } else {

                    Intent intent = new Intent(TicketScenicSpotAdd.this,
                            PhotoActivityAndSelCover.class);
                    intent.putExtra("ID", position);
                    startActivity(intent);

                }
            }
        });

    }


    private NoScrollGridView noScrollgridview;
    private GridAdapter adapter;

    /**
     * Shows Bimp.bmp plus one add cell at the end, and owns the background loader that fills
     * Bimp.bmp from Bimp.drr. Its handler refreshes the outer adapter field on the main thread.
     */
    @SuppressLint("HandlerLeak")
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        /**
         * selectedPosition and shape are only stored and returned; getView never reads them.
         */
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
         * One more than the picture count, to make room for the add cell.
         */
        public int getCount() {
            return (Bimp.bmp.size() + 1);
        }

        /**
         * getItem and getItemId carry no data; the grid's click listener works from the position
         * alone.
         */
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
            ViewHolder holder = null;
            // A recycled row keeps its ViewHolder in the tag, so the child lookups happen once per
            // inflated row.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.guide_foodselitem_published_grida,
                        parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                holder.cover_text = (TextView) convertView
                        .findViewById(R.id.cover_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // This is the add cell. Once the picture count reaches Bimp.maxNum its image is
            // hidden, so no more pictures can be added from the grid.
            if (position == Bimp.bmp.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.foodselicon_addpic_unfocused));
                holder.cover_text.setVisibility(View.GONE);
                if (position == Bimp.maxNum) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                holder.cover_text.setVisibility(View.GONE);
                // Picture cells index Bimp.bmp directly; the loader keeps it in step with drr.
                holder.image.setImageBitmap(Bimp.bmp.get(position));
            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
            public TextView cover_text;
        }

        /**
         * Created with the adapter on the main thread in onCreate, so handleMessage runs there.
         * The loader thread never touches views itself; it only sends what == 1.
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
         * Decodes each path in Bimp.drr from index Bimp.max onward and appends the bitmap to
         * Bimp.bmp, so bmp and drr stay index-aligned. A path that cannot be decoded is taken out
         * of Bimp.drr. A refresh is posted after each picture and once more when max reaches
         * drr.size(), which ends the thread. Loaders run one at a time, so two of them (say from
         * onRestart and from a camera result) never decode the same path twice.
         */
        public void loading() {
            new Thread(new Runnable() {
                public void run() {
                    // Holding the Bimp.class lock for the whole loop is what runs loaders one at a
                    // time. A loader started meanwhile waits, then finds max already equal to
                    // drr.size().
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
                                    // Takes the bare file name from the path, e.g.
                                    // "/x/myimage/pic.jpg" gives "pic", and FileUtils saves the
                                    // bitmap under that name.
                                    String newStr = path.substring(
                                            path.lastIndexOf("/") + 1,
                                            path.lastIndexOf("."));
                                    FileUtils.saveBitmap(bm, "" + newStr);
                                    // max goes up only after the bitmap is added, so it always
                                    // equals the number of bitmaps in bmp.
                                    Bimp.max += 1;
                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                } catch (IOException e) {
                                    // The unreadable path is dropped, so the loop goes on to the next.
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
     * Runs when coming back from the album or the viewer. Restarting the loader decodes any paths
     * added to Bimp.drr meanwhile and refreshes the grid.
     */
    @Override
    protected void onRestart() {
        adapter.update();
        super.onRestart();
    }

    /**
     * Every click binding ends up here. The switch picks the action by view ID, and an ID with no
     * case does nothing.
     */
    @OnClick({R.id.leftback_lin, R.id.right_add, R.id.send, R.id.car_re, R.id.tag_re, R.id.servicetype_re, R.id.peoplenum_re, R.id.roomnum_re, R.id.bednum_re, R.id.toiletnum_re, R.id.intime_re, R.id.outtime_re, R.id.img_re, R.id.address_re,R.id.add_notice})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.add_notice:
                // The row starts with a blank name and content rather than nulls. The adapter is
                // then rebuilt over the same list.
                DecesVo splin = new DecesVo();

                splin.setName("");
                splin.setContent("");

                decesList.add(splin);

                dessadapter = new DecsAdapter(this, decesList);
                listview_des.setAdapter(dessadapter);

                break;
            case R.id.leftback_lin:
                finish();
                break;

            // Edit-mode save. It validates, builds param and files, adds the spot again and, once
            // that succeeded, sends deleteSpots for serviceid. Success is read from errcode, and
            // no notice list is sent.
            case R.id.right_add:

                // Checks run in this order and stop at the first empty field with a toast: name,
                // play time, location, address, phone, then pictures. The picture check passes if
                // either the static Config.bmp map or the queued Bimp.drr paths are non-empty.
                if (edit1.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入名称", Toast.LENGTH_SHORT).show();
                    return;
                } else if (peoplenumText.getText().toString().equals("")) {
                    Toast.makeText(this, "请选择游玩时间", Toast.LENGTH_SHORT).show();
                    return;
                } else if (tagText.getText().toString().equals("")) {
                    Toast.makeText(this, "请选择所在地", Toast.LENGTH_SHORT).show();
                    return;
                } else if (address_text.getText().toString().equals("")) {
                    Toast.makeText(this, "请选择地址", Toast.LENGTH_SHORT).show();
                    return;
                } else if (edit6.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入电话", Toast.LENGTH_SHORT).show();
                    return;
                } else if (Config.bmp.size() == 0 && Bimp.drr.size() == 0) {
                    Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
                    return;
                }

                // isclick blocks a second submit while one is pending, and the fast-double-click
                // check drops rapid taps. Both come before any state changes.
                if (isclick || User.isFastDoubleClick()) {
                    return;
                }
                isclick = true;
                lt.show();
                // Filled anew on each submit, so labels or notices taken out since a failed one
                // are not sent again.
                param.clear();
                param.put("userID", uid);
                param.put("nameCh", edit1.getText().toString());
                param.put("nameEn", editen.getText().toString());
                param.put("spotsTypeID", "1");
                param.put("travelTime", peoplenumText.getText().toString().replace("小时", ""));

                // Selected labels become parallel indexed params in HashMap order, numbered from 0
                // with no gaps. With labels A→a and B→b: classifyLabels[0]=A,
                // classifyLabelsList[0].item1=A and .item2=a, then the same three under [1] for B.
                Set<Map.Entry<String, String>> set1 = mapsel.entrySet();
                int t = 0;
                for (Iterator iter = set1.iterator(); iter.hasNext(); ) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    String posion = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    param.put("classifyLabels[" + t + "]", posion);
                    param.put("classifyLabelsList[" + t + "]" + ".item1", posion);
                    param.put("classifyLabelsList[" + t + "]" + ".item2", value);
                    t++;
                }

                param.put("countryID", Config.city.getCountryID() + "");
                param.put("countryName", Config.city.getCountryNameCn() + "");
                param.put("cityID", Config.city.getCityID() + "");
                param.put("cityName", Config.city.getCityNameCn() + "");
                param.put("address", address_text.getText().toString());
                param.put("lat", lat);
                param.put("lng", lon);
                param.put("zipCode", edit4.getText().toString());
                param.put("tel", edit6.getText().toString());
                param.put("serviceId", serviceid);
                param.put("description", edit5.getText().toString());


                // Each picked picture is written to a file and keyed by its Bimp.bmp index as
                // text. A picture that fails to save is left out, and its key is skipped.
                Map<String, TypedFile> files = new HashMap<>();

                for (int i = 0; i < Bimp.bmp.size(); i++) {
                    String imgname = FileUtil.getFileName();
                    boolean saved = FileUtil.saveImgFile(Bimp.bmp.get(i), imgname);
                    if (!saved)
                        continue;
                    TypedFile typedFile = new TypedFile("application/octet-stream", new File(imgname));
                    files.put(i + "", typedFile);
                }


                // Entries of the static Config.bmp map come next, each keyed by the files map's
                // size at that moment; their own keys are ignored.
                Set<Map.Entry<String, Bitmap>> set = Config.bmp.entrySet();

                Iterator iter = set.iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    String posion = (String) entry.getKey();
                    Bitmap value = (Bitmap) entry.getValue();

                    String imgname = FileUtil.getFileName();
                    boolean saved = FileUtil.saveImgFile(value, imgname);
                    if (!saved)
                        continue;
                    TypedFile typedFile = new TypedFile("application/octet-stream", new File(imgname));
                    files.put(files.size() + "", typedFile);
                }

                // The cover is written to a file only when imagemap holds one.
                if (imagemap.containsKey("1")) {

                    String imgname = FileUtil.getFileName();
                    boolean saved = FileUtil.saveImgFile(imagemap.get("1"), imgname);
                    if (saved) {
                        TypedFile typedFile = new TypedFile("application/octet-stream", new File(imgname));
                        coverimg = typedFile;
                    }
                }

                // addSpots takes the cover plus nine picture slots, keys "0" to "8". A missing key
                // passes null for that slot, and pictures keyed above "8" are not sent.
                ApiService.getHttpService().addSpots(coverimg,files.get("0"),files.get("1"),files.get("2"),files.get("3"),files.get("4"),files.get("5"),files.get("6"),files.get("7"),files.get("8"),param, new Callback<ResposePoiDetailVo>() {
                    @Override
                    public void success(ResposePoiDetailVo resposePartVo, Response response) {
                        isclick = false;

                        if (resposePartVo != null && resposePartVo.getErrcode() == 0) {
                            lt.success();
                            // The old spot is deleted only once its replacement is stored, and
                            // the delete result is not read.
                            if (!serviceid.equals("")) {
                                ApiService.getHttpService().deleteSpots(serviceid, new Callback<ResposePartVo>() {
                                    @Override
                                    public void success(ResposePartVo resposePartVo, Response response) {
                                        if (resposePartVo != null && resposePartVo.getStatus() == 0) {

                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {

                                    }
                                });
                            }
                            if (resposePartVo != null && resposePartVo.getDatas() != null) {
                                spid  = resposePartVo.getDatas().getSpotsID() + "";

                                // right_add can also be tapped in create mode. Then isedit is not
                                // "edit", and the new ID is returned without a status update.
                                if (!isedit.equals("") && isedit.equals("edit")) {
                                    // Carries status 2 over to the new spot. The activity finishes
                                    // only once that update reports status 0. Config.isend is 1 in
                                    // this case and 0 in the others.
                                    if (state == 2) {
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
                                            public void failure(RetrofitError error) {
                                                // On failure the activity stays open, with isclick
                                                // already false.
                                                Toast.makeText(TicketScenicSpotAdd.this, "操作失败，请重试！", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    } else {
                                        Config.isend = 0;
                                        setResult(RESULT_OK, new Intent().putExtra("planid", resposePartVo.getDatas().getSpotsID() + ""));
                                        finish();
                                    }
                                } else {
                                    Config.isend = 0;
                                    setResult(RESULT_OK, new Intent().putExtra("planid", resposePartVo.getDatas().getSpotsID() + ""));
                                    finish();
                                }
                            }

                        } else {
                            // Error code 201 has its own string resource. Otherwise the server's
                            // message is shown if non-empty, else a generic retry text.
                            if (resposePartVo.getErrcode() == 201) {

                                Toast.makeText(TicketScenicSpotAdd.this, getResources().getString(R.string.errorms201), Toast.LENGTH_SHORT).show();

                            } else if (resposePartVo.getMsg() != null && !resposePartVo.getMsg().equals("")) {
                                Toast.makeText(TicketScenicSpotAdd.this, resposePartVo.getMsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(TicketScenicSpotAdd.this, "失败请重试！", Toast.LENGTH_SHORT).show();
                            }

                            lt.error();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        isclick = false;
                        lt.error();
                    }
                });

                break;
            case R.id.send:

                // Same checks, in the same order, as the right_add case.
                if (edit1.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入名称", Toast.LENGTH_SHORT).show();
                    return;
                } else if (peoplenumText.getText().toString().equals("")) {
                    Toast.makeText(this, "请选择游玩时间", Toast.LENGTH_SHORT).show();
                    return;
                } else if (tagText.getText().toString().equals("")) {
                    Toast.makeText(this, "请选择所在地", Toast.LENGTH_SHORT).show();
                    return;
                } else if (address_text.getText().toString().equals("")) {
                    Toast.makeText(this, "请选择地址", Toast.LENGTH_SHORT).show();
                    return;
                } else if (edit6.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入电话", Toast.LENGTH_SHORT).show();
                    return;
                } else if (Config.bmp.size() == 0 && Bimp.drr.size() == 0) {
                    Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (isclick || User.isFastDoubleClick()) {
                    return;
                }
                isclick = true;
                lt.show();
                // Filled anew on each submit, so labels or notices taken out since a failed one
                // are not sent again.
                param.clear();
                param.put("userID", uid);
                param.put("nameCh", edit1.getText().toString());
                param.put("nameEn", editen.getText().toString());
                param.put("spotsTypeID", "1");
                param.put("travelTime", peoplenumText.getText().toString().replace("小时", ""));

                Set<Map.Entry<String, String>> set2 = mapsel.entrySet();
                int t1 = 0;
                for (Iterator iter1 = set2.iterator(); iter1.hasNext(); ) {
                    Map.Entry entry = (Map.Entry) iter1.next();
                    String posion = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    param.put("classifyLabels[" + t1 + "]", posion);
                    param.put("classifyLabelsList[" + t1 + "]" + ".item1", posion);
                    param.put("classifyLabelsList[" + t1 + "]" + ".item2", value);
                    t1++;
                }

                // The index is the row's position in decesList, not a running count. With rows 0
                // and 2 filled and row 1 blank, the keys use [0] and [2]. Only this flow sends
                // notices.
                for (int i = 0;i<decesList.size();i++){
                    if(decesList.get(i).getName() != null && !decesList.get(i).getName().equals("") && decesList.get(i).getContent() != null && !decesList.get(i).getContent().equals("")){
                        param.put("spotsNoticeList" + "[" + i + "]" + ".name", decesList.get(i).getName());
                        param.put("spotsNoticeList" + "[" + i + "]"  + ".content", decesList.get(i).getContent());
                    }
                }

                param.put("countryID", Config.city.getCountryID() + "");
                param.put("countryName", Config.city.getCountryNameCn() + "");
                param.put("cityID", Config.city.getCityID() + "");
                param.put("cityName", Config.city.getCityNameCn() + "");
                param.put("address", address_text.getText().toString());
                param.put("lat", lat);
                param.put("lng", lon);
                param.put("zipCode", edit4.getText().toString());
                param.put("tel", edit6.getText().toString());
                param.put("serviceId", serviceid);
                param.put("description", edit5.getText().toString());

                // Files are gathered as in right_add: Bimp pictures by index, then Config.bmp
                // entries after them, then the cover.
                Map<String, TypedFile> files2 = new HashMap<>();

                for (int i = 0; i < Bimp.bmp.size(); i++) {
                    String imgname = FileUtil.getFileName();
                    boolean saved = FileUtil.saveImgFile(Bimp.bmp.get(i), imgname);
                    if (!saved)
                        continue;
                    TypedFile typedFile = new TypedFile("application/octet-stream", new File(imgname));
                    files2.put(i + "", typedFile);
                }


                Set<Map.Entry<String, Bitmap>> set3 = Config.bmp.entrySet();

                Iterator iter2 = set3.iterator();
                while (iter2.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter2.next();
                    String posion = (String) entry.getKey();
                    Bitmap value = (Bitmap) entry.getValue();

                    String imgname = FileUtil.getFileName();
                    boolean saved = FileUtil.saveImgFile(value, imgname);
                    if (!saved)
                        continue;
                    TypedFile typedFile = new TypedFile("application/octet-stream", new File(imgname));
                    files2.put(files2.size() + "", typedFile);
                }

                if (imagemap.containsKey("1")) {

                    String imgname = FileUtil.getFileName();
                    boolean saved = FileUtil.saveImgFile(imagemap.get("1"), imgname);
                    if (saved) {
                        TypedFile typedFile = new TypedFile("application/octet-stream", new File(imgname));
                        coverimg = typedFile;
                    }
                }

                ApiService.getHttpService().addSpots(coverimg,files2.get("0"),files2.get("1"),files2.get("2"),files2.get("3"),files2.get("4"),files2.get("5"),files2.get("6"),files2.get("7"),files2.get("8"),param, new Callback<ResposePoiDetailVo>() {
                    @Override
                    public void success(ResposePoiDetailVo resposePartVo, Response response) {
                        isclick = false;
                        // spid is cleared before the response is read, so a failed create keeps no
                        // ID from an earlier one.
                        spid = "";
                        // Success here is status 0, while right_add reads errcode.
                        if (resposePartVo != null && resposePartVo.getStatus() == 0) {
                            lt.success();
                            // As in right_add, the old spot goes only once the new one is stored.
                            if (!serviceid.equals("")) {
                                ApiService.getHttpService().deleteSpots(serviceid, new Callback<ResposePartVo>() {
                                    @Override
                                    public void success(ResposePartVo resposePartVo, Response response) {
                                        if (resposePartVo != null && resposePartVo.getStatus() == 0) {

                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {

                                    }
                                });
                            }
                            if (resposePartVo != null && resposePartVo.getDatas() != null) {
                                spid = resposePartVo.getDatas().getSpotsID() + "";

                                // The new spot is set to status 2 at once. The result is set and
                                // the activity finishes only when that update reports status 0; a
                                // failed update leaves the screen open without a message.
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
                                    public void failure(RetrofitError error) {

                                    }
                                });
                            }

                        } else {
                            if (resposePartVo.getErrcode() == 201) {

                                Toast.makeText(TicketScenicSpotAdd.this, getResources().getString(R.string.errorms201), Toast.LENGTH_SHORT).show();

                            } else if (resposePartVo.getMsg() != null && !resposePartVo.getMsg().equals("")) {
                                Toast.makeText(TicketScenicSpotAdd.this, resposePartVo.getMsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(TicketScenicSpotAdd.this, "失败请重试！", Toast.LENGTH_SHORT).show();
                            }

                            lt.error();
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        isclick = false;
                        lt.error();
                    }
                });

                break;

            case R.id.img_re:
                // Cover chooser. Its result, request 13, goes to displayImg, which replaces the
                // cover in imagemap.
                Intent mIntent = new Intent(this, SelImgActivity.class);
                this.startActivityForResult(mIntent, 13);
                break;

            case R.id.car_re:
                Intent intentcar = new Intent(this, SelCar.class);
                // "sigle" is passed as it stands; result 6 fills carText.
                intentcar.putExtra("type", "sigle");
                startActivityForResult(intentcar, 6);
                break;

            case R.id.tag_re:
                // Started without expecting a result. The chosen country and city are read back
                // from Config.city in onResume.
                Intent intent1 = new Intent(this, SelCountryActivity.class);
                intent1.putExtra("type", "1");
                startActivity(intent1);

                break;
            case R.id.peoplenum_re:
                // SelSex serves several pickers, chosen by the type extra, with the label's
                // current text as hintdata. Each request code from 7 to 12 maps to one label in
                // onActivityResult.
                Intent peoplenumintent = new Intent(this, SelSex.class);
                peoplenumintent.putExtra("type", "5");
                peoplenumintent.putExtra("hintdata", peoplenumText.getText().toString());
                startActivityForResult(peoplenumintent, 7);
                break;
            case R.id.roomnum_re:
                Intent roomnumintent = new Intent(this, SelSex.class);
                roomnumintent.putExtra("type", "3");
                roomnumintent.putExtra("hintdata", roomnumText.getText().toString());
                startActivityForResult(roomnumintent, 8);

                break;
            case R.id.bednum_re:
                Intent bednumintent = new Intent(this, SelSex.class);
                bednumintent.putExtra("type", "3");
                bednumintent.putExtra("hintdata", bednumText.getText().toString());
                startActivityForResult(bednumintent, 9);

                break;
            case R.id.toiletnum_re:
                Intent toiletnumintent = new Intent(this, SelSex.class);
                toiletnumintent.putExtra("type", "3");
                toiletnumintent.putExtra("hintdata", toiletnumText.getText().toString());
                startActivityForResult(toiletnumintent, 10);

                break;
            case R.id.intime_re:
                Intent intimeintent = new Intent(this, SelSex.class);
                intimeintent.putExtra("type", "4");
                intimeintent.putExtra("hintdata", intimeText.getText().toString());
                startActivityForResult(intimeintent, 11);

                break;
            case R.id.outtime_re:
                Intent outtimeintent = new Intent(this, SelSex.class);
                outtimeintent.putExtra("type", "4");
                outtimeintent.putExtra("hintdata", outtimeText.getText().toString());
                startActivityForResult(outtimeintent, 12);
                break;
            case R.id.address_re:
                // Passes the current location and both names so the map page can search. The
                // picked point comes back as request 15.
                getAddressPoint(Config.city.getCountryNameCn(), Config.city.getCityNameCn(), edit1.getText().toString(), editen.getText().toString());
                break;

        }
    }


    /**
     * Starts the camera, writing to a new file under myimage on external storage, named by the
     * current time in milliseconds. The path is kept in the path field because the camera result
     * does not return a file name.
     */
    public void photo() {
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        File fileimagecash = new File(
                Environment.getExternalStorageDirectory() + "/myimage/");
        if (!fileimagecash.exists()) {
            // mkdir creates only the last folder; that is enough here because its parent is the
            // storage root.
            fileimagecash.mkdir();
        }

        File file = new File(Environment.getExternalStorageDirectory()
                + "/myimage/" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        path = file.getPath();
        Uri imageUri = Uri.fromFile(file);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    /**
     * Equals 1, which no other request code in onActivityResult uses.
     */
    private static final int TAKE_PICTURE = 0x00001;

    /**
     * Full-screen translucent chooser shown at the bottom of the given view. The constructor shows
     * it, so creating one is all a caller has to do.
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

            setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            setHeight(ViewGroup.LayoutParams.FILL_PARENT);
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
            TextView text_dismiss = (TextView) view.findViewById(R.id.text_dismiss);

            bt1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    photo();
                    dismiss();
                }
            });
            // The album is started without expecting a result. Its picks reach the grid through
            // Bimp.drr and the loader that onRestart starts.
            bt2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(TicketScenicSpotAdd.this,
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
     * Set by photo() and read when the TAKE_PICTURE result arrives; only the latest camera launch
     * is remembered.
     */
    private String path = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 1 camera, 6 car, 7 to 12 SelSex labels, 13 cover, 15 address.
        switch (requestCode) {
            case TAKE_PICTURE:
                // A camera picture is queued only while below Bimp.maxNum. It is decoded by the
                // grid's loading thread.
                if (Bimp.drr.size() < Bimp.maxNum && resultCode == RESULT_OK) {
                    Bimp.drr.add(path);
                    adapter.notifyDataSetChanged();
                    // onRestart's loader ran before this result came, so this one decodes it.
                    adapter.update();
                }
                break;

            case 6:
                if (resultCode == RESULT_OK && data.getStringExtra("name") != null) {
                    String name = data.getStringExtra("name");
                    String fid = data.getStringExtra("fid");

                    String brandname = data.getStringExtra("brand");
                    // Brand and name are joined with a space, e.g. brand X with name Y shows "X
                    // Y".
                    carText.setText(brandname + " " + name);
                }
                break;
            case 7:
                // Each SelSex result replaces its label only on OK with a result string; a cancel
                // keeps the old text.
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
                // Called whatever the resultCode is. displayImg returns early when there is no
                // intent or URI, which covers a cancel.
                displayImg(data, img);
                break;

            case 15:
                // The address is taken only together with non-empty coordinates. Otherwise the
                // address, lat and lon all keep their earlier values.
                if (resultCode == RESULT_OK && data.getStringExtra("address") != null) {
                    if (!data.getStringExtra("lat").equals("") && !data.getStringExtra("lng").equals("")) {
                        address_text.setText(data.getStringExtra("address"));
                        lat = data.getStringExtra("lat");
                        lon = data.getStringExtra("lng");
                    }
                }

                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Also runs after returning from the country picker, which is started without a result.
        // Both names must be set, or the label keeps its text.
        if (Config.city.getCountryNameCn() != null && Config.city.getCityNameCn() != null) {
            tagText.setText(Config.city.getCountryNameCn() + "|" + Config.city.getCityNameCn());
        }
    }

    /**
     * 显示大图到界面
     *
     * @param intent
     */
    private void displayImg(Intent intent, ImageView img) {
        // An empty result, such as a cancelled chooser, leaves the current cover as it is.
        if (intent == null || intent.getData() == null) return;
        Uri mImgUri = intent.getData();
        System.out.println("uri____:" + mImgUri);
        if (mImgUri != null) {
            try {
                // Decoded with its longest side near mWidth. The bitmap is shown in img and also
                // becomes the cover under key "1".
                image = getThumbnail(mImgUri, mWidth);
                img.setImageBitmap(image);
                imagemap.put("1", image);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

        } else {
            if (intent.getExtras() == null) {
                return;
            }
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Bitmap camImage = extras.getParcelable("data");
                image = getImgThumbnail(camImage, mWidth);
                image = camImage;
                img.setImageBitmap(image); // 显示到控件上
                imagemap.put("1", image);
            }
        }
    }


    /**
     * 得到缩略图
     *
     * @param uri
     * @param size
     * @return
     * @throws FileNotFoundException
     * @throws IOException
     */
    private Bitmap getThumbnail(Uri uri, int size) throws FileNotFoundException, IOException {
        Bitmap bitmap = null;
        InputStream input = getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        // The first pass reads only the dimensions. It uses up the stream, so the stream is opened
        // again for the real decode.
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        // A size of -1 means the data could not be decoded, so null is returned.
        if (onlyBoundsOptions.outWidth == -1 || onlyBoundsOptions.outHeight == -1) {
            return null;
        }

        int originalSize = (onlyBoundsOptions.outHeight > onlyBoundsOptions.outWidth)
                ? onlyBoundsOptions.outHeight : onlyBoundsOptions.outWidth;

        // originalSize / size is integer division done before widening: a 3000-pixel side against
        // 960 gives 3, a 1500 side gives 1, and any side up to 960 gives 1.0.
        double ratio = (originalSize > size) ? (originalSize / size) : 1.0;

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // For example, ratio 3 becomes inSampleSize 2, which decodes a 3000-pixel side at 1500.
        bitmapOptions.inSampleSize = getPowerOfTwoForSampleRatio(ratio);
        bitmapOptions.inDither = true;
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        input = getContentResolver().openInputStream(uri);
        bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        return bitmap;
    }


    /**
     * 压缩图片
     *
     * @param source
     * @param size
     * @return
     */
    private Bitmap getImgThumbnail(Bitmap source, int size) {
        Bitmap bitmap = null;
        // A null source gives a null result.
        if (null == source)
            return null;
        int originalWidth = source.getWidth();
        int originalHeight = source.getHeight();
        int originalSize = (originalHeight > originalWidth) ? originalHeight : originalWidth;
        float ratio = (originalSize > size) ? (originalSize / size) : 1.0f;
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        bitmap = Bitmap.createBitmap(source, 0, 0, originalWidth, originalHeight, matrix, true);
        return bitmap;
    }


    /**
     * 比例
     *
     * @param ratio
     * @return
     */
    private int getPowerOfTwoForSampleRatio(double ratio) {
        // Rounds down to the largest power of two not above the floor of ratio: 5.7 gives 5, then
        // 4; 1.0 gives 1. A ratio below 1 floors to 0, which becomes 1.
        int k = Integer.highestOneBit((int) Math.floor(ratio));
        if (k == 0) return 1;
        return k;
    }

    private void getAddressPoint(String countryname, String cityname, String namech, String nameen) {
        // Null coordinates are turned into empty strings so the URL does not carry the text
        // "null".
        if (lon == null) {
            lon = "";
        }
        if (lat == null) {
            lat = "";
        }
        String urlstr = "";
        // Unless both country and city are set, the Country and City params are sent empty, and
        // only the names and coordinates locate the spot.
        if (countryname != null && cityname != null) {
            urlstr = Config.mapUrl + "html/getpos.html?Country=" + countryname + "&City=" + cityname + "&NameCh=" + namech + "&NameEn=" + nameen + "&lng=" + lon
                    + "&lat=" + lat;
        } else {
            urlstr = Config.mapUrl + "html/getpos.html?Country=&City=&NameCh=" + namech + "&NameEn=" + nameen + "&lng=" + lon
                    + "&lat=" + lat;
        }
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("url", urlstr);
        // The page's address, lat and lng extras come back under request 15.
        startActivityForResult(intent, 15);
    }

}
