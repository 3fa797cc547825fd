// Stand-in for the chat SDK's client library and its cloud, in this process: connect with a
// token "token-<userId>", send and insert messages (each user keeps his own copy of every message
// of his conversations; messages from others reach the receive listener when he connects),
// discussions with member lists. Results arrive on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RongIMClient {

    public enum ErrorCode {
        NOT_CONNECTED, PARAMETER_ERROR, NOT_IN_DISCUSSION
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class CreateDiscussionCallback {
        public abstract void onSuccess(String discussionId);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        /** A message reached the connected user; left = how many more follow. */
        boolean onReceived(Message message, int left);
    }

    private static final String TOKEN_PREFIX = "token-";
    private static final RongIMClient INSTANCE = new RongIMClient();

    private static final Set<Class<? extends MessageContent>> messageTypes = new HashSet<>();
    private static OnReceiveMessageListener receiveListener;

    private String currentUserId;
    /** Each user's copies of the messages of his conversations, oldest first. */
    private final Map<String, List<Message>> messagesByOwner = new HashMap<>();
    /** Each user's copies of messages from others that have not reached his receive listener yet. */
    private final Map<String, List<Message>> undelivered = new HashMap<>();
    private final Map<String, Discussion> discussions = new HashMap<>();
    private int discussionCount;
    private final List<Runnable> changeListeners = new ArrayList<>();

    static {
        messageTypes.add(TextMessage.class);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        if (token != null && token.startsWith(TOKEN_PREFIX) && token.length() > TOKEN_PREFIX.length()) {
            final String userId = token.substring(TOKEN_PREFIX.length());
            INSTANCE.currentUserId = userId;
            final List<Message> arrived = INSTANCE.undelivered.remove(userId);
            post(() -> {
                callback.onSuccess(userId);
                for (int i = 0; arrived != null && receiveListener != null && i < arrived.size(); i++) {
                    receiveListener.onReceived(arrived.get(i), arrived.size() - 1 - i);
                }
            });
        } else {
            INSTANCE.currentUserId = null;
            post(callback::onTokenIncorrect);
        }
        return INSTANCE;
    }

    /** Forgets every user's messages and all discussions, and disconnects (for tests). */
    public void reset() {
        currentUserId = null;
        messagesByOwner.clear();
        undelivered.clear();
        discussions.clear();
    }

    /** The user of the last successful connect, null when not connected. */
    public String getCurrentUserId() {
        return currentUserId;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        messageTypes.add(type);
    }

    /** Told of each message from another user when its receiver connects (the one connected user sends). */
    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /** Called (on the main thread) after any change to messages or discussions. */
    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    private void changed() {
        post(() -> {
            for (Runnable r : new ArrayList<>(changeListeners)) {
                r.run();
            }
        });
    }

    /** A copy of the content made from its bytes, as the receiving side would rebuild it. */
    private static MessageContent transfer(MessageContent content) {
        if (content == null || !messageTypes.contains(content.getClass())) {
            return null;
        }
        try {
            return content.getClass().getConstructor(byte[].class).newInstance((Object) content.encode());
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private Message store(String owner, ConversationType type, String targetId, String sender, MessageContent content) {
        Message m = new Message(type, targetId, sender,
                owner.equals(sender) ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE,
                content, System.currentTimeMillis());
        List<Message> list = messagesByOwner.get(owner);
        if (list == null) {
            list = new ArrayList<>();
            messagesByOwner.put(owner, list);
        }
        list.add(m);
        return m;
    }

    /** Puts a message into the connected user's own conversation only; nothing is delivered. */
    public void insertMessage(ConversationType type, String targetId, String senderUserId, MessageContent content,
                              final ResultCallback<Message> callback) {
        final MessageContent copy = transfer(content);
        if (currentUserId == null || copy == null || targetId == null || senderUserId == null) {
            final ErrorCode code = currentUserId == null ? ErrorCode.NOT_CONNECTED : ErrorCode.PARAMETER_ERROR;
            post(() -> callback.onError(code));
            return;
        }
        final Message m = store(currentUserId, type, targetId, senderUserId, copy);
        changed();
        post(() -> callback.onSuccess(m));
    }

    /**
     * Sends from the connected user: a discussion message reaches every member, any other one the
     * target user; each keeps his copy under the conversation as he sees it.
     */
    public void sendMessage(ConversationType type, String targetId, MessageContent content,
                            final ResultCallback<Message> callback) {
        final String me = currentUserId;
        ErrorCode error = null;
        List<String> receivers = new ArrayList<>();
        if (me == null) {
            error = ErrorCode.NOT_CONNECTED;
        } else if (transfer(content) == null || targetId == null) {
            error = ErrorCode.PARAMETER_ERROR;
        } else if (type == ConversationType.DISCUSSION) {
            Discussion d = discussions.get(targetId);
            if (d == null || !d.getMemberIdList().contains(me)) {
                error = ErrorCode.NOT_IN_DISCUSSION;
            } else {
                receivers.addAll(d.getMemberIdList());
                receivers.remove(me);
            }
        } else if (!targetId.equals(me)) {
            receivers.add(targetId);
        }
        if (error != null) {
            final ErrorCode code = error;
            post(() -> callback.onError(code));
            return;
        }
        final Message mine = store(me, type, targetId, me, transfer(content));
        for (String receiver : receivers) {
            Message m = store(receiver, type, type == ConversationType.DISCUSSION ? targetId : me, me, transfer(content));
            undelivered.computeIfAbsent(receiver, k -> new ArrayList<>()).add(m);
        }
        changed();
        post(() -> callback.onSuccess(mine));
    }

    /** The connected user's messages of one conversation, oldest first. */
    public List<Message> getMessages(ConversationType type, String targetId) {
        List<Message> result = new ArrayList<>();
        List<Message> all = currentUserId == null ? null : messagesByOwner.get(currentUserId);
        if (all != null) {
            for (Message m : all) {
                if (m.getConversationType() == type && m.getTargetId().equals(targetId)) {
                    result.add(m);
                }
            }
        }
        return result;
    }

    /** The last message of each of the connected user's conversations, newest conversation first. */
    public List<Message> getLatestMessages() {
        List<Message> result = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        List<Message> all = currentUserId == null ? null : messagesByOwner.get(currentUserId);
        if (all != null) {
            for (int i = all.size() - 1; i >= 0; i--) {
                Message m = all.get(i);
                if (seen.add(m.getConversationType().getName() + "/" + m.getTargetId())) {
                    result.add(m);
                }
            }
        }
        return result;
    }

    /** The discussion with this id as it is now, null when there is none. */
    public Discussion findDiscussion(String discussionId) {
        Discussion d = discussionId == null ? null : discussions.get(discussionId);
        return d == null ? null : new Discussion(d.getId(), d.getName(), d.getMemberIdList());
    }

    /** Creates a discussion of the connected user and the given users (each once). */
    public void createDiscussion(String name, List<String> userIds, final CreateDiscussionCallback callback) {
        if (currentUserId == null) {
            post(() -> callback.onError(ErrorCode.NOT_CONNECTED));
            return;
        }
        Set<String> members = new LinkedHashSet<>();
        members.add(currentUserId);
        for (String id : userIds) {
            if (id != null && !id.isEmpty()) {
                members.add(id);
            }
        }
        final String id = "discussion-" + (++discussionCount);
        discussions.put(id, new Discussion(id, name, new ArrayList<>(members)));
        changed();
        post(() -> callback.onSuccess(id));
    }

    public void addMemberToDiscussion(String discussionId, List<String> userIds, final OperationCallback callback) {
        Discussion d = discussionId == null ? null : discussions.get(discussionId);
        if (d == null || currentUserId == null || !d.getMemberIdList().contains(currentUserId)) {
            post(() -> callback.onError(currentUserId == null ? ErrorCode.NOT_CONNECTED : ErrorCode.NOT_IN_DISCUSSION));
            return;
        }
        for (String id : userIds) {
            if (id != null && !id.isEmpty() && !d.getMemberIdList().contains(id)) {
                d.getMemberIdList().add(id);
            }
        }
        changed();
        post(callback::onSuccess);
    }

    /** A member of the discussion takes another member out of it. */
    public void removeMemberFromDiscussion(String discussionId, String userId, final OperationCallback callback) {
        Discussion d = discussionId == null ? null : discussions.get(discussionId);
        if (d == null || currentUserId == null || !d.getMemberIdList().contains(currentUserId)
                || userId == null || userId.equals(currentUserId) || !d.getMemberIdList().remove(userId)) {
            post(() -> callback.onError(currentUserId == null ? ErrorCode.NOT_CONNECTED : ErrorCode.NOT_IN_DISCUSSION));
            return;
        }
        changed();
        post(callback::onSuccess);
    }

    /** The connected user leaves the discussion, and its conversation leaves his list. */
    public void quitDiscussion(String discussionId, final OperationCallback callback) {
        Discussion d = discussionId == null ? null : discussions.get(discussionId);
        if (d == null || currentUserId == null || !d.getMemberIdList().remove(currentUserId)) {
            post(() -> callback.onError(currentUserId == null ? ErrorCode.NOT_CONNECTED : ErrorCode.NOT_IN_DISCUSSION));
            return;
        }
        List<Message> mine = messagesByOwner.get(currentUserId);
        if (mine != null) {
            mine.removeAll(getMessages(ConversationType.DISCUSSION, discussionId));
        }
        changed();
        post(callback::onSuccess);
    }

    public void getDiscussion(String discussionId, final ResultCallback<Discussion> callback) {
        final Discussion d = findDiscussion(discussionId);
        if (d == null) {
            post(() -> callback.onError(ErrorCode.PARAMETER_ERROR));
        } else {
            post(() -> callback.onSuccess(d));
        }
    }
}
