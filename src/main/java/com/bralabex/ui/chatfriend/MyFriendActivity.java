/*
 * My friends: the current user's friends and the users asking to be his friends, one list. A
 * request shows "同意" and is agreed by tapping it; a friend shows "已同意".
 */
package com.bralabex.ui.chatfriend;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.bralabex.adapter.FriendAdapter;
import com.bralabex.apiservice.ApiService;
import com.bralabex.util.PrefInstance;
import com.valvatec.mod.vo.ResposeFriendList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.visitor.R;

public class MyFriendActivity extends Activity {
    ListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friend);
        listview = (ListView) findViewById(R.id.listview);
        findViewById(R.id.leftback_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read from the preferences key userid; when it is absent, an empty id is sent as it is.
        String uid = PrefInstance.getInstance(this).getString("userid", "");
        // The request runs asynchronously; with Retrofit 1 on Android, success and failure run on
        // the main thread, which lets them set the adapter and show toasts directly.
        ApiService.getHttpService().getIMFriendList(uid, new Callback<ResposeFriendList>() {
            @Override
            public void success(ResposeFriendList resposeFriendList, Response response) {
                // A null response, a null list and an empty list all lead to the "no friends"
                // toast, and the list stays empty.
                if (resposeFriendList != null && resposeFriendList.getDatas() != null && resposeFriendList.getDatas().size() > 0) {
                    listview.setAdapter(new FriendAdapter(MyFriendActivity.this, resposeFriendList.getDatas(), "2"));
                } else {
                    Toast.makeText(MyFriendActivity.this, "没有好友！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Reached on a network error or an error status from the server; the list stays
                // empty.
                Toast.makeText(MyFriendActivity.this, "操作失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
