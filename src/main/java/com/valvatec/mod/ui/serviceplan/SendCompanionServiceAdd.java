/*
 * Builds or edits a service listing made of a name, a location, a price, a time, an out-of-time
 * price, a cover image and up to nine extra pictures, then uploads it all in one request. On start
 * it either asks the server for a new service id or, when isedit is "edit", loads an existing
 * service and fills the fields with it. New pictures pass through the static Bimp lists: drr holds
 * the chosen file paths, and a background loader decodes them into bmp for the GridAdapter to
 * show. The cover bitmap sits in imagemap under key "1". The city lives in Config.city and the
 * kept picture ids in Config.delids, both of which other screens share. Submitting checks the
 * form, writes the bitmaps to temporary files and calls uploadService, which sends the current
 * serviceid.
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
import com.valvatec.mod.ui.base.WebViewServiceLocation;
import com.valvatec.mod.ui.bottomdialog.SelImgActivity;
import com.valvatec.mod.vo.FacilitiesBean;
import com.valvatec.mod.vo.ImageVo;
import com.valvatec.mod.vo.PolicyBean;
import com.valvatec.mod.vo.ServiceActivityPrice;
import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.photosel.Bimp;
import com.bralabex.photosel.FileUtils;
import com.bralabex.util.NoScrollGridView;
import com.bralabex.photosel.PhotoActivityAndSelCover;
import com.bralabex.photosel.PhotoAlbumActivity;
import com.bralabex.ui.selcountry.SelCountryActivity;
import com.bralabex.util.FileUtil;
import com.bralabex.util.PrefInstance;
import com.bralabex.util.User;
import com.bralabex.vo.ResposePartVo;
import com.bralabex.vo.ServiceCreatResponseVo;
import com.bralabex.vo.ServiceDetailResponseVo;
import com.bralabex.vo.ServicesModel;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imageloader.core.assist.FailReason;
import io.rong.imageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.steamcrafted.loadtoast.LoadToast;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import visitor.qmh.com.visitor.R;

/*
   发布/修改商品
 */
public class SendCompanionServiceAdd extends Activity {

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
    @Bind(R.id.text2)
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

    /**
     * Each of these holds the last option the picker chose behind re_1 to re_4, starting at "0".
     * The value goes back to the picker as the "posionsel" extra and is replaced from that
     * picker's result in onActivityResult.
     */
    String posionsel = "0";
    String posionsel1 = "0";
    String posionsel2 = "0";
    String posionsel3 = "0";


    @Bind(R.id.car_re)
    RelativeLayout carRe;

    @Bind(R.id.tag_re)
    RelativeLayout tagRe;

    @Bind(R.id.edit6)
    EditText edit6;

