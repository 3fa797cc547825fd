// Stand-in for the chat SDK's conversation list screen part: one row (title, last message) per
// conversation of the connected user, newest first, for the types named in its address. A tap
// goes to the registered ConversationListBehaviorListener first, else opens the conversation.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the last message of each conversation of the connected user, rebuilt on every client
 * change while resumed, keeping the types whose names appear as query parameters of setUri's
 * address. The SDK's list reads each parameter's value as whether to aggregate that type, but this
 * stub ignores the values. A tap goes to the list listener first, else opens the conversation;
 * portrait clicks are never reported.
 */
public class ConversationListFragment extends Fragment {
    private Uri uri;
    private final List<UIConversation> rows = new ArrayList<>();
    private BaseAdapter adapter;
    private final Runnable refresher = this::refresh;

    /** Lists the conversation types named as query parameters (all types when no address is set). */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = getActivity();
        ListView list = new ListView(context);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return rows.size();
            }

            @Override
            public Object getItem(int position) {
                return rows.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                UIConversation row = rows.get(position);
                LinearLayout item = new LinearLayout(context);
                item.setOrientation(LinearLayout.VERTICAL);
                item.setPadding(24, 16, 24, 16);
                TextView title = new TextView(context);
                title.setText(row.getUIConversationTitle());
                TextView summary = new TextView(context);
                summary.setText(summary(row.getLatestMessage()));
                item.addView(title);
                item.addView(summary);
                return item;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            UIConversation row = rows.get(position);
            RongIM.ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
            if (l == null || !l.onConversationClick(context, view, row)) {
                RongIM.getInstance().startConversation(context, row.getConversationType(),
                        row.getConversationTargetId(), row.getUIConversationTitle());
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            RongIM.ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
            return l != null && l.onConversationLongClick(context, view, rows.get(position));
        });
        return list;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static CharSequence summary(Message message) {
        MessageContent content = message.getContent();
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageProvider(content.getClass());
        return provider != null ? provider.getContentSummary(content) : "";
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addChangeListener(refresher);
        refresh();
    }

    @Override
    public void onPause() {
        RongIMClient.getInstance().removeChangeListener(refresher);
        super.onPause();
    }

    private void refresh() {
        rows.clear();
        for (Message m : RongIMClient.getInstance().getLatestMessages()) {
            if (uri == null || uri.getQueryParameterNames().contains(m.getConversationType().getName())) {
                rows.add(new UIConversation(m));
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
