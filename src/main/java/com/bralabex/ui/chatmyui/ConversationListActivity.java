/*
 * Shows the chat conversation list screen. onCreate binds the layout views and adapts the header
 * to the app mode in Config.guide. In guide mode it also seeds a one-time greeting from the
 * service account, and then enterFragment embeds the RongIM conversation list. enterFragment also
 * installs a click listener that opens system conversations itself and leaves every other
 * conversation to RongIM's default handling. onClick routes taps from the header and the slide-in
 * popup menu to navigation, to the popup toggle or to a broadcast.
 */
package com.bralabex.ui.chatmyui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatec.mod.ui.wish.WishPlatform;
import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.ui.chatfriend.MyFriendActivity;
import com.bralabex.ui.chatfriend.SearchFriendActivity;
import com.bralabex.util.PrefInstance;
import com.bralabex.util.RoundImageView;
import com.bralabex.vo.InfoResposeVo;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.guide.R;

public class ConversationListActivity extends FragmentActivity {
    /**
     * These fields are filled by the generated ViewBinder when ButterKnife.bind runs in onCreate,
     * so they are null before that call; title takes its id from com.cjj.R rather than the app's
     * own R.
     */
    @Bind(com.cjj.R.id.title)
    TextView title;
    @Bind(R.id.avat)
    RoundImageView avat;
    @Bind(R.id.wish)
    RelativeLayout wish;
    @Bind(R.id.titleR2)
    RelativeLayout titleR2;
    @Bind(R.id.addchat)
    TextView addchat;
    @Bind(R.id.addfriend)
    TextView addfriend;
    @Bind(R.id.myfriend)
    TextView myfriend;
    @Bind(R.id.right_pop)
    RelativeLayout rightPop;
    @Bind(R.id.titleimg)
    TextView titleimg;
    @Bind(R.id.leftback_lin)
    LinearLayout leftbackLin;
    @Bind(R.id.right_add)
    LinearLayout right_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversationlist);
        ButterKnife.bind(this);
        title.setText("消息");
        // Guide mode (Config.guide equal to 1) shows the wish button and may seed the service
        // chat; any other value hides the avatar and wish button and shows the back button
        // instead.
        if(Config.guide==1) {
            wish.setVisibility(View.VISIBLE);
            if (RongIM.getInstance() != null) {
                // The stored flag makes the seeding below run once: a missing or empty value means
                // it has not run yet, and it is set right after the profile request is sent.
                String is_addchat= PrefInstance.getInstance(getApplicationContext()).getString("is_addchatguide","");
                if(is_addchat==null||is_addchat.equals("")){
                // Fetches the service account's profile asynchronously so RongIM can show its name
                // and avatar; on failure nothing is cached.
                ApiService.getHttpService().getinfo(Config.serviceImId2, new retrofit.Callback<InfoResposeVo>() {
                    @Override
                    public void success(InfoResposeVo infoResposeVo, Response response) {
                        // Both levels are checked for null because a response without datas or
                        // tourist leaves nothing to cache.
                        if (infoResposeVo.getDatas() != null && infoResposeVo.getDatas().getTourist() != null) {
                            String uid = infoResposeVo.getDatas().getTourist().getUserID()+"";
                            String avaimg = infoResposeVo.getDatas().getTourist().getAvatarPicURL();
                            String nickname = infoResposeVo.getDatas().getTourist().getUserName();
                            // The avatar address is Config.imgUrl and the relative path from the
                            // response joined by plain concatenation, with no separator added
                            // between them.
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(uid, nickname, Uri.parse
                                    (Config.imgUrl + avaimg)));
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
                    // The flag is saved without waiting for the profile request, so the greeting
                    // below is inserted once even if that request fails or is still running.
                    PrefInstance.getInstance(ConversationListActivity.this).saveString("is_addchatguide", "no");
				// Inserts a local greeting into the private conversation with the service account,
				// using its id as both target and sender, so that conversation shows up in the
				// list with a first message; success and errors are both ignored.
				RongIMClient.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, Config.serviceImId2, Config.serviceImId2, TextMessage.obtain
					("有什么可以帮助您？"), new RongIMClient.ResultCallback<Message>() {
					@Override
					public void onSuccess(Message message) {
					}

					@Override
					public void onError(RongIMClient.ErrorCode errorCode) {
					}
				});

            }
            }
        }else{
            avat.setVisibility(View.GONE);
            leftbackLin.setVisibility(View.VISIBLE);
            wish.setVisibility(View.GONE);

        }
        enterFragment();
    }

    private void enterFragment() {
        ConversationListFragment fragment = new ConversationListFragment();

        // Each conversation type named as a query parameter is listed, and the value "false" keeps
        // its conversations as separate rows instead of folding them into one aggregated entry.
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//系统
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")//单聊
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//讨论组
                .appendQueryParameter(Conversation.ConversationType.CHATROOM.getName(), "false")//聊天室
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")
                .build();

        fragment.setUri(uri);
        getSupportFragmentManager().beginTransaction().
                add(R.id.conversationlist, fragment, null).commit();
        // Returning false from a callback lets RongIM run its default action, while true marks the
        // event as handled.
        RongIM.getInstance().setConversationListBehaviorListener(new RongIM.ConversationListBehaviorListener() {
            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
                return false;
            }

            @Override
            public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
                boolean hand=false;
                // Compares the type name to "system". A system conversation is opened here, with
                // the target id passed also as the title, and true is returned so RongIM does not
                // open it a second time.
                if(uiConversation.getConversationType().getName().equals("system")){
                    RongIM.getInstance().startConversation(context, Conversation.ConversationType.SYSTEM, uiConversation.getConversationTargetId(),
                            uiConversation.getConversationTargetId());
                    Log.d("tag___click:",uiConversation.getConversationTargetId()+"---"+  uiConversation.getConversationType().getName());
                    hand=true;
                }else{
                    // All other types only log and return false, leaving RongIM to open them
                    // normally.
                    Log.d("tag___click2222:",uiConversation.getConversationTargetId()+"---"+  uiConversation.getConversationType().getName());

                }

                return hand;
            }
        });

    }

    @OnClick({R.id.right_add,R.id.leftback_lin,R.id.wish,R.id.addchat,R.id.myfriend,R.id.addfriend,R.id.right_pop,
        R.id.avat,com.cjj.R.id.title})
    public void onClick(View view) {
        // Dispatches by view id; the title is wired to this method but has no case, so tapping it
        // does nothing.
        switch (view.getId()) {
            case R.id.leftback_lin:
                finish();
                break;
            case R.id.right_add:
                // Toggles the popup menu: when hidden it is shown with the in_right animation, and
                // when visible it is hidden with out_right.
                if(rightPop.getVisibility()==View.GONE) {
                    rightPop.setVisibility(View.VISIBLE);
                    rightPop.startAnimation(AnimationUtils.loadAnimation(this, R.anim.in_right));
                }else{
                    rightPop.setVisibility(View.GONE);
                    rightPop.startAnimation(AnimationUtils.loadAnimation(this, R.anim.out_right));
                }

                break;
            case R.id.avat:
                // 发广播，打开菜单
                Intent avatintent = new Intent();
                avatintent.setAction("com.task.menuopen");
                sendBroadcast(avatintent);
                break;
            case R.id.right_pop:
                rightPop.setVisibility(View.GONE);
                rightPop.startAnimation(AnimationUtils.loadAnimation(this, R.anim.out_right));
                break;
            case R.id.wish:
                Intent wishi = new Intent(this, WishPlatform.class);
                wishi.putExtra("url", "guide_index.html#!/minePlan?userID=");
                startActivity(wishi);
                break;
            case R.id.addchat:
                Intent discussion = new Intent(this, GetDiscussionActivity.class);
                startActivity(discussion);
                break;
            case R.id.myfriend:
                Intent myf = new Intent(this, MyFriendActivity.class);
                startActivity(myf);
                // The popup is hidden after launching the friend screens so that it is closed when
                // the user returns.
                rightPop.setVisibility(View.GONE);
                rightPop.startAnimation(AnimationUtils.loadAnimation(this, R.anim.out_right));
                break;
            case R.id.addfriend:
                Intent addf = new Intent(this, SearchFriendActivity.class);
                startActivity(addf);
                rightPop.setVisibility(View.GONE);
                rightPop.startAnimation(AnimationUtils.loadAnimation(this, R.anim.out_right));
                break;
        }
    }
}
