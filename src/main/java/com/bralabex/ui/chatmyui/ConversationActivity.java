/*
 * Hosts a RongIM conversation screen whose target and title come from the query parameters of the
 * intent's data URI. When the title marks a group chat, it records the discussion id and the
 * current user id in static fields. It also fills the static plists with each member's profile,
 * which ChatAddOrDeleteMeb later reads. Otherwise it looks up the single target user and shows
 * their name as the title. Profiles fetched either way are pushed into RongIM's user info cache,
 * and the static isfinish flag lets ChatAddOrDeleteMeb close this screen after the user leaves a
 * discussion.
 */
package com.bralabex.ui.chatmyui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.util.PrefInstance;
import com.bralabex.util.User;
import com.bralabex.vo.ChatPeopleBean;
import com.bralabex.vo.InfoResposeVo;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.visitor.R;

public class ConversationActivity extends FragmentActivity {

    @Bind(R.id.leftback_lin)
    LinearLayout leftbackLin;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    LinearLayout right;

    /**
     * Static so ChatAddOrDeleteMeb can read it. It is cleared and refilled each time a group
     * conversation opens, and it grows as member lookups complete.
     */
    public static List<ChatPeopleBean> plists = new ArrayList<>();


    @Bind(R.id.bottom)
    Button bottom;

    /**
     * Discussion id of the group conversation opened most recently; ChatAddOrDeleteMeb quits this
     * id.
     */
    public static String gid = "";
    public static String uid = "";

    /**
     * Set by ChatAddOrDeleteMeb after a successful quit and consumed in onResume.
     */
    public static boolean isfinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation);
        ButterKnife.bind(this);
        // The literal "undefined" is treated as a missing title, which leaves the layout's default
        // text in place.
        if (!this.getIntent().getData().getQueryParameter("title").equals("undefined")) {
            title.setText(this.getIntent().getData().getQueryParameter("title"));
            if (title.getText().toString().equals("10000002") || title.getText().toString().equals("10000001")) {
                bottom.setVisibility(View.VISIBLE);
                bottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
        // Group chats are detected by the title containing the same suffix
        // SelMyFriendSigleOrMoreActivity appends to discussion names, so any title holding it
        // takes this path.
        if (title.getText().toString().contains("群聊")) {
            right.setVisibility(View.VISIBLE);
            gid = this.getIntent().getData().getQueryParameter("targetId");
            uid = User.StringNoNull(PrefInstance.getInstance(this).getString("userid", ""));
            plists.clear();
            RongIM.getInstance().getDiscussion(this.getIntent().getData().getQueryParameter("targetId"),
                    new RongIMClient.ResultCallback<Discussion>() {
                        @Override
                        public void onSuccess(Discussion discussion) {
                            // Sends one getinfo request per member. Responses arrive in any order,
                            // so plists follows arrival order, and members whose request fails or
                            // returns no tourist data are left out.
                            for (int i = 0; i < discussion.getMemberIdList().size(); i++) {
                                ApiService.getHttpService().getinfo(discussion.getMemberIdList().get(i), new retrofit.Callback<InfoResposeVo>() {
                                    @Override
                                    public void success(final InfoResposeVo infoResposeVo, Response response) {
                                        if (infoResposeVo.getDatas() != null && infoResposeVo.getDatas().getTourist() != null) {
                                            ChatPeopleBean ptl = new ChatPeopleBean();
                                            // This local uid is the member's id and hides the
                                            // static uid, which keeps the current user's id.
                                            String uid = infoResposeVo.getDatas().getTourist().getUserID() + "";
                                            String name = infoResposeVo.getDatas().getTourist().getUserName();
                                            String avaimg = infoResposeVo.getDatas().getTourist().getAvatarPicURL();

                                            // Refreshing the cache lets RongIM display this
                                            // member's name and an avatar URI built from
                                            // Config.imgUrl plus the returned path.
                                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(uid, name, Uri.parse(Config.imgUrl + avaimg)));

                                            ptl.setUid(uid);
                                            ptl.setName(name);
                                            ptl.setAvaimg(Config.imgUrl + avaimg);
                                            plists.add(ptl);
                                        }

                                    }

                                    @Override
                                    public void failure(RetrofitError error) {

                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
        }
        // Runs only for non-group chats with a real target id, and replaces the title with the
        // target's user name once the profile arrives.
        if (this.getIntent().getData().getQueryParameter("targetId") != null && !this.getIntent().getData().getQueryParameter("targetId").equals("undefined") && !title.getText().toString().contains("群聊")) {
            ApiService.getHttpService().getinfo(this.getIntent().getData().getQueryParameter("targetId"), new retrofit.Callback<InfoResposeVo>() {
                @Override
                public void success(final InfoResposeVo infoResposeVo, Response response) {
                    if (infoResposeVo.getDatas() != null && infoResposeVo.getDatas().getTourist() != null) {
                        String uid = infoResposeVo.getDatas().getTourist().getUserID() + "";
                        String name = infoResposeVo.getDatas().getTourist().getUserName();
                        String avaimg = infoResposeVo.getDatas().getTourist().getAvatarPicURL();
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(uid, name, Uri.parse(Config.imgUrl + avaimg)));
                        title.setText(name);
                    }

                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        }


    }

    @OnClick({R.id.leftback_lin, R.id.title, R.id.right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftback_lin:
                finish();
                break;
            case R.id.title:
                break;
            case R.id.right:
                // Opens the member screen; right is only made visible for group chats.
                Intent intent = new Intent(this, ChatAddOrDeleteMeb.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isfinish) {
            // Reset so later conversations are not closed right away
            isfinish = false;
            finish();
        }
    }
}
