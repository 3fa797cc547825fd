/*
 * Screen for creating or editing a chartered-car service and uploading it with its pictures.
 * onCreate reads the intent and then takes one of two paths: it loads an existing service into the
 * form, or it asks the server for a new service id. It also resets the static picture state held
 * in Bimp. Pictures taken with the camera or picked from the album collect as paths in Bimp.drr.
 * GridAdapter.loading decodes them on a worker thread into Bimp.bmp. The cover image is kept in
 * imagemap under the key "1". Location and vehicle are read at submit time from the shared
 * Config.city and Config.facilitiesModel. The submit button checks the form in a fixed order and
 * then sends the fields, pictures and cover in one multipart upload.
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

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import visitor.qmh.com.visitor.R;

/**
 * 包车服务添加
 */
public class SendCharteredCarServiceAdd extends Activity {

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
    @Bind(R.id.car_re)
    RelativeLayout carRe;
    @Bind(R.id.tag_re)
    RelativeLayout tagRe;
    @Bind(R.id.edit6)
    EditText edit6;
    @Bind(R.id.edit7)
    EditText edit7;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.img_re)
    RelativeLayout imgRe;
    /**
     * Selection states for the screens behind re_1 to re_4. Each one starts at "0", is passed to
     * its screen, and is replaced by the result of request codes 2 to 5.
     */
    String posionsel = "0", posionsel1 = "0", posionsel2 = "0", posionsel3 = "0";//辅助服务标签
