// Stand-in for the chat SDK's conversation screen part: the messages of the conversation named by
// the hosting activity's data (rong://<package>/conversation/<type name>?targetId=<id>), each
// drawn by its registered provider (plain text for text messages) under the sender's name, and a
// text box with a send button. A tap on a message goes to the ConversationBehaviorListener first,
// else to the message's provider.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the conversation named by the hosting activity's data, reloading all its messages on each
 * client change while resumed and scrolling to the last one. Each row is the sender's cached name,
 * else id, over the provider's view; with no provider registered, the row shows plain text or the
 * bracketed class name. Unlike the SDK's fragment, the input bar is only a text box whose send
 * button sends a text message, with no emoji, voice or plugin panels.
 */
public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private final List<Message> messages = new ArrayList<>();
    private BaseAdapter adapter;
    private ListView list;
    private final Runnable refresher = this::refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = getActivity();
        Uri data = getActivity().getIntent().getData();
        if (data != null) {
            type = Conversation.ConversationType.fromName(data.getLastPathSegment());
            targetId = data.getQueryParameter("targetId");
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(context);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(context, position, parent);
            }
        };
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(context);
        final EditText input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        root.addView(bar);
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.trim().isEmpty()) {
                return;
            }
            RongIMClient.getInstance().sendMessage(type, targetId, TextMessage.obtain(text),
                    new RongIMClient.ResultCallback<Message>() {
                        @Override
                        public void onSuccess(Message message) {
                            input.setText("");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            Toast.makeText(context, "发送失败 " + errorCode, Toast.LENGTH_SHORT).show();
                        }
                    });
        });
        return root;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private View row(final Context context, final int position, ViewGroup parent) {
        final Message m = messages.get(position);
        final MessageContent content = m.getContent();
        final UIMessage uiMessage = new UIMessage(m);
        final IContainerItemProvider.MessageProvider provider = RongIM.getMessageProvider(content.getClass());
        View body;
        if (provider != null) {
            body = provider.newView(context, parent);
            provider.bindView(body, position, content, uiMessage);
        } else {
            TextView text = new TextView(context);
            text.setText(content instanceof TextMessage ? ((TextMessage) content).getContent()
                    : "[" + content.getClass().getSimpleName() + "]");
            body = text;
        }
        body.setOnClickListener(v -> {
            RongIM.ConversationBehaviorListener l = RongIM.getConversationBehaviorListener();
            if ((l == null || !l.onMessageClick(context, v, m)) && provider != null) {
                provider.onItemClick(v, position, content, uiMessage);
            }
        });
        body.setOnLongClickListener(v -> {
            RongIM.ConversationBehaviorListener l = RongIM.getConversationBehaviorListener();
            if ((l == null || !l.onMessageLongClick(context, v, m)) && provider != null) {
                provider.onItemLongClick(v, position, content, uiMessage);
            }
            return true;
        });
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setPadding(24, 8, 24, 8);
        item.setGravity(m.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);
        TextView name = new TextView(context);
        UserInfo sender = RongIM.getInstance().getUserInfo(m.getSenderUserId());
        name.setText(sender != null && sender.getName() != null ? sender.getName() : m.getSenderUserId());
        item.addView(name);
        item.addView(body);
        return item;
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
        messages.clear();
        if (targetId != null) {
            messages.addAll(RongIMClient.getInstance().getMessages(type, targetId));
        }
        adapter.notifyDataSetChanged();
        list.setSelection(messages.size() - 1);
    }
}
