/*
 * Lets a logged-in user submit a new nickname. onCreate binds the views and reads the stored user
 * id, which onClick later sends along with the typed name. The confirm path refuses empty input
 * and ignores repeat taps while a request is pending. It then finishes with RESULT_OK only when
 * the server reports status 0. The back view and the hardware back key also finish with RESULT_OK,
 * so the caller gets the same result whether or not the name changed.
 */
package com.bralabex.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.bralabex.apiservice.ApiService;
import com.bralabex.util.PrefInstance;
import com.bralabex.util.User;
import com.bralabex.vo.ResposePartVo;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.visitor.R;

/**
 * 修改昵称
 */
public class EditNick extends Activity {

    @Bind(R.id.leftbt)
    LinearLayout leftbt;
    @Bind(R.id.pwd_edit)
    EditText pwdEdit;
    @Bind(R.id.confirmPwdBtn)
    LinearLayout confirmPwdBtn;

    /**
     * Filled from the "userid" preference in onCreate. If no id is stored, it stays an empty
     * string and is still sent with the request.
     */
    String uid = "";
    /**
     * Set just before the request is sent and cleared in both callbacks, so only one request is in
     * flight at a time.
     */
    boolean is_click = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_nick);
        ButterKnife.bind(this);

        uid = PrefInstance.getInstance(this).getString("userid", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("editpsw");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("editpsw");
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.leftbt, R.id.confirmPwdBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftbt:
                this.setResult(RESULT_OK);
                this.finish();
                break;

            case R.id.confirmPwdBtn:
                // Only an exactly empty string is refused. A name made only of spaces passes and
                // is sent as typed.
                if (pwdEdit.getText().toString().equals("")) {
                    Toast.makeText(EditNick.this, "请输入昵称！", Toast.LENGTH_SHORT).show();
                    break;
                }

                if (is_click || User.isFastDoubleClick()) {
                    break;
                }

                is_click = true;
                ApiService.getHttpService().editusername(pwdEdit.getText().toString(), uid, new Callback<ResposePartVo>() {
                    @Override
                    public void success(ResposePartVo resposePartVo, Response response) {
                        // Any non-zero status counts as failure. The activity stays open so the
                        // user can try again.
                        if (resposePartVo.getStatus() == 0) {
                            EditNick.this.setResult(RESULT_OK);
                            EditNick.this.finish();
                        } else {
                            Toast.makeText(EditNick.this, "操作失败！", Toast.LENGTH_SHORT).show();
                        }
                        is_click = false;
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        is_click = false;
                        Toast.makeText(EditNick.this, "操作失败！", Toast.LENGTH_SHORT).show();
                    }
                });

                break;
        }
    }


    // 捕捉返回键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag = false;
        // Only the first ACTION_DOWN of the back key (repeat count 0) closes the screen, and that
        // event is not passed to super. Every other key event takes the default path.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            this.setResult(RESULT_OK);
            this.finish();
        } else {
            flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }

}
