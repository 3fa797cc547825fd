// Stand-in for the chat SDK's conversation list row model: a conversation, its title and its last
// message.
package io.rong.imkit.model;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class UIConversation {
    private final Message latestMessage;

    public UIConversation(Message latestMessage) {
        this.latestMessage = latestMessage;
    }

    public Conversation.ConversationType getConversationType() {
        return latestMessage.getConversationType();
    }

    public String getConversationTargetId() {
        return latestMessage.getTargetId();
    }

    public Message getLatestMessage() {
        return latestMessage;
    }

    /** The discussion's name, or the cached name of the target user, else the target id. */
    public String getUIConversationTitle() {
        String id = getConversationTargetId();
        if (getConversationType() == Conversation.ConversationType.DISCUSSION) {
            Discussion d = RongIMClient.getInstance().findDiscussion(id);
            return d != null && d.getName() != null ? d.getName() : id;
        }
        UserInfo info = RongIM.getInstance().getUserInfo(id);
        return info != null && info.getName() != null ? info.getName() : id;
    }
}
