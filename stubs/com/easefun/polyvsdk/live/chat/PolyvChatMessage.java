/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: a message of
 * the live chat. The stand-in chat server sends speech only, so event fields stay empty.
 */
package com.easefun.polyvsdk.live.chat;

import java.util.List;

public class PolyvChatMessage {
    /** chatType of a speech. */
    public static final int CHATTYPE_SPEAK = 1;

    /**
     * The users a BANIP or UNSHIELD event names.
     */
    public List<User> banLists;
    private final String content;
    private int chatType;
    private String event;
    private User user;
    private Value value;
    private CharSequence[] values;
    private String id;

    public PolyvChatMessage(String content) {
        this.content = content;
    }

    /**
     * Makes this message a speech the server delivers, with its id and speaker.
     */
    void delivered(String id, User user) {
        this.id = id;
        this.user = user;
        chatType = CHATTYPE_SPEAK;
        values = new CharSequence[]{content};
    }

    public String getContent() {
        return content;
    }

    /**
     * 1 a speech, 2 an event.
     */
    public int getChatType() {
        return chatType;
    }

    public String getEvent() {
        return event;
    }

    public User getUser() {
        return user;
    }

    public Value getValue() {
        return value;
    }

    /**
     * What the chat list shows of the message; null for nothing.
     */
    public CharSequence[] getValues() {
        return values;
    }

    public void setValues(CharSequence[] values) {
        this.values = values;
    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return user == null ? null : user.getUid();
    }

    public static class User {
        private final String uid;
        private final String nick;

        User(String uid, String nick) {
            this.uid = uid;
            this.nick = nick;
        }

        public String getUid() {
            return uid;
        }

        public String getNick() {
            return nick;
        }
    }

    /**
     * A CLOSEROOM event's state.
     */
    public static class Value {
        private boolean closed;

        public boolean isClosed() {
            return closed;
        }
    }
}