    /**
     * type comes from the intent and is passed on unchanged to createNewService and
     * getServiceDetail.
     */
    private String type = "";
    private String title = "";
    /**
     * serviceid starts as the "planid" extra, or "" without one. In create mode the server's new
     * id replaces it when createNewService answers. Until then uploadService and the descrip
     * screen receive the earlier value.
     */
    private String serviceid = "";
    @Bind(R.id.edit7)
    EditText edit7;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.img_re)
    RelativeLayout imgRe;
    @Bind(R.id.descrip)
    RelativeLayout descrip;

    /**
     * isclick is set just before the upload starts and cleared in both callbacks. While a request
     * is in flight, further taps on right_add do nothing.
     */
    boolean isclick = false;


    private List<FacilitiesBean> facilities = new ArrayList<>();  // 服务车

    private List<String> serviceLabels = new ArrayList<>();

    private ServiceActivityPrice serviceActivityPrice = new ServiceActivityPrice();


    /**
     * The same map is refilled on each submit, and each put overwrites its key. The keys are the
     * names the server gets, such as "cityInfo.cityID".
     */
    Map<String,String> param = new HashMap<>();
    /**
     * Only key "1" is used, and it holds the cover bitmap. It gets that bitmap either from the
     * server's cover in edit mode or from a SelImgActivity pick. Submitting turns it into
     * coverimg.
     */
    Map<String,Bitmap> imagemap = new HashMap<>();

    @Bind(R.id.edit_image)
    NoScrollGridView edit_image;
    ImageAdapter imageAdapter;

    private Bitmap image = null;
    /**
     * The longest side, in pixels, that getThumbnail and getImgThumbnail aim for.
     */
    private int mWidth = 960;

    String uid = "";
    /**
     * "" and any value other than "edit" both lead to creating a new service. Only "edit" loads an
     * existing one.
     */
    String isedit = "";

    private GridAdapter adapter;
    private NoScrollGridView noScrollgridview;
    /**
     * Request code 1, for the camera. It differs from codes 2 to 7, which the picker screens use
     * in onActivityResult.
     */
    private static final int TAKE_PICTURE = 0x000001;

    /**
     * Pictures already on the server in edit mode. A service with only these, and no new picks,
     * still passes the picture check on submit.
     */
    List<ImageVo> mList = new ArrayList<>();
    /**
     * Stays null until a cover bitmap has been saved to a file. After that it keeps its file
     * across submits.
     */
    TypedFile coverimg;

    LoadToast lt;

    List<PolicyBean> po1 = new ArrayList<>();
    List<PolicyBean> po2 = new ArrayList<>();
    List<PolicyBean> po3 = new ArrayList<>();
    List<PolicyBean> po4 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity_add_companiservice);
        ButterKnife.bind(this);

        // Both type and title come straight from the extras, so a missing extra gives null. In
        // that case the title text is set to null, and null is passed on as the type.
        type = getIntent().getStringExtra("type");

        // The vehicle row is hidden right away, so carRe's click path is never reached from this
        // screen as shown.
        carRe.setVisibility(View.GONE);

        title = getIntent().getStringExtra("title");
        titleText.setText(title);

        if(getIntent().getStringExtra("planid")!=null){
            serviceid = getIntent().getStringExtra("planid");
        }
        if(getIntent().getStringExtra("isedit")!=null){
            isedit = getIntent().getStringExtra("isedit");
        }

        // The progress toast is shown on submit and ended with success or error by the upload
        // callbacks.
        lt = new LoadToast(this);
        lt.setTranslationY(200);
        lt.setTextColor(getResources().getColor(R.color.hometext)).setBackgroundColor(getResources().getColor(R.color.white)).setProgressColor(getResources().getColor(R.color.holo_green_light));

        // The user id stored in preferences is sent with every server call below. It is "" if none
        // has been saved.
        uid = PrefInstance.getInstance(this).getString("userid","");

        // This clears picture ids that an earlier screen left in the shared Config. Without it, a
        // new service would send another service's ids as pictureIds.
        Config.delids = "";


        if(isedit.equals("")){
            // The server makes an empty service and returns its id. A failed call, or a reply
            // without datas, leaves serviceid as it was.
            ApiService.getHttpService().createNewService(uid, type, new Callback<ServiceCreatResponseVo>() {
                @Override
                public void success(ServiceCreatResponseVo serviceCreatResponseVo, Response response) {
                    if (serviceCreatResponseVo != null) {
                        if (serviceCreatResponseVo.getDatas() != null) {
                            serviceid = serviceCreatResponseVo.getDatas().getServiceId()+"";
                            getpolice();
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        }else{
            if(isedit.equals("edit")){
                // getpolice runs here before the detail request. In the create branches it runs
                // only after a new id has arrived.
                getpolice();
                ApiService.getHttpService().getServiceDetail(serviceid, uid, type, new Callback<ServiceDetailResponseVo>() {
                    @Override
                    public void success(ServiceDetailResponseVo serviceDetailResponseVo, Response response) {
                        if(serviceDetailResponseVo.getDatas()!=null){
                            if (serviceDetailResponseVo.getDatas().getFacilitiesList() != null) {
                                if (serviceDetailResponseVo.getDatas().getFacilitiesList().size() > 0) {
                                    // Only the first facility in the list is kept, shared through
                                    // Config.facilitiesModel and shown as "brand name".
                                    Config.facilitiesModel = serviceDetailResponseVo.getDatas().getFacilitiesList().get(0);
                                    carText.setText(Config.facilitiesModel.getBrand()+" "+Config.facilitiesModel.getFacilityName());
                                }
                            }

                            if(serviceDetailResponseVo.getDatas().getServicePictures()!=null){
                                // Each server picture becomes an ImageVo with its id and URL.
                                // These fill mList and the edit_image grid, which is separate from
                                // the grid of new picks.
                                for(int i=0;i < serviceDetailResponseVo.getDatas().getServicePictures().size();i++){
                                    ImageVo imageVo = new ImageVo();
                                    imageVo.setImgid(""+serviceDetailResponseVo.getDatas().getServicePictures().get(i).getPictureID());
                                    imageVo.setImgurl(serviceDetailResponseVo.getDatas().getServicePictures().get(i).getPicURL());
                                    mList.add(imageVo);
                                }
                                imageAdapter = new ImageAdapter(SendCompanionServiceAdd.this,mList);
                                edit_image.setAdapter(imageAdapter);
                            }
                            if (serviceDetailResponseVo.getDatas().getServices() != null) {
                                ServicesModel servicesModel = serviceDetailResponseVo.getDatas().getServices();
                                edit1.setText(servicesModel.getServiceName());
                                edit2.setText(servicesModel.getPrimaryPrice()+"");
                                edit3.setText(servicesModel.getServiceTime()+"");

                                edit7.setText(servicesModel.getServiceOutTimePrice()+"");

                                // The cover's picture id is stored here and sent as "pictureIds"
                                // on submit.
                                Config.delids = servicesModel.getPictureID()+"";

                                // Config.imgUrl is put in front of the relative path. The bitmap
                                // reaches imagemap only in onLoadingComplete. If loading fails or
                                // is cancelled, no cover is uploaded unless the user picks a new
                                // one.
                                ImageLoader.getInstance().displayImage(Config.imgUrl + servicesModel.getPicURL(), img, new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String s, View view) {

                                    }

                                    @Override
                                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                                    }

                                    @Override
                                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                        imagemap.put("1",bitmap);
                                    }

                                    @Override
                                    public void onLoadingCancelled(String s, View view) {

                                    }
                                });
                            }

                            if (serviceDetailResponseVo.getDatas().getCityInfo() != null) {
                                // This writes the loaded city into the shared Config.city, which
                                // onResume and the submit parameters read later.
                                Config.city.setCityID(serviceDetailResponseVo.getDatas().getCityInfo().getCityID());
                                Config.city.setCityNameCn(serviceDetailResponseVo.getDatas().getCityInfo().getCityName());
                                Config.city.setCountryID(serviceDetailResponseVo.getDatas().getCityInfo().getCountryID());
                                Config.city.setCountryNameCn(serviceDetailResponseVo.getDatas().getCityInfo().getCountryName());
                                tagText.setText(Config.city.getCountryNameCn() + "|" + Config.city.getCityNameCn());
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
            }
            else{
                // Same as the create call above. It covers isedit values that are neither "" nor
                // "edit".
                ApiService.getHttpService().createNewService(uid, type, new Callback<ServiceCreatResponseVo>() {
                    @Override
                    public void success(ServiceCreatResponseVo serviceCreatResponseVo, Response response) {
                        if (serviceCreatResponseVo != null) {
                            if (serviceCreatResponseVo.getDatas() != null) {
                                serviceid = serviceCreatResponseVo.getDatas().getServiceId()+"";
                                getpolice();
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
            }
        }

        // Clears the static picture state so that picks from an earlier visit are not shown or
        // uploaded. Resetting max to 0 makes the loader start decoding at index 0.
        Bimp.bmp.clear();
        Bimp.drr.clear();
        Bimp.max = 0;

        noScrollgridview = (NoScrollGridView) findViewById(R.id.gv_image);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        // With drr just emptied, the loader finds nothing to do and only posts a refresh, which
        // leaves the grid with just the add cell.
        adapter.update();
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // getCount is one more than Bimp.bmp.size(), so the last position is the add cell.
                // For example, with 3 bitmaps, position 3 opens the camera/album popup, and
                // positions 0 to 2 open the viewer with that index as "ID".
                if (position == Bimp.bmp.size()) {
                    new PopupWindows(SendCompanionServiceAdd.this,
                            noScrollgridview);
                } else {
                    Intent intent = new Intent(SendCompanionServiceAdd.this,
                            PhotoActivityAndSelCover.class);
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Paths added to Bimp.drr while another screen was on top, for example from the album picker,
     * are decoded here from Bimp.max onward.
     */
    @Override
    protected void onRestart()
    {
        adapter.update();
        super.onRestart();
    }

    private void getpolice(){
    }

    @OnClick({R.id.leftback_lin,R.id.right_add,R.id.re_1,R.id.re_2,R.id.re_3,R.id.re_4,R.id.car_re,R.id.img_re,R.id.tag_re,R.id.descrip})
    public void onClick(View v) {
        Intent mIntent;
        switch (v.getId()) {
            case R.id.leftback_lin:
                finish();
                break;
            case R.id.right_add:
                // Checks run in this order and stop at the first failure: name, location, price,
                // edit3, then at least one picture from either the server list or new picks, and
                // every new pick decoded.
                if(edit1.getText().toString().equals("")){
                    Toast.makeText(this,"请输入名称",Toast.LENGTH_SHORT).show();
                }
                else{
                    if(tagText.getText().toString().equals("")){
                        Toast.makeText(this,"请选择所在地",Toast.LENGTH_SHORT).show();
                    }
                    else{
                        if(edit2.getText().toString().equals("")){
                            Toast.makeText(this,"请输入价格",Toast.LENGTH_SHORT).show();
                        }
                        else{
                            if(edit3.getText().toString().equals("")){
                                Toast.makeText(this,"请输入",Toast.LENGTH_SHORT).show();
                            }
                            else {
                                if((mList.size()==0)&&(Bimp.drr.size()==0)){
                                    Toast.makeText(this,"请选择图片",Toast.LENGTH_SHORT).show();
                                }
                                else if(Bimp.bmp.size()<Bimp.drr.size()){
                                    Toast.makeText(this,"图片加载中，请稍候",Toast.LENGTH_SHORT).show();
                                }
                                else{
                                    // Two guards together: isclick stops a second submit while one
                                    // is in flight, and User.isFastDoubleClick() filters out a
                                    // quick repeat tap.
                                    if((!isclick)&&(!User.isFastDoubleClick())){
                                        isclick = true;
                                        lt.show();
                                        // The text fields go in as typed, without any number
                                        // parsing. The Config.city values go through +"" so that a
                                        // null becomes the text "null" rather than failing.
                                        param.put("primaryPrice",edit2.getText().toString());
                                        param.put("serviceTime", edit3.getText().toString());
                                        param.put("serviceOutTimePrice", edit7.getText().toString());
                                        param.put("cityInfo.countryID",Config.city.getCountryID()+"");
                                        param.put("cityInfo.countryName", Config.city.getCountryNameCn()+"");
                                        param.put("cityInfo.cityID",Config.city.getCityID()+"");
                                        param.put("cityInfo.cityName", Config.city.getCityNameCn()+"");
                                        param.put("pictureIds",Config.delids);


                                        // Only the size of list is used below. For example,
                                        // "/a/b/IMG_1.jpg" turns into SDPATH + "IMG_1.JPEG". Index
                                        // i then picks Bimp.bmp.get(i), which the earlier
                                        // bmp-versus-drr size check keeps in range.
                                        List<String> list = new ArrayList<String>();
                                        for (int i = 0; i < Bimp.drr.size(); i++) {

                                            String Str = Bimp.drr.get(i).substring(
                                                    Bimp.drr.get(i).lastIndexOf("/") + 1,
                                                    Bimp.drr.get(i).lastIndexOf("."));
                                            list.add(FileUtils.SDPATH +Str+".JPEG");
                                        }
                                        Map<String,TypedFile> files = new HashMap<String,TypedFile>();
                                        for(int i = 0;i < list.size();i++){
                                            String tempFileName = FileUtil.getFileName();
                                            // Each bitmap is written to a fresh temporary file. If
                                            // the save fails, that key is left out of the map, so
                                            // the matching upload slot gets null.
                                            if (FileUtil.saveImgFile(Bimp.bmp.get(i), tempFileName)) {
                                                TypedFile imgFile = new TypedFile("application/octet-stream", new File(tempFileName));
                                                files.put(""+i, imgFile);
                                            }
                                        }
                                        // The cover is saved again on every submit from the bitmap
                                        // in imagemap. If the save fails, coverimg keeps the file
                                        // from the last successful save, or stays null.
                                        if(imagemap.containsKey("1")){
                                            String tempFileName = FileUtil.getFileName();
                                            if (FileUtil.saveImgFile(imagemap.get("1"), tempFileName)) {
                                                TypedFile imgFile = new TypedFile("application/octet-stream", new File(tempFileName));
                                                coverimg = imgFile;
                                            }
                                        }


                                        // Keys "0" to "8" fill the nine picture slots. A missing
                                        // key is sent as null, and picks past index 8 are not
                                        // sent.
                                        ApiService.getHttpService().uploadService(coverimg,files.get("0"), files.get("1"), files.get("2"), files.get("3"),
                                                files.get("4"), files.get("5"), files.get("6"), files.get("7"), files.get("8"),
                                                serviceid, edit1.getText().toString(), uid, "2", "", param,new Callback<ResposePartVo>() {
                                                    @Override
                                                    public void success(ResposePartVo resposePartVo, Response response) {
                                                        isclick = false;
                                                        // Only errcode 0 counts as success and closes the
                                                        // screen. Any other reply, including null, shows a
                                                        // toast and leaves the form as it is for another
                                                        // try.
                                                        if(resposePartVo!=null && resposePartVo.getErrcode()==0){
                                                            lt.success();
                                                            finish();
                                                        }
                                                        else{
                                                            Toast.makeText(SendCompanionServiceAdd.this,"失败请重试！",Toast.LENGTH_SHORT).show();
                                                            lt.error();
                                                        }
                                                    }

                                                    @Override
                                                    public void failure(RetrofitError error) {
                                                        // A network failure only ends the progress toast.
                                                        // isclick is cleared so the user can submit again.
                                                        isclick = false;
                                                        lt.error();
                                                    }
                                                });
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.img_re:
                // Request code 7. The picked image comes back through displayImg as the new cover.
                mIntent = new Intent(SendCompanionServiceAdd.this, SelImgActivity.class);
                startActivityForResult(mIntent, 7);
                break;
            case R.id.car_re:
                // Request code 6, with "sigle" as the type extra. The result sets carText in
                // onActivityResult.
                Intent intentcar = new Intent(this,SelCar.class);
                intentcar.putExtra("type","sigle");
                startActivityForResult(intentcar, 6);
                break;
            case R.id.tag_re:
                // This screen is not started for a result. The chosen city comes back through the
                // shared Config.city, which onResume reads.
                Intent intent1 = new Intent(this,SelCountryActivity.class);
                intent1.putExtra("type","1");
                startActivity(intent1);
                break;
            case R.id.descrip:
                Intent intentdes = new Intent(this,WebViewServiceLocation.class);
                // The location page gets the current serviceid, which in create mode is only set
                // once createNewService has answered.
                intentdes.putExtra("planid", serviceid);
                startActivity(intentdes);
                break;
            case R.id.re_1:
                // re_1 to re_4 use request codes 2 to 5. Each sends its current text and last
                // selection so the picker can open in that state. CostActivity is told which list
                // to show by type "1", "2" or "3".
                Intent intentp = new Intent(this,PolicyActivity.class);
                intentp.putExtra("posionsel",posionsel);
                intentp.putExtra("content", text1.getText().toString());
                startActivityForResult(intentp,2);
                break;
            case R.id.re_2:
                Intent intentc = new Intent(this,CostActivity.class);
                intentc.putExtra("type","1");
                intentc.putExtra("posionsel",posionsel1);
                intentc.putExtra("content", text2.getText().toString());
                startActivityForResult(intentc,3);
                break;
            case R.id.re_3:
                Intent intentcn = new Intent(this,CostActivity.class);
                intentcn.putExtra("posionsel",posionsel2);
                intentcn.putExtra("content", text3.getText().toString());
                intentcn.putExtra("type","2");
                startActivityForResult(intentcn,4);
                break;
            case R.id.re_4:
                Intent intenta = new Intent(this,CostActivity.class);
                intenta.putExtra("posionsel",posionsel3);
                intenta.putExtra("content", text4.getText().toString());
                intenta.putExtra("type","3");
                startActivityForResult(intenta,5);
                break;
        }
    }

    private String path = "";
    /**
     * The camera writes its photo to a new file under /myimage/ on external storage, named after
     * the current time in milliseconds. path remembers that file, and onActivityResult adds it to
     * Bimp.drr once the capture is confirmed. mkdir creates only the last directory level.
     */
    public void photo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File fileimagecash = new File(Environment.getExternalStorageDirectory()+"/myimage/");
        if(!fileimagecash.exists())
        {
            fileimagecash.mkdir();
        }
        File file = new File(Environment.getExternalStorageDirectory() + "/myimage/", String.valueOf(System.currentTimeMillis()) + ".jpg");
        path = file.getPath();
        Uri imageUri = Uri.fromFile(file);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @SuppressLint("HandlerLeak")
    public class GridAdapter extends BaseAdapter
    {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean shape;
        public boolean isShape()
        {
            return shape;
        }
        public void setShape(boolean shape)
        {
            this.shape = shape;
        }

        public GridAdapter(Context context)
        {
            inflater = LayoutInflater.from(context);
        }

        public void update()
        {
            loading();
        }
        /**
         * The no-argument Handler binds to the looper of the thread that builds the adapter, which
         * in onCreate is the main thread. That lets the loader thread's messages run
         * notifyDataSetChanged on the UI thread.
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
         * The extra item is the add cell, so an empty selection still shows one cell.
         */
        public int getCount()
        {
            return Bimp.bmp.size() + 1;
        }
        public Object getItem(int arg0)
        {
            return null;
        }
        public long getItemId(int arg0)
        {
            return 0;
        }
        public void setSelectedPosition(int position)
        {
            selectedPosition = position;
        }
        public int getSelectedPosition()
        {
            return selectedPosition;
        }
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // Rows are inflated once and then reused. The ViewHolder in the tag saves repeating
            // findViewById calls.
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.guide_foodselitem_published_grida,parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                holder.cover_text = (TextView) convertView.findViewById(R.id.cover_text);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            // The add cell shows the add icon. When Bimp.bmp already holds Bimp.maxNum bitmaps,
            // that cell sits at position maxNum and is hidden, so no more picks can be started.
            if (position ==Bimp.bmp.size())
            {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.foodselicon_addpic_unfocused));
                holder.cover_text.setVisibility(View.GONE);
                if (position ==Bimp.maxNum) {
                    holder.image.setVisibility(View.GONE);
                }
            }
            else
            {
                holder.cover_text.setVisibility(View.GONE);
                // Photo cells take their bitmap from Bimp.bmp at the same index. The cover label
                // is hidden for every cell.
                holder.image.setImageBitmap(Bimp.bmp.get(position));
            }
            return convertView;
        }
        public class ViewHolder
        {
            public ImageView image;
            public TextView cover_text;
        }
        /**
         * Runs on a new thread. It decodes each path in Bimp.drr from index Bimp.max onward,
         * appends the bitmap to Bimp.bmp, saves a copy under the file's base name, and posts a
         * refresh after each one. It stops and posts a final refresh once Bimp.max equals the size
         * of Bimp.drr. After each step Bimp.bmp holds Bimp.max bitmaps. A path that cannot be
         * decoded is taken out of Bimp.drr. One loader runs at a time; a second waits and then
         * finds nothing left.
         */
        public void loading() {
            new Thread(new Runnable() {
                public void run() {
                    synchronized (Bimp.class) {
                        while (true) {
                            // The final refresh is posted even when nothing was decoded, which is
                            // how update() always ends in a redraw.
                            if (Bimp.max ==Bimp.drr.size()) {
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                                break;
                            } else {
                                try {
                                    String path =Bimp.drr.get(Bimp.max);
                                    System.out.println(path);
                                    Bitmap bm =Bimp.revitionImageSize(path);
                                    Bimp.bmp.add(bm);
                                    // For example, "/a/b/IMG_1.jpg" gives "IMG_1". The copy saved
                                    // under that name is the one the submit step's SDPATH paths
                                    // point to.
                                    String newStr = path.substring( path.lastIndexOf("/") + 1,path.lastIndexOf("."));
                                    FileUtils.saveBitmap(bm, ""+newStr);
                                    Bimp.max += 1;
                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                } catch (IOException e) {
                                    // Bimp.max is not advanced here. The next pass therefore reads
                                    // the same index again, which now holds the following path.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Several cases run on the request codes used above, 1 for the camera and 2 to 7 for
            // the pickers.
            case TAKE_PICTURE: {
                // A cancelled capture, or one past Bimp.maxNum, is not
                // added. Only the path is added here; loading() decodes it into Bimp.bmp, started
                // here since onRestart's loader ran before this result came.
                if (Bimp.drr.size() <Bimp.maxNum && resultCode == RESULT_OK) {
                    Bimp.drr.add(path);
                    adapter.update();
                }
                break;
            }
            case 2:
                // Only RESULT_OK is read. A null "result" or "posionsel" leaves the previous
                // text and choice in place.
                if(resultCode==RESULT_OK){
                    if (data.getStringExtra("result") != null) {
                        text1.setText(data.getStringExtra("result"));
                    }
                    if(data.getStringExtra("posionsel")!=null){
                        posionsel = data.getStringExtra("posionsel");
                    }
                }
                break;
            case 3:
                // Same as case 2, for the fee row behind re_2 and its selection posionsel1.
                if(resultCode==RESULT_OK){
                    if (data.getStringExtra("result") != null) {
                        text2.setText(data.getStringExtra("result"));
                    }
                    if(data.getStringExtra("posionsel")!=null){
                        posionsel1 = data.getStringExtra("posionsel");
                    }
                }
                break;
            case 4:
                // Same as case 2, for the row behind re_3 and posionsel2.
                if(resultCode==RESULT_OK){
                    if (data.getStringExtra("result") != null) {
                        text3.setText(data.getStringExtra("result"));
                    }
                    if(data.getStringExtra("posionsel")!=null){
                        posionsel2 = data.getStringExtra("posionsel");
                    }
                }
                break;
            case 5:
                // Same as case 2, for the row behind re_4 and posionsel3.
                if(resultCode==RESULT_OK){
                    if (data.getStringExtra("result") != null) {
                        text4.setText(data.getStringExtra("result"));
                    }
                    if(data.getStringExtra("posionsel")!=null){
                        posionsel3 = data.getStringExtra("posionsel");
                    }
                }
                break;
            case 6:
                // carText is set only when "name" is present, giving "brand name". A missing brand
                // shows as "null name".
                if (resultCode == RESULT_OK) {
                    if (data.getStringExtra("name") != null) {
                        String name = data.getStringExtra("name");
                        data.getStringExtra("fid");
                        String brand = data.getStringExtra("brand");
                        carText.setText(brand+" "+name);
                    }
                }
                break;
            case 7:
                // The result code is not checked here. displayImg returns without doing anything
                // when data is null.
                displayImg(data, img);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(Config.city.getCountryNameCn()!=null){
            if(Config.city.getCityNameCn()!=null){
                tagText.setText(Config.city.getCountryNameCn()+"|"+Config.city.getCityNameCn());
            }
        }
    }

    /**
     * An image with a content URI is decoded through getThumbnail with a 960 pixel target, shown
     * in img, and stored as the cover under imagemap key "1". A decoding error is printed and
     * leaves the previous cover in place.
     */
    private void displayImg(Intent intent, ImageView img) {
        if (intent != null) {
            if (intent.getData() != null) {
                Uri mImgUri = intent.getData();
                System.out.println("uri____:" + mImgUri);
                if (null != mImgUri) {
                    try {
                        image = getThumbnail(mImgUri, mWidth);
                        img.setImageBitmap(image);
                        imagemap.put("1", image);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (intent.getExtras() != null) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        Bitmap camImage = (Bitmap) extras.getParcelable("data");
                        image = getImgThumbnail(camImage, mWidth);
                        image = camImage;
                        img.setImageBitmap(image);
                        imagemap.put("1",image);
                    }
                }
            }
        }
    }

    /**
     * Reads the image twice. The first pass uses inJustDecodeBounds to get only its size, and the
     * second decodes it with a power-of-two inSampleSize. For example, at 3000x2000 with size 960,
     * originalSize is 3000 and 3000/960 gives 3 in integer division. getPowerOfTwoForSampleRatio
     * turns that into an inSampleSize of 2, for about 1500x1000. Unreadable bounds come back as -1
     * and produce null.
     */
    private Bitmap getThumbnail(Uri uri, int size) throws FileNotFoundException,
            IOException {
        Bitmap bitmap = null;
        InputStream input = getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        if ((onlyBoundsOptions.outWidth == -1)
                || (onlyBoundsOptions.outHeight == -1)) {
            return null;
        }
        int originalSize = (onlyBoundsOptions.outHeight > onlyBoundsOptions.outWidth) ? onlyBoundsOptions.outHeight
                : onlyBoundsOptions.outWidth;
        double ratio = (originalSize > size) ? (originalSize / size) : 1.0;
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = getPowerOfTwoForSampleRatio(ratio);
        bitmapOptions.inDither = true;
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        input = getContentResolver().openInputStream(uri);
        bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        return bitmap;
    }

    /**
     * The ratio is the integer quotient of the longest side divided by size, and never less than
     * 1. It is applied to both axes as the matrix scale. A null source gives null.
     */
    private Bitmap getImgThumbnail(Bitmap source, int size) {
        Bitmap bitmap = null;
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int originalSize = (height > width) ? height : width;
        float ratio = (originalSize > size) ? (float) (originalSize / size)
                : 1.0f;
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        bitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
        return bitmap;
    }

    /**
     * Keeps the highest power of two not above the floored ratio, as inSampleSize expects. For
     * example, 5.0 gives 4, 3.0 gives 2, and anything below 1 gives 0, which is turned into 1.
     */
    private int getPowerOfTwoForSampleRatio(double ratio) {
        int k = Integer.highestOneBit((int) Math.floor(ratio));
        if (k == 0)
            return 1;
        else
            return k;
    }

    public class PopupWindows extends PopupWindow
    {
        public PopupWindows(Context mContext, View parent)
        {
            View view = View.inflate(mContext, R.layout.guide_foodselitem_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.foodselfade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.foodselpush_bottom_in_2));
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(mContext.getResources().getDrawable(R.color.translucent));
            setFocusable(true);
            setOutsideTouchable(true);
            setTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
            TextView text_dismiss = (TextView) view.findViewById(R.id.text_dismiss);
            bt1.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v) {
                        // photo() starts the camera for a result, and the popup closes right
                        // after.
                        photo();
                    dismiss();
                }
            });
            bt2.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v) {
                    // The album screen is not started for a result. Its picks are decoded when
                    // this activity comes back and onRestart runs update().
                    Intent intent = new Intent(SendCompanionServiceAdd.this,
                            PhotoAlbumActivity.class);
                    startActivity(intent);
                    dismiss();
                }
            });
            text_dismiss.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    dismiss();
                }
            });
        }
    }
}
