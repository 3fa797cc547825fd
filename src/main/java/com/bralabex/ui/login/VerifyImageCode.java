/*
 * Shows a server-issued picture code and collects a four-character answer for it, then returns
 * that answer to whoever started the screen. onCreate reads the "mobile" and "areacode" extras and
 * loads an image through getimg, which also stores the picUid that identifies that image. It then
 * raises the soft keyboard after a short delay. Each edit to the single EditText is copied one
 * character per box into edit1 to edit4, and the fourth character triggers a server check of
 * picUid plus the typed text. A passing check ends with RESULT_OK, while the close button or Back
 * ends with RESULT_CANCELED.
 */
package com.bralabex.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.bralabex.apiservice.ApiService;
import com.bralabex.util.User;
import com.bralabex.vo.ResposePartVo;
import com.bralabex.vo.ResposeVerfismImgVo;

import java.util.Timer;
import java.util.TimerTask;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.visitor.R;

public class VerifyImageCode extends Activity {


    @Bind(R.id.close)
    TextView close;
    /**
     * Filled from the launching Intent in onCreate, where a missing extra is replaced by an empty
     * string, so the field is never null afterwards.
     */
    String mobile = "";
    String areacode = "";
    @Bind(R.id.refrsh)
    TextView refrsh;
    @Bind(R.id.edit)
    EditText edit;
    /**
     * edit1 to edit4 only display text; each shows one character of edit's text by position and is
     * cleared whenever the text is shorter than its position.
     */
    @Bind(R.id.edit1)
    TextView edit1;
    @Bind(R.id.edit2)
    TextView edit2;
    @Bind(R.id.edit3)
    TextView edit3;
    @Bind(R.id.edit4)
    TextView edit4;

    /**
     * 图片验证码 uid
     **/
    String picUid = "";

    @Bind(R.id.img)
    ImageView img;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.verfiryimagecode);
        ButterKnife.bind(this);
        // Focus goes to edit so that typed characters reach it, because the four boxes are plain
        // TextViews.
        edit.requestFocus();
        edit.setFocusable(true);
        // The watcher is attached before the image request, so any typing drives the boxes and the
        // check.
        edit.addTextChangedListener(mTextWatcher);

        mobile = getIntent().getStringExtra("mobile");
        areacode = getIntent().getStringExtra("areacode");
        if (mobile == null) {
            mobile = "";
        }
        if (areacode == null) {
            areacode = "";
        }
        // The request is asynchronous, so picUid stays empty until the response arrives.
        getimg();

        // The keyboard request runs 300 ms later on the Timer's own thread instead of directly
        // inside onCreate.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {

                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                inputManager.showSoftInput(edit, 0);

            }

        }, 300);

    }

    /**
     * Requests a fresh picture code. On a response with errcode 0 and non-null data, the Base64
     * picture is decoded into img and picUid is replaced, so the uid sent later belongs to the
     * image on screen. A failure only shows a message, so the previous image and uid stay in place.
     */
    private void getimg() {
        ApiService.getHttpService().getPicCheckCodeInfo(new Callback<ResposeVerfismImgVo>() {
            @Override
            public void success(ResposeVerfismImgVo resposeVerfismImgVo, Response response) {
                if (resposeVerfismImgVo != null && resposeVerfismImgVo.getErrcode() == 0&&resposeVerfismImgVo.getDatas()!=null) {
                    img.setImageBitmap(User.base64ToBitmap(resposeVerfismImgVo.getDatas().getPictureInfo()));
                    // picUid must change together with the image, because checkPicCode pairs it
                    // with the typed answer.
                    picUid = resposeVerfismImgVo.getDatas().getPicUid();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(VerifyImageCode.this, "获取图片失败请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page and session, which pair with the onPageEnd and onPause calls
        // under the same page name.
        MobclickAgent.onPageStart("VerifyImageCode");
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VerifyImageCode");
        MobclickAgent.onPause(this);
    }

    /**
     * Holds the latest text from onTextChanged, which runs before afterTextChanged for the same
     * edit, so afterTextChanged can rely on its length.
     */
    private CharSequence temp;

    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The length picks how many boxes are filled. For example, the text "ab3" has length
            // 3, which puts "a", "b" and "3" into edit1 to edit3 and clears edit4. A length above
            // 4 matches no case, so the boxes keep their contents and no check is sent.
            switch (temp.length()) {
                case 0:
                    edit1.setText("");
                    edit2.setText("");
                    edit3.setText("");
                    edit4.setText("");
                    break;
                case 1:
                    edit1.setText(edit.getText().toString());
                    edit2.setText("");
                    edit3.setText("");
                    edit4.setText("");
                    break;
                case 2:
                    edit1.setText(edit.getText().toString().substring(0, 1));
                    edit2.setText(edit.getText().toString().substring(1, 2));
                    edit3.setText("");
                    edit4.setText("");
                    break;
                case 3:
                    edit1.setText(edit.getText().toString().substring(0, 1));
                    edit2.setText(edit.getText().toString().substring(1, 2));
                    edit3.setText(edit.getText().toString().substring(2, 3));
                    edit4.setText("");
                    break;
                case 4:
                    // Reaching length 4 completes the answer. Every edit that lands on length 4
                    // sends a new check, for example deleting the last character and typing it
                    // again.
                    edit1.setText(edit.getText().toString().substring(0, 1));
                    edit2.setText(edit.getText().toString().substring(1, 2));
                    edit3.setText(edit.getText().toString().substring(2, 3));
                    edit4.setText(edit.getText().toString().substring(3, 4));
                    // 验证输入图片验证码是否正确
                    final String checkedUid = picUid;
                    final String checkedCode = edit.getText().toString();
                    ApiService.getHttpService().checkPicCode(
                            checkedUid,
                            checkedCode,
                            new Callback<ResposePartVo>() {
                                // A transport failure only shows a toast, and the text stays as
                                // typed, so the check is retried only by editing the text back to
                                // four characters.
                                @Override
                                public void failure(RetrofitError error) {
                                    Toast.makeText(VerifyImageCode.this, "验证失败请重试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void success(ResposePartVo result, Response response) {

                                    // An errcode of 0 means the server accepted the code, and
                                    // the uid and text it checked are handed back as "picuid" and
                                    // "imgvercode".
                                    if (result != null && result.getErrcode() == 0) {

                                        setResult(
                                                RESULT_OK,
                                                new Intent().putExtra("picuid",
                                                        checkedUid).putExtra("imgvercode", checkedCode));
                                        finish();

                                    } else if (result != null && result.getErrcode() != 0) {
                                        // A rejected code only shows a toast, and the image is not
                                        // reloaded here; the user has to tap refresh to get a new
                                        // one.
                                        Toast.makeText(VerifyImageCode.this, "图片验证码无效", Toast.LENGTH_SHORT).show();

                                    }
                                }
                            });

                    break;

            }

        }
    };

    /**
     * Handles only the first Back press (ACTION_DOWN with repeat count 0) by cancelling and
     * finishing, and still returns false for it. Every other key event, including the Back release
     * and repeats, goes through the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        boolean flag = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            setResult(RESULT_CANCELED);
            finish();

        } else {
            flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }

    /**
     * Close cancels just as Back does. Refresh loads a new image and picUid but leaves any typed
     * text and filled boxes as they are.
     */
    @OnClick({R.id.close, R.id.refrsh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.refrsh:
                getimg();
                break;
        }
    }
}
