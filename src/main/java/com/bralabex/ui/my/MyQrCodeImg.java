/*
 * Shows the signed-in user's QR code. onCreate reads the stored user id, fills the avatar and name
 * line from the shared Config.info profile, then asks the API for the code image and loads it
 * asynchronously into qrimg. The scan label opens the scanner activity, and any touch that reaches
 * the activity itself closes the screen.
 */
package com.bralabex.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatec.mod.vo.Guider;
import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.util.PrefInstance;
import com.bralabex.util.RoundImageView;
import com.bralabex.vo.ResponseCoreImg;

import io.rong.imageloader.core.DisplayImageOptions;
import io.rong.imageloader.core.ImageLoader;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.visitor.R;

/**
 * 我的二维码
 */
public class MyQrCodeImg extends Activity {
    @Bind(R.id.avat)
    RoundImageView avat;
    @Bind(R.id.scan)
    TextView scan;
    /**
     * This TextView is looked up by an id from the com.cjj resource class rather than the app's
     * own R.
     */
    @Bind(com.cjj.R.id.info)
    TextView infotext;
    @Bind(R.id.qrimg)
    ImageView qrimg;
    /**
     * Empty until onCreate reads it. An empty id is still sent to getqrcode.
     */
    String userid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);
        ButterKnife.bind(this);

        userid = PrefInstance.getInstance(MyQrCodeImg.this).getString("userid", "");
        // The head drawable shows while the avatar loads and when loading fails. The image is
        // cached in memory and on disk, so reopening the screen can reuse it.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.head)
                .showImageOnFail(R.drawable.head)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        //个人信息初始化
        if (Config.info.getUserName() != null && !Config.info.getUserName().equals("") ) {

            final Guider info = Config.info;

            //头像
            if (info.getAvatarPicURL() != null) {
                ImageLoader.getInstance().displayImage(Config.imgUrl + info.getAvatarPicURL(), avat, options);

            } else {
                avat.setBackgroundResource(R.drawable.head);
            }
            if (info.getUserName() != null) {
                // The text has two lines: the user name, then the country and city joined by a
                // bar, as in name, newline, country|city.
                infotext.setText(info.getUserName() + "\n" + info.getCountryName() + "|" + info.getCityCnName());
            }
        }
        //获取二维码

        ApiService.getHttpService().getqrcode(userid, new Callback<ResponseCoreImg>() {
            @Override
            public void success(ResponseCoreImg responseCoreImg, Response response) {
                // The image URL is Config.imgUrl followed by the returned QR code id. A null
                // response, data or id leaves qrimg unset, and so does a failed request.
                if (responseCoreImg != null && responseCoreImg.getDatas() != null && responseCoreImg.getDatas().getQrCodeID() != null) {
                    ImageLoader.getInstance().displayImage(Config.imgUrl+responseCoreImg.getDatas().getQrCodeID(), qrimg);
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }


    @OnClick(R.id.scan)
    public void onClick() {
        /***
         * 点击扫一扫
         * */
        Intent intent = new Intent(MyQrCodeImg.this, QrActivityNew.class);
        startActivity(intent);
    }


    /**
     * Only touches not consumed by a child view arrive here. RESULT_CANCELED is set before finish
     * so the caller receives it, and returning true marks the event handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setResult(RESULT_CANCELED);
        finish();
        return true;
    }
}
