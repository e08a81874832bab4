// Stand-in for the Hyphenate (Easemob) chat SDK, which needs native libraries and its cloud: conversations live in
// memory, one map per user. Sending stores the message in the sender's conversation with the receiver and delivers
// an unread copy into the receiver's conversation with the sender, as the chat server would.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> store = new HashMap<>();

    private Map<String, EMConversation> conversationsOf(String user) {
        Map<String, EMConversation> map = store.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            store.put(user, map);
        }
        return map;
    }

    private EMConversation conversation(String owner, String id) {
        Map<String, EMConversation> map = conversationsOf(owner);
        EMConversation conversation = map.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, EMConversation.EMConversationType.Chat);
            map.put(id, conversation);
        }
        return conversation;
    }

    private String me() {
        String user = EMClient.getInstance().getCurrentUser();
        return user == null ? "" : user;
    }

    /** Everything is already in memory. */
    public void loadAllConversations() {
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversationsOf(me()));
    }

    public synchronized EMConversation getConversation(String username) {
        return conversationsOf(me()).get(username);
    }

    public synchronized EMConversation getConversation(String username, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return createIfNotExists ? conversation(me(), username) : conversationsOf(me()).get(username);
    }

    public void sendMessage(EMMessage message) {
        synchronized (this) {
            message.setFrom(me());
            conversation(message.getFrom(), message.getTo()).appendMessage(message);
            conversation(message.getTo(), message.getFrom()).appendMessage(message.receivedCopy());
            message.setStatus(EMMessage.Status.SUCCESS);
        }
        if (message.getCallback() != null) message.getCallback().onSuccess();
    }

    /** Stores a message in the current user's conversation with the other party without sending it. */
    public synchronized void saveMessage(EMMessage message) {
        conversation(me(), message.conversationId()).appendMessage(message);
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversationsOf(me()).values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public synchronized void markAllConversationsAsRead() {
        for (EMConversation conversation : conversationsOf(me()).values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    public synchronized boolean deleteConversation(String username, boolean deleteMessages) {
        return conversationsOf(me()).remove(username) != null;
    }
}
