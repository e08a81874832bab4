// Stand-in for the Hyphenate (Easemob) chat SDK, which needs native libraries and its cloud: a chat message held in
// memory (text only; string attributes carry the app's extras).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    /**
     * Only TXT exists here, while the SDK's Type also has image, voice, video, location, file and
     * command kinds, so a switch on getType() meets only TXT.
     */
    public enum Type { TXT }

    public enum Direct { SEND, RECEIVE }

    public enum Status { CREATE, INPROGRESS, SUCCESS, FAIL }

    private String msgId = UUID.randomUUID().toString();
    private final Type type;
    private Direct direct;
    private Status status = Status.CREATE;
    private String from;
    private String to;
    private EMMessageBody body;
    private boolean unread;
    private long msgTime = System.currentTimeMillis();
    private Map<String, String> attributes = new HashMap<>();
    private EMCallBack callback;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
        this.unread = direct == Direct.RECEIVE;
    }

    /**
     * Leaves from null, where the SDK fills it with the logged-in user, so a sent message built
     * here has no sender unless setFrom is called.
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage(Type.TXT, Direct.SEND);
        message.body = new EMTextMessageBody(content);
        message.to = username;
        return message;
    }

    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(type, Direct.RECEIVE);
    }

    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(type, Direct.RECEIVE);
        copy.msgId = msgId;
        copy.from = from;
        copy.to = to;
        copy.body = body;
        copy.msgTime = msgTime;
        copy.status = Status.SUCCESS;
        copy.attributes = new HashMap<>(attributes);
        return copy;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public void setDirection(Direct direct) {
        this.direct = direct;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /** The other party: the receiver of a sent message, the sender of a received one. */
    public String conversationId() {
        // Chooses by direction alone, also for group messages, where the SDK gives the group id
        // held in to.
        return direct == Direct.SEND ? to : from;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    /**
     * Takes String values only; the SDK also has int, long, boolean and JSON overloads of
     * setAttribute with matching getters.
     */
    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value == null ? defaultValue : value;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    EMCallBack getCallback() {
        return callback;
    }
}