private NoScrollGridView noScrollgridview;
    /**
     * Adapter for the gv_image grid. It shows Bimp.bmp followed by one extra add-picture tile.
     */
    private GridAdapter adapter;
    @Bind(R.id.descrip)
    RelativeLayout descrip;
    @Bind(R.id.edit_image)
    NoScrollGridView edit_image;
    /**
     * Set only in edit mode. It shows the server pictures held in mList.
     */
    ImageAdapter imageAdapter;
    private String type = "";
    private String title = "";
    /**
     * Comes from the planid extra in edit mode or from the createNewService reply. It is sent with
     * the upload and passed to the location web page.
     */
    private String serviceid = "";

    /**
     * True from the moment the upload is sent until either callback runs, so a second submit
     * cannot start while one is in flight.
     */
    boolean isclick = false;
    private List<FacilitiesBean> facilities = new ArrayList<>();
    private List<String> serviceLabels = new ArrayList<>();
    private ServiceActivityPrice serviceActivityPrice = new ServiceActivityPrice();
    /**
     * Multipart form fields for the upload. The map is kept across submits, and each submit
     * overwrites the same keys.
     */
    Map<String, String> param = new HashMap<>();
    /**
     * Only the key "1" is used. It holds the cover bitmap, which comes either from the edit-mode
     * load or from the cover picker.
     */
    Map<String, Bitmap> imagemap = new HashMap<>();
    private Bitmap image = null;
    /**
     * Reference length for the longer side, used by getThumbnail to pick a decode sample size.
     */
    private int mWidth = 960; //上传的图片宽度
    /**
     * Set only when the cover bitmap is saved to a file. With no cover bitmap it stays null and
     * the upload has no cover part.
     */
    TypedFile coverimg;
    String uid = "";
    /**
     * Only the value "edit" selects the load-existing path; anything else creates a new service.
     */
    String isedit = "";
    /**
     * Progress toast. It is shown when the upload starts and switched to success or error in the
     * upload callbacks.
     */
    LoadToast lt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity_add_charteredcar);
        ButterKnife.bind(this);
        // A type of "10" is sent to the server as "2", and the vehicle row is hidden. Every later
        // call that takes type receives the mapped value.
        type = getIntent().getStringExtra("type");
        if(type.equals("10")){
            type="2";
            carRe.setVisibility(View.GONE);
        }
        title = getIntent().getStringExtra("title");
        titleText.setText(title);

        // planid and isedit are optional, so their fields keep the "" defaults when the extras are
        // absent.
        if(getIntent().getStringExtra("planid")!=null){
            serviceid = getIntent().getStringExtra("planid");
        }
        if(getIntent().getStringExtra("isedit")!=null){
            isedit = getIntent().getStringExtra("isedit");
        }
        lt = new LoadToast(SendCharteredCarServiceAdd.this);
        lt.setTranslationY(200);
        lt.setTextColor(getResources().getColor(R.color.hometext))
                .setBackgroundColor(getResources().getColor(
                        R.color.white))
                .setProgressColor(getResources().getColor(R.color.holo_green_light));
        // The user id comes from preferences and defaults to "" when none is stored.
        uid = PrefInstance.getInstance(SendCharteredCarServiceAdd.this).getString("userid","");
        // Cleared so picture ids from an earlier use of the shared Config do not travel with this
        // submit. The edit-mode load sets it again from the server.
        Config.delids="";
        if(!isedit.equals("") && isedit.equals("edit")){
                // Edit path: the server's copy of the service fills the form. The failure callback
                // is empty, so a failed load leaves the form blank without a message.
                ApiService.getHttpService().getServiceDetail(serviceid, uid, type, new retrofit.Callback<ServiceDetailResponseVo>() {
                    @Override
                    public void success(ServiceDetailResponseVo serviceDetailResponseVo, Response response) {
                        if (serviceDetailResponseVo.getDatas() != null) {
                            if(serviceDetailResponseVo.getDatas().getFacilitiesList()!=null&&serviceDetailResponseVo.getDatas().getFacilitiesList().size()>0) {
                                // Only the first facility in the list is used. It goes into the
                                // shared Config.facilitiesModel that the submit reads.
                                Config.facilitiesModel = serviceDetailResponseVo.getDatas().getFacilitiesList().get(0);
                                carText.setText(Config.facilitiesModel.getBrand() + " " + Config.facilitiesModel.getFacilityName());
                            }
                            if(serviceDetailResponseVo.getDatas().getServicePictures()!=null) {
                                // Each server picture becomes an ImageVo in mList. A non-empty
                                // mList satisfies the picture check at submit even when no new
                                // picture was picked.
                                for(int i=0;i<serviceDetailResponseVo.getDatas().getServicePictures().size();i++) {
                                    ImageVo imageVo = new ImageVo();
                                    imageVo.setImgid(serviceDetailResponseVo.getDatas().getServicePictures().get(i).getPictureID()+"");
                                    imageVo.setImgurl(serviceDetailResponseVo.getDatas().getServicePictures().get(i).getPicURL());
                                    mList.add(imageVo);
                                }
                                imageAdapter = new ImageAdapter(SendCharteredCarServiceAdd.this, mList);
                                edit_image.setAdapter(imageAdapter);
                            }
                            if (serviceDetailResponseVo.getDatas().getServices() != null) {
                                ServicesModel servicesModel = serviceDetailResponseVo.getDatas().getServices();
                                edit1.setText(servicesModel.getServiceName());
                                edit2.setText(servicesModel.getPrimaryPrice() + "");
                                edit3.setText(servicesModel.getIncMileage() + "");
                                edit4.setText(servicesModel.getExMileagePrice() + "");
                                edit6.setText(servicesModel.getServiceTime() + "");
                                edit7.setText(servicesModel.getServiceOutTimePrice() + "");
                                edit5.setText(servicesModel.getDescription() + "");
                                // The cover's picture id goes into Config.delids, which the submit
                                // sends as pictureIds.
                                Config.delids=servicesModel.getPictureID()+"";
                                    // The cover URL is relative and is prefixed with
                                    // Config.imgUrl. Only a completed load puts the bitmap under
                                    // "1", so a failed load means no cover part is uploaded.
                                    ImageLoader.getInstance().displayImage(Config.imgUrl + servicesModel.getPicURL(), img, new ImageLoadingListener() {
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

                            }
                            // The city goes into the shared Config.city so that onResume and the
                            // submit see it, the same way they see a location chosen on the
                            // country screen.
                            if (serviceDetailResponseVo.getDatas().getCityInfo() != null) {
                                Config.city.setCityID(serviceDetailResponseVo.getDatas().getCityInfo().getCityID());
                                Config.city.setCityNameCn(serviceDetailResponseVo.getDatas().getCityInfo().getCityName());
                                Config.city.setCountryID(serviceDetailResponseVo.getDatas().getCityInfo().getCountryID());
                                Config.city.setCountryNameCn(serviceDetailResponseVo.getDatas().getCityInfo().getCountryName());
                                tagText.setText(Config.city.getCountryNameCn()+"|"+Config.city.getCityNameCn());
                            }
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
        }else{
            // New-service path: the server assigns the id here. On failure serviceid stays "".
            ApiService.getHttpService().createNewService(uid, type, new retrofit.Callback<ServiceCreatResponseVo>() {
                @Override
                public void success(ServiceCreatResponseVo serviceCreatResponseVo, Response response) {
                    if(serviceCreatResponseVo!=null&&serviceCreatResponseVo.getDatas()!=null){
                        serviceid = serviceCreatResponseVo.getDatas().getServiceId()+"";
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        }
        // Resets the shared picture lists and sets the decode cursor Bimp.max to 0 before the
        // adapter's first load, so the loader starts at index 0 of an empty list.
        Bimp.bmp.clear();
        Bimp.drr.clear();
        Bimp.max=0;
        noScrollgridview = (NoScrollGridView) findViewById(R.id.gv_image);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        // With Bimp.drr empty, the loader only posts a single refresh.
        adapter.update();
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The last position is the add tile. With two pictures, positions 0 and 1 open the
                // preview and position 2 opens the camera/album popup.
                if (position == Bimp.bmp.size()) {
                    new PopupWindows(SendCharteredCarServiceAdd.this, noScrollgridview);

                } else {
                    Intent intent = new Intent(SendCharteredCarServiceAdd.this,PhotoActivityAndSelCover.class);
                    // ID is the index into Bimp.bmp and Bimp.drr, which the preview screen reads
                    // directly.
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        // Runs the loader again when the user comes back to this screen. Any paths added to
        // Bimp.drr while another screen was on top are decoded from Bimp.max onward; earlier ones
        // are skipped.
        adapter.update();
        super.onRestart();
    }
    /**
     * One handler serves all ten clickable views, switching on the view id.
     */
    @OnClick({R.id.leftback_lin, R.id.right_add,R.id.img_re, R.id.car_re, R.id.tag_re, R.id.descrip, R.id.re_1, R.id.re_2, R.id.re_3, R.id.re_4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftback_lin:
                finish();
                break;
            case R.id.right_add:
                // The checks run in order: name, vehicle, location, price, included mileage,
                // extra-mileage price, pictures, then decoding finished. The first failure shows a
                // toast and stops the submit. edit5, edit6 and edit7 are not checked, so they may
                // be sent empty.
                if (edit1.getText().toString().equals("")) {
                    Toast.makeText(SendCharteredCarServiceAdd.this, "请输入名称", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (carText.getText().toString().equals("")) {
                    Toast.makeText(SendCharteredCarServiceAdd.this, "请选择车辆", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (tagText.getText().toString().equals("")) {
                    Toast.makeText(SendCharteredCarServiceAdd.this, "请选择所在地", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (edit2.getText().toString().equals("")) {
                    Toast.makeText(SendCharteredCarServiceAdd.this, "请输入价格", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (edit3.getText().toString().equals("")) {
                    Toast.makeText(SendCharteredCarServiceAdd.this, "请输入", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (edit4.getText().toString().equals("")) {
                    Toast.makeText(SendCharteredCarServiceAdd.this, "请输入", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Either server pictures (mList) or newly picked paths (Bimp.drr) satisfy this
                // check.
                if (mList.size()==0&&Bimp.drr.size()==0) {
                    Toast.makeText(SendCharteredCarServiceAdd.this, "请选择图片", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Bimp.bmp shorter than Bimp.drr means the loader is still decoding, and the save
                // loop below reads Bimp.bmp by index.
                if (Bimp.bmp.size() < Bimp.drr.size()) {
                    Toast.makeText(SendCharteredCarServiceAdd.this, "图片加载中，请稍候", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Two guards apply: isclick blocks a new submit while a request is pending, and
                // User.isFastDoubleClick filters rapid taps.
                if (!isclick) {
                    if (!User.isFastDoubleClick()) {
                        isclick = true;
                        lt.show();
                        // All vehicle fields come from Config.facilitiesModel. String
                        // concatenation turns a null value into the text "null".
                        param.put("facilities[0].facilityId", Config.facilitiesModel.getFacilityID() + "");
                        param.put("facilities[0].facilityName", Config.facilitiesModel.getFacilityName() + "");
                        param.put("vehicleInfo.facilityId", Config.facilitiesModel.getFacilityID() + "");//设施ID
                        param.put("vehicleInfo.facilityName", Config.facilitiesModel.getFacilityName() + "");//设施名称
                        param.put("vehicleInfo.brand", Config.facilitiesModel.getBrand() + "");//品牌
                        param.put("vehicleInfo.model", Config.facilitiesModel.getModel() + "");//型号
                        param.put("vehicleInfo.produceYear", Config.facilitiesModel.getProduceYear() + "");//生产年份
                        param.put("vehicleInfo.person", Config.facilitiesModel.getPerson() + "");//定员
                        param.put("vehicleInfo.luggage", Config.facilitiesModel.getLuggage() + "");//行李数
                        param.put("vehicleInfo.clazz", Config.facilitiesModel.getClazz() + "");//类型
                        param.put("vehicleInfo.insurance", Config.facilitiesModel.getInsurance() + "");//保险类型
                        param.put("primaryPrice", edit2.getText().toString());//基础价格
                        param.put("incMileage", edit3.getText().toString());//包含公里数
                        param.put("exMileagePrice", edit4.getText().toString());//超出公里费
                        param.put("serviceTime", edit6.getText().toString());//服务时长
                        param.put("serviceOutTimePrice", edit7.getText().toString());//超出时长费
                        param.put("cityInfo.countryID", Config.city.getCountryID() + "");//国家ID
                        param.put("cityInfo.countryName", Config.city.getCountryNameCn() + "");//国家名称
                        param.put("cityInfo.cityID", Config.city.getCityID() + "");//城市ID
                        param.put("cityInfo.cityName", Config.city.getCityNameCn() + "");//城市名称
                        // Sends the picture ids gathered in Config.delids, which holds the cover's
                        // id after an edit-mode load.
                        param.put("pictureIds", Config.delids);

                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < Bimp.drr.size(); i++) {
                            String Str = Bimp.drr.get(i).substring(Bimp.drr.get(i).lastIndexOf("/") + 1, Bimp.drr.get(i).lastIndexOf("."));
                            list.add(FileUtils.SDPATH + Str + ".JPEG");
                        }
                        Map<String, TypedFile> files = new HashMap<>();
                        // Loops over the Bimp.drr count but reads Bimp.bmp by index; the check
                        // above lets this run only once GridAdapter.loading() has decoded every
                        // picked path. Keys are the index as a string. A bitmap that fails to save
                        // leaves its key absent, and that slot is then sent as null.
                        for (int i = 0; i < list.size(); i++) {
                            String tempFileName = FileUtil.getFileName();
                            if (FileUtil.saveImgFile(Bimp.bmp.get(i), tempFileName)) {
                                TypedFile imgFile = new TypedFile("application/octet-stream", new File(tempFileName));
                                files.put(i + "", imgFile);
                            }
                        }
                        // The cover is written to a temp file only when a bitmap is stored under
                        // "1".
                        if (imagemap.containsKey("1")) {
                            String tempFileName = FileUtil.getFileName();
                            if (FileUtil.saveImgFile(imagemap.get("1"), tempFileName)) {
                                TypedFile imgFile = new TypedFile("application/octet-stream", new File(tempFileName));
                                coverimg = imgFile;
                            }
                        }
                        // Picture parts fill up to nine slots, keyed "0" to "8". With three
                        // decoded pictures, slots 0 to 2 carry files and slots 3 to 8 are null.
                        ApiService.getHttpService().uploadService(coverimg,files.get("0"), files.get("1"), files.get("2"), files.get("3"), files.get("4"), files.get("5"), files.get("6"), files.get("7"), files.get("8"), serviceid, edit1.getText().toString(), uid, "1", edit5.getText().toString(), param, new retrofit.Callback<ResposePartVo>() {
                            @Override
                            public void success(ResposePartVo resposePartVo, Response response) {
                                isclick = false;
                                // Status 0 counts as success and closes the screen. Anything else,
                                // including a null body, shows a retry toast. isclick is reset in
                                // both callbacks so the user can submit again.
                                if (resposePartVo != null && resposePartVo.getStatus() == 0) {
                                    lt.success();
                                    finish();
                                } else {
                                    Toast.makeText(SendCharteredCarServiceAdd.this, "失败请重试！", Toast.LENGTH_SHORT).show();
                                    lt.error();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                isclick = false;
                                lt.error();
                            }
                        });
                    }

                }
                break;
            case R.id.img_re:
                // Request code 7 is the cover picker. Its result goes through displayImg.
                Intent mIntent = new Intent(this, SelImgActivity.class);
                startActivityForResult(mIntent, 7);
                break;
            case R.id.car_re:
                // Request code 6 is the vehicle picker. Its result only updates the vehicle label.
                Intent intentcar = new Intent(SendCharteredCarServiceAdd.this, SelCar.class);
                intentcar.putExtra("type","sigle");
                startActivityForResult(intentcar,6);
                break;
            case R.id.tag_re:
                // The location screen is started without asking for a result. The choice is picked
                // up through Config.city in onResume.
                Intent intent1 = new Intent(this, SelCountryActivity.class);
                intent1.putExtra("type", "1");
                startActivity(intent1);
                break;
            case R.id.descrip:
                Intent intentdes = new Intent(SendCharteredCarServiceAdd.this, WebViewServiceLocation.class);
                // The location web page is keyed by this service's id.
                intentdes.putExtra("planid", serviceid);
                startActivity(intentdes);
                break;
            case R.id.re_1:
                // The current selection and text are passed so the policy screen can show them.
                // The result comes back on request code 2.
                Intent intentp = new Intent(SendCharteredCarServiceAdd.this, PolicyActivity.class);
                intentp.putExtra("posionsel", posionsel);
                intentp.putExtra("content", text1.getText().toString());
                startActivityForResult(intentp, 2);
                break;
            case R.id.re_2:
                Intent intentc = new Intent(SendCharteredCarServiceAdd.this, CostActivity.class);
                // CostActivity serves three rows: type "1", "2" and "3" match request codes 3, 4
                // and 5.
                intentc.putExtra("type", "1");
                intentc.putExtra("posionsel", posionsel1);
                intentc.putExtra("content",  text2.getText().toString());
                startActivityForResult(intentc, 3);
                break;
            case R.id.re_3:
                Intent intentcn = new Intent(SendCharteredCarServiceAdd.this, CostActivity.class);
                intentcn.putExtra("posionsel", posionsel2);
                intentcn.putExtra("content",  text3.getText().toString());
                intentcn.putExtra("type", "2");
                startActivityForResult(intentcn, 4);
                break;
            case R.id.re_4:
                Intent intenta = new Intent(SendCharteredCarServiceAdd.this, CostActivity.class);
                intenta.putExtra("posionsel", posionsel3);
                intenta.putExtra("content",  text4.getText().toString());
                intenta.putExtra("type", "3");
                startActivityForResult(intenta, 5);
                break;
        }
    }

    /**
     * Request code for the camera capture handled in onActivityResult.
     */
    private static final int TAKE_PICTURE = 0x000001;
    /**
     * File the camera is asked to write to. onActivityResult adds it to Bimp.drr after a
     * successful capture.
     */
    private String path = "";

    /**
     * 拍照压缩保存文件
     */
    public void photo() {
        // Creates the myimage folder if needed and names the file by the current time in
        // milliseconds. EXTRA_OUTPUT tells the camera to write the full image to that file. mkdir
        // creates only the last folder level.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File fileimagecash = new File(Environment.getExternalStorageDirectory() + "/myimage/");
        if (!fileimagecash.exists()) {
            fileimagecash.mkdir();
        }
        File file = new File(Environment.getExternalStorageDirectory() + "/myimage/", String.valueOf(System.currentTimeMillis()) + ".jpg");
        path = file.getPath();
        Uri imageUri = Uri.fromFile(file);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }
    /**
     * Pictures already on the server, filled only by the edit-mode load.
     */
    List<ImageVo> mList = new ArrayList<ImageVo>();


    public class PopupWindows extends PopupWindow {

        /**
         * The constructor shows the popup at once, so creating an instance is all a caller needs
         * to do.
         */
        public PopupWindows(Context mContext, View parent) {

            View view = View
                    .inflate(mContext, R.layout.guide_foodselitem_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.foodselfade_ins));
            LinearLayout ll_popup = (LinearLayout) view
                    .findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.foodselpush_bottom_in_2));

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Covers the whole screen with a translucent background. It takes focus so that the
            // back key and outside taps can close it.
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
                    // Starts the capture first, then closes the popup.
                    photo();
                    dismiss();
                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The album is started without waiting for a result. Any paths it leaves in
                    // Bimp.drr are decoded by onRestart's adapter.update.
                    Intent intent = new Intent(SendCharteredCarServiceAdd.this, PhotoAlbumActivity.class);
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
     * Reads the static Bimp lists directly, so what it shows always follows Bimp.bmp without
     * keeping its own copy.
     */
    @SuppressLint("HandlerLeak")
    public class GridAdapter extends BaseAdapter {

        private LayoutInflater inflater;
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
        private int selectedPosition = -1;
        public int getCount() {

            // One more than the number of bitmaps, for the trailing add tile.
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
         * Reuses row views through a ViewHolder stored in the tag. The cover label is hidden in
         * both branches.
         */
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder holder = null;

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

            if (position == Bimp.bmp.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.foodselicon_addpic_unfocused));
                holder.cover_text.setVisibility(View.GONE);
                // Once Bimp.bmp holds Bimp.maxNum bitmaps, the add tile's image is hidden so no
                // more can be added. The row view is reused, so an image hidden here stays hidden
                // in later uses of that row.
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
            public TextView cover_text;
        }

        /**
         * The Handler is created when the adapter is built in onCreate, so it binds to the main
         * thread. notifyDataSetChanged therefore runs there even when the loader thread posts the
         * message.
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
         * Decodes Bimp.drr from index Bimp.max onward on a worker thread. Each bitmap is appended
         * to Bimp.bmp and a copy is saved under the path's base name. A refresh is posted after
         * each one and once more at the end. With three paths and max at 1, indexes 1 and 2 are
         * decoded and three refreshes are posted. A path that cannot be decoded is taken out of
         * Bimp.drr. One loader runs at a time; a second waits and then finds nothing left.
         */
        public void loading() {
            new Thread(new Runnable() {
                public void run() {
                    synchronized (Bimp.class) {
                        while (true) {
                            // Exits when the cursor reaches the end of the list. That same check
                            // posts the final refresh.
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
                                    String newStr = path.substring(
                                            path.lastIndexOf("/") + 1,
                                            path.lastIndexOf("."));
                                    FileUtils.saveBitmap(bm, "" + newStr);

                                    Bimp.max += 1;
                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                } catch (IOException e) {
                                    // The failing path is removed without advancing Bimp.max, so
                                    // the next pass reads the path that shifted into this index.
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
        // Dispatches on the request code used when each screen was started.
        switch (requestCode) {
            case TAKE_PICTURE:
                // A cancelled capture, or a list already at Bimp.maxNum, leaves the path out.
                // onRestart's loader ran before this result came, so the path is decoded here.
                if (Bimp.drr.size() < Bimp.maxNum && resultCode == Activity.RESULT_OK) {
                    Bimp.drr.add(path);
                    adapter.update();
                }
                break;
            case 2://安全
                // Any result other than RESULT_OK keeps the previous text and selection.
                if(resultCode==RESULT_OK){
                    if(data.getStringExtra("result")!=null){
                        text1.setText(data.getStringExtra("result"));
                    }
                    if(data.getStringExtra("posionsel")!=null){
                        posionsel = data.getStringExtra("posionsel");
                    }

                }
                break;
            // Requests 3, 4 and 5 repeat request 2's handling for text2/posionsel1,
            // text3/posionsel2 and text4/posionsel3.
            case 3://费用包含
                if(resultCode==RESULT_OK){
                    if(data.getStringExtra("result")!=null){
                        text2.setText(data.getStringExtra("result"));
                    }
                    if(data.getStringExtra("posionsel")!=null){
                        posionsel1 = data.getStringExtra("posionsel");
                    }

                }
                break;
            case 4://费用除外
                if(resultCode==RESULT_OK){
                    if(data.getStringExtra("result")!=null){
                        text3.setText(data.getStringExtra("result"));
                    }
                    if(data.getStringExtra("posionsel")!=null){
                        posionsel2 = data.getStringExtra("posionsel");
                    }

                }
                break;
            case 5://取消政策
                if(resultCode==RESULT_OK){
                    if(data.getStringExtra("result")!=null){
                        text4.setText(data.getStringExtra("result"));
                    }
                    if(data.getStringExtra("posionsel")!=null){
                        posionsel3 = data.getStringExtra("posionsel");
                    }

                }
                break;
            case 6:
                // Only the label changes here. Any result other than RESULT_OK leaves the current
                // vehicle text alone.
                if(resultCode==RESULT_OK) {
                    if (data.getStringExtra("name") != null) {
                        String name = data.getStringExtra("name");
                        data.getStringExtra("fid");//车的类型ID
                        String brand = data.getStringExtra("brand");
                        carText.setText(brand+" "+name);
                    }
                }
                break;
            case 7:
                // data is null when the picker returns nothing, and displayImg checks for that.
                displayImg(data, img);
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Both names must be set. A country "X" with city "Y" shows as "X|Y", the same format the
        // edit-mode load uses.
        if(Config.city.getCountryNameCn()!=null&&Config.city.getCityNameCn()!=null) {
            tagText.setText(Config.city.getCountryNameCn() + "|" + Config.city.getCityNameCn());
        }
    }
    private void displayImg(Intent intent, ImageView img) {
        // The picked image is decoded at reduced size, shown, and stored under "1" as the cover. A
        // decode error is only printed, and the previous cover stays.
        if (null != intent && null != intent.getData()) {
                Uri mImgUri = intent.getData();
                System.out.println("uri____:" + mImgUri);
                if (null != mImgUri) {
                    try {
                        image = getThumbnail(mImgUri, mWidth);
                        img.setImageBitmap(image);
                        imagemap.put("1",image);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                if (null != intent.getExtras()) {
                    Bundle extras = intent.getExtras();
                    if (null != extras) {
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
    // 按照参考尺寸对图片进行缩放处理
    private Bitmap getImgThumbnail(Bitmap bmp, int referenceWidth) {
        // Returns null for a null bitmap.
        if (null == bmp)
            return null;
        float resampleRatio = 1f;
        int mBmpWidth = bmp.getWidth();
        int mBmpHeight = bmp.getHeight();
        int maxLength = (mBmpHeight > mBmpWidth) ? mBmpHeight : mBmpWidth;
        if (maxLength > referenceWidth) {
            resampleRatio = maxLength / referenceWidth;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(resampleRatio, resampleRatio);
        Bitmap resizeBitmap = Bitmap.createBitmap(bmp, 0, 0, mBmpWidth,
                mBmpHeight, matrix, true);
        return resizeBitmap;
    }
    // 按照参考尺寸获得图片缩略图，采样率越大，图片越小
    private Bitmap getThumbnail(Uri uri, int referenceWidth)
            throws FileNotFoundException, IOException {
        Bitmap bitmap = null;
        InputStream bitmapIs = getContentResolver().openInputStream(uri);
        // The first pass sets inJustDecodeBounds, so it reads only the dimensions. The stream is
        // reopened for the second pass because the first one consumed it.
        BitmapFactory.Options justBoundsOptions = new BitmapFactory.Options();
        justBoundsOptions.inJustDecodeBounds = true;
        justBoundsOptions.inDither = true;// optional
        justBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
        BitmapFactory.decodeStream(bitmapIs, null, justBoundsOptions);
        bitmapIs.close();
        // A size of -1 means the stream could not be decoded as an image, so null is returned.
        if ((justBoundsOptions.outWidth == -1)
                || (justBoundsOptions.outHeight == -1))
            return null;
        int originalSize = (justBoundsOptions.outHeight > justBoundsOptions.outWidth) ? justBoundsOptions.outHeight
                : justBoundsOptions.outWidth;
        // The division is done on ints before widening to double. A 3000-pixel long side gives
        // 3000/960 = 3, so inSampleSize is 2 and the result is about 1500 pixels. A 1900-pixel
        // side gives 1, so the image is decoded at full size.
        double ratio = (originalSize > referenceWidth) ? originalSize
                / referenceWidth : 1.0;
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = getPowerOfTwoForSampleRatio(ratio);
        bitmapOptions.inDither = true;// optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
        bitmapIs = getContentResolver().openInputStream(uri);
        bitmap = BitmapFactory.decodeStream(bitmapIs, null, bitmapOptions);
        bitmapIs.close();
        return bitmap;
    }
    private int getPowerOfTwoForSampleRatio(double ratio) {
        // Rounds the ratio down to a power of two: 5.7 becomes 5, then 4. A ratio below 1 floors
        // to 0, where highestOneBit gives 0, so 1 is returned instead.
        int k = Integer.highestOneBit((int) Math.floor(ratio));
        if (k == 0)
            return 1;
        else
            return k;
    }

}
