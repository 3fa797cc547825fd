/*
 * Lets the user pick one or more friends from their IM friend list and then opens a chat with
 * them. onCreate reads the stored user id and requests the friend list. The response fills mList
 * and builds a FriendSelAdapter over mList and the shared selection map mapsel. Taps on rows
 * toggle entries in mapsel and update the count on the confirm label. On confirm, one selected
 * friend opens a private RongIM conversation, two or more create a RongIM discussion named after
 * the current user, and the activity then finishes (after a discussion only once it is made; a
 * failure is told and the picker stays). A share left in Config.shareVo by a share sheet is sent
 * to the opened chat.
 */
package com.bralabex.ui.chatfriend;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatec.mod.vo.FriendInfo;
import com.valvatec.mod.vo.ResposeFriendList;
import com.valvatec.mod.vo.ShareVo;
import com.bralabex.adapter.FriendSelAdapter;
import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.util.PrefInstance;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.visitor.R;

public class SelMyFriendSigleOrMoreActivity extends Activity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.leftback_lin)
    LinearLayout leftbackLin;
    @Bind(R.id.right)
    TextView right;
    /**
     * Replaced wholesale by the server list on success, so positions in the click listener index
     * the same list the adapter was built on.
     */
    List<FriendInfo> mList = new ArrayList<>();
    FriendSelAdapter adapter;
    /**
     * Selected friends keyed by user id as a string, with the user name as value. The same map
     * instance is given to the adapter, and its size drives both the confirm label and which kind
     * of chat onClick starts.
     */
    Map<String, String> mapsel = new HashMap<>();
    String uid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity_selfriend);
        ButterKnife.bind(this);
        // Falls back to an empty id when none is stored, and that value is still sent with the
        // friend-list request.
        uid = PrefInstance.getInstance(this).getString("userid", "");
        intdate();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggle: a second tap on the same friend removes the entry. The id is
                // concatenated with an empty string so it matches the String keys of mapsel.
                if (mapsel.containsKey("" + mList.get(position).getUserID())) {
                    mapsel.remove("" + mList.get(position).getUserID());
                } else {
                    mapsel.put("" + mList.get(position).getUserID(), "" + mList.get(position).getUserName());
                }
                // Redraws rows after the map changes, then shows the count on the confirm label,
                // e.g. three selected friends give 确定(3), and the bare label at zero.
                adapter.notifyDataSetChanged();
                if (mapsel.size() > 0) {

                    right.setText("确定" + "(" + mapsel.size() + ")");
                } else {
                    right.setText("确定");
                }
            }
        });

    }

    @OnClick({R.id.leftback_lin, R.id.right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftback_lin:
                finish();
                break;
            case R.id.right:
                // With nothing chosen a toast is shown, and the return keeps the activity open.
                if (mapsel.size() == 0) {
                    Toast.makeText(this, "请选择好友！", Toast.LENGTH_SHORT).show();
                    return;
                }


                if (mapsel.size() == 1) {
                    if (RongIM.getInstance() != null) {
                        Set<Map.Entry<String, String>> set = mapsel.entrySet();
                        String posion = "";
                        String value = "";
                        // The map holds exactly one entry here, so the loop leaves posion and
                        // value set to that friend's id and name, used as target id and title.
                        for (Iterator<Map.Entry<String, String>> iter = set.iterator(); iter.hasNext(); ) {
                            Map.Entry<String, String> entry = iter.next();
                            posion = entry.getKey();
                            value = entry.getValue();
                        }
                        RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, posion, value);
                        sendShare(Conversation.ConversationType.PRIVATE, posion);
                    }
                    finish();
                } else if (mapsel.size() > 1) {


                    Set<Map.Entry<String, String>> set = mapsel.entrySet();
                    String posion = "";
                    List<String> ids = new ArrayList<>();
                    // Collects every selected user id; only the ids, not the names, are passed to
                    // the discussion.
                    for (Iterator<Map.Entry<String, String>> iter = set.iterator(); iter.hasNext(); ) {
                        Map.Entry<String, String> entry = iter.next();
                        posion = entry.getKey();
                        ids.add(posion);
                    }
                    // The discussion title is the current user's name plus a fixed suffix, and
                    // ConversationActivity treats titles containing that suffix as group chats.
                    RongIM.getInstance().createDiscussionChat(this, ids, Config.info.getUserName() + "建立的群聊", new RongIMClient.CreateDiscussionCallback() {
                        @Override
                        public void onSuccess(String discussionId) {
                            sendShare(Conversation.ConversationType.DISCUSSION, discussionId);
                            finish();
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            Toast.makeText(SelMyFriendSigleOrMoreActivity.this, "操作失败！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
        }
    }

    /** Sends the share a share sheet left in Config.shareVo, if any, to the chat just opened, and clears it. */
    private void sendShare(Conversation.ConversationType type, String targetId) {
        if (Config.shareVo.getUrl() == null) {
            return;
        }
        RongIMClient.getInstance().sendMessage(type, targetId, TextMessage.obtain(Config.shareVo.getTitle() + "\n" + Config.shareVo.getUrl()),
                new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        Config.shareVo = new ShareVo();
    }

    private void intdate() {
        ApiService.getHttpService().getIMFriendList(uid, new Callback<ResposeFriendList>() {
            @Override
            public void success(ResposeFriendList resposeFriendList, Response response) {
                mList.clear();
                // An empty or missing list leaves mList empty and shows a toast, but the adapter
                // is still created so the list view always gets one.
                if (resposeFriendList != null && resposeFriendList.getDatas() != null && resposeFriendList.getDatas().size() > 0) {
                    mList = resposeFriendList.getDatas();
                } else {
                    Toast.makeText(SelMyFriendSigleOrMoreActivity.this, "没有好友！", Toast.LENGTH_SHORT).show();
                }
                adapter = new FriendSelAdapter(SelMyFriendSigleOrMoreActivity.this, mList, mapsel);
                listview.setAdapter(adapter);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(SelMyFriendSigleOrMoreActivity.this, "操作失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
