/*
 * Add a friend: finds the user with the typed user id and shows him with "申请"; tapping it sends
 * him a friend request.
 */
package com.bralabex.ui.chatfriend;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.bralabex.adapter.FriendAdapter;
import com.bralabex.apiservice.ApiService;
import com.bralabex.vo.InfoResposeVo;
import com.valvatec.mod.vo.FriendInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.visitor.R;

/**
 * Looks up one user by id through the getinfo service and shows that user as a single row, or an
 * empty list. mList is shared by the adapter created in onCreate and by the callback. Each
 * successful answer clears it, copies the tourist's id, name and avatar into a new FriendInfo when
 * the response carries one, and attaches a fresh FriendAdapter so the list redraws. A blank id
 * never reaches the server.
 */
public class SearchFriendActivity extends Activity {
    EditText edit;
    ListView listview;
    /**
     * Holds zero or one result; this same list instance is handed to every FriendAdapter the
     * screen creates.
     */
    List<FriendInfo> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend);
        edit = (EditText) findViewById(R.id.edit);
        listview = (ListView) findViewById(R.id.listview);
        // Attaches an adapter over the still-empty list so the screen has one before any search.
        listview.setAdapter(new FriendAdapter(this, mList, "3"));
        findViewById(R.id.leftback_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes " 12 " search for "12" and turns an all-blank entry into the
                // empty id that search rejects.
                search(edit.getText().toString().trim());
            }
        });
    }

    private void search(String userId) {
        // An empty id stops here with a toast, so no request is sent.
        if (userId.equals("")) {
            Toast.makeText(this, "请输入用户ID！", Toast.LENGTH_SHORT).show();
            return;
        }
        ApiService.getHttpService().getinfo(userId, new Callback<InfoResposeVo>() {
            @Override
            public void success(InfoResposeVo infoResposeVo, Response response) {
                // Clearing first means a lookup that finds nobody leaves the list empty instead of
                // showing the previous user.
                mList.clear();
                // Any level of the response may be missing; a null at any of them is treated as no
                // such user.
                if (infoResposeVo != null && infoResposeVo.getDatas() != null && infoResposeVo.getDatas().getTourist() != null) {
                    FriendInfo info = new FriendInfo();
                    // The id is concatenated with "" so that FriendInfo receives it as text.
                    info.setUserID("" + infoResposeVo.getDatas().getTourist().getUserID());
                    info.setUserName(infoResposeVo.getDatas().getTourist().getUserName());
                    info.setAvatarPicURL(infoResposeVo.getDatas().getTourist().getAvatarPicURL());
                    mList.add(info);
                } else {
                    Toast.makeText(SearchFriendActivity.this, "没有找到该用户！", Toast.LENGTH_SHORT).show();
                }
                // A new adapter over mList redraws the list, including when it is now empty.
                listview.setAdapter(new FriendAdapter(SearchFriendActivity.this, mList, "3"));
            }

            @Override
            public void failure(RetrofitError error) {
                // On a network or server error mList is left untouched, so the previous result
                // stays on screen.
                Toast.makeText(SearchFriendActivity.this, "操作失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
