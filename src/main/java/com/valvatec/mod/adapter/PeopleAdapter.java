/*
 * The member grid of a group chat: one tile per member (avatar and name); the entries without a
 * user id are empty tiles. In delete mode (isdelete 1) every member but the current user shows a
 * delete mark, and tapping his tile removes him from the discussion.
 */
package com.valvatec.mod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bralabex.ui.chatmyui.ConversationActivity;
import com.bralabex.util.PrefInstance;
import com.bralabex.vo.ChatPeopleBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Iterator;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import visitor.qmh.com.visitor.R;

public class PeopleAdapter extends BaseAdapter {
    private Context mContext;
    private List<ChatPeopleBean> mList;
    /**
     * Fixed when the adapter is built; only the value 1 turns on the delete marks.
     */
    private int isdelete;

    public PeopleAdapter(Context context, List<ChatPeopleBean> list, int isdelete) {
        mContext = context;
        mList = list;
        this.isdelete = isdelete;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid rather than an exception.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_people, parent, false);
        }
        final ChatPeopleBean people = mList.get(position);
        ImageView avaimg = (ImageView) convertView.findViewById(R.id.avaimg);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView del = (TextView) convertView.findViewById(R.id.del);
        // Clears any click handler a recycled tile kept from the member it showed before, so only
        // tiles set up below respond to taps.
        convertView.setOnClickListener(null);
        if (people.getUid() == null) {
            // INVISIBLE rather than GONE keeps the space the avatar takes up in the tile.
            avaimg.setVisibility(View.INVISIBLE);
            name.setText("");
            del.setVisibility(View.GONE);
            // Returns before the uid checks below, which call equals on the uid and so need it to
            // be set.
            return convertView;
        }
        avaimg.setVisibility(View.VISIBLE);
        name.setText(people.getName());
        ImageLoader.getInstance().displayImage(people.getAvaimg(), avaimg);
        // Read from preferences on each bind and compared with the member's uid, so the current
        // user's own tile never gets the mark.
        String uid = PrefInstance.getInstance(mContext).getString("userid", "");
        if (isdelete == 1 && !people.getUid().equals(uid)) {
            del.setVisibility(View.VISIBLE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remove(people);
                }
            });
        } else {
            del.setVisibility(View.GONE);
        }
        return convertView;
    }

    private void remove(final ChatPeopleBean people) {
        // Asks the server to take the member out of the discussion named by the shared
        // ConversationActivity.gid; the grid stays unchanged until the callback answers.
        RongIM.getInstance().removeMemberFromDiscussion(ConversationActivity.gid, people.getUid(),
                new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        // Both lists change only after the server confirms. mList drops the tapped
                        // object, and the shared ConversationActivity.plists drops every entry
                        // with the same uid, removed through the iterator so removal during the
                        // loop is allowed.
                        mList.remove(people);
                        for (Iterator<ChatPeopleBean> it = ConversationActivity.plists.iterator(); it.hasNext(); ) {
                            if (people.getUid().equals(it.next().getUid())) {
                                it.remove();
                            }
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // On failure neither list changes, so the tile stays and can be tapped
                        // again.
                        Toast.makeText(mContext, "操作失败！", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
