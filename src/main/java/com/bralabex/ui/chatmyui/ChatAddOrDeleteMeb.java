/*
 * Shows the members of the current group chat and lets the user add members, toggle a delete mode
 * or leave the discussion. The member list is read from the static plists of ConversationActivity,
 * which that activity fills asynchronously, and show rebuilds the grid from it on every resume.
 * Leaving uses ConversationActivity.gid. On success it sets ConversationActivity.isfinish, so the
 * conversation screen closes itself when it resumes.
 */
package com.bralabex.ui.chatmyui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatec.mod.adapter.PeopleAdapter;
import com.bralabex.util.NoScrollGridView;
import com.bralabex.util.PrefInstance;
import com.bralabex.vo.ChatPeopleBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import visitor.qmh.com.visitor.R;

public class ChatAddOrDeleteMeb extends Activity {

    @Bind(R.id.leftback_lin)
    LinearLayout leftbackLin;
    @Bind(R.id.right_add)
    LinearLayout rightAdd;
    @Bind(R.id.edit_image)
    NoScrollGridView editImage;
    @Bind(R.id.delete)
    TextView delete;
    @Bind(R.id.add)
    TextView add;
    @Bind(R.id.out)
    TextView out;


    /**
     * Delete mode flag, toggled between 0 and 1 and handed to PeopleAdapter on each rebuild.
     */
    private int isdelete = 0;
    PeopleAdapter imageAdapter;
    private List<ChatPeopleBean> plists = new ArrayList<>();

    /**
     * Set of uids already seen, used only inside show to drop duplicate members.
     */
    private Map<String, String> map = new HashMap<>();

    String uid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_set);
        ButterKnife.bind(this);
        uid = PrefInstance.getInstance(this).getString("userid", "");
    }

    @OnClick({R.id.leftback_lin, R.id.right_add, R.id.delete, R.id.add, R.id.out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftback_lin:
                finish();
                break;
            case R.id.delete:
                // Each tap flips the mode and rebuilds the grid so the adapter picks up the new
                // value.
                if (isdelete == 1) {
                    isdelete = 0;
                } else {
                    isdelete = 1;
                }
                show();
                break;
            case R.id.add:
                Intent intent = new Intent(this, GetDiscussionActivity.class);
                // The type extra "chat" is passed to GetDiscussionActivity, and the grid refreshes
                // through onResume when the user comes back.
                intent.putExtra("type", "chat");
                startActivity(intent);
                break;
            case R.id.out:
                RongIM.getInstance().quitDiscussion(ConversationActivity.gid, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        // Set before finishing so that ConversationActivity, resumed next, sees
                        // the flag and closes as well.
                        ConversationActivity.isfinish = true;
                        finish();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Toast.makeText(ChatAddOrDeleteMeb.this, "操作失败！", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }

    private void show() {
        // The result puts the current user first, then the other members in plists order, then two
        // empty ChatPeopleBean entries. For example, with uid 1 and source members 2, 1, 2, the
        // result is 1, 2, blank, blank, and map skips the second 2.
        plists.clear();
        map.clear();
        List<ChatPeopleBean> pts = new ArrayList<>();
        for (int i = 0; i < ConversationActivity.plists.size(); i++) {
            if (!map.containsKey(ConversationActivity.plists.get(i).getUid())) {
                if (uid.equals(ConversationActivity.plists.get(i).getUid())) {
                    plists.add(ConversationActivity.plists.get(i));
                } else {
                    pts.add(ConversationActivity.plists.get(i));
                }
                map.put(ConversationActivity.plists.get(i).getUid(), ConversationActivity.plists.get(i).getUid());
            }
        }
        plists.addAll(pts);
        plists.add(new ChatPeopleBean());
        plists.add(new ChatPeopleBean());
        // A new adapter is built every time instead of notifying the old one, so the current
        // isdelete value is always applied.
        imageAdapter = new PeopleAdapter(this, plists, isdelete);
        editImage.setAdapter(imageAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate does not call show, so the first build happens here, and later resumes pick up
        // members that arrived or changed in the meantime.
        show();
    }
}
