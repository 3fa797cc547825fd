/*
 * Base info after registering: the new user chooses a nickname (editusername). Saving answers
 * RESULT_OK; back or skip answers RESULT_CANCELED, and the registration screen then just closes.
 */
package com.valvatec.mod.ui.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bralabex.apiservice.ApiService;
import com.bralabex.util.PrefInstance;
import com.bralabex.vo.ResposePartVo;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.visitor.R;

/**
 * Handles its own clicks: the back button and the save button both reach onClick and are told
 * apart by view id.
 */
public class BaseInfoEdit extends Activity implements View.OnClickListener {

    private EditText nickEdit;
    /**
     * Blocks a second save request while one is in flight. It is set before the call and cleared
     * in both callbacks, so the button works again after a rejected status or a network failure.
     */
    private boolean is_click = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_info_edit);
        nickEdit = (EditText) findViewById(R.id.nick_edit);
        findViewById(R.id.leftbt).setOnClickListener(this);
        findViewById(R.id.confirmPwdBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftbt:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.confirmPwdBtn:
                // An empty nickname is refused before any request is made; a nickname of only
                // spaces still passes.
                if (nickEdit.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入昵称！", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (is_click) {
                    break;
                }
                is_click = true;
                String uid = PrefInstance.getInstance(this).getString("userid", "");
                // Retrofit's callback form delivers success and failure on the main thread, so the
                // toasts and finish can run there directly.
                ApiService.getHttpService().editusername(nickEdit.getText().toString(), uid, new Callback<ResposePartVo>() {
                    @Override
                    public void success(ResposePartVo resposePartVo, Response response) {
                        is_click = false;
                        // Status 0 means the server accepted the nickname, and only then does the
                        // screen close with RESULT_OK. Any other status shows a toast and keeps
                        // the screen open for another try.
                        if (resposePartVo.getStatus() == 0) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(BaseInfoEdit.this, "操作失败！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A network or parse error ends the same way as a rejected status: a
                        // toast, and the screen stays open.
                        is_click = false;
                        Toast.makeText(BaseInfoEdit.this, "操作失败！", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }
}
