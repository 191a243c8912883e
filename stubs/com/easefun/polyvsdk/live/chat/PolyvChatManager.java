/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: the live chat
 * client with a stand-in chat server. Login reports logging in, then success; a message sent while
 * logged in comes back from the server to the listener as a speech of the sender, as every
 * viewer of the channel gets it. Everything is reported on the main thread.
 */
package com.easefun.polyvsdk.live.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class PolyvChatManager {
    private static final int SERVER_MS = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ChatManagerListener listener;
    private String uid;
    private String nickName;
    private boolean loggedIn;
    private int lastId;

    public void setOnChatManagerListener(ChatManagerListener listener) {
        this.listener = listener;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Logs in to a channel's chat; without a user or channel the connection fails.
     */
    public void login(String uid, String channelId, String nickName) {
        this.uid = uid;
        this.nickName = nickName;
        report(ConnectStatus.LOGINING);
        handler.postDelayed(() -> {
            loggedIn = !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(channelId);
            report(loggedIn ? ConnectStatus.LOGINSUCCESS : ConnectStatus.DISCONNECT);
        }, SERVER_MS);
    }

    private void report(ConnectStatus status) {
        handler.post(() -> {
            if (listener != null) {
                listener.connectStatus(status);
            }
        });
    }

    /**
     * Sends a speech to the channel.
     *
     * @return false when not logged in
     */
    public boolean sendChatMessage(PolyvChatMessage message) {
        if (!loggedIn) {
            return false;
        }
        message.delivered(String.valueOf(++lastId), new PolyvChatMessage.User(uid, nickName));
        handler.postDelayed(() -> {
            if (listener != null) {
                listener.receiveChatMessage(message);
            }
        }, SERVER_MS);
        return true;
    }

    /**
     * Leaves the chat; nothing more is reported.
     */
    public void disconnect() {
        loggedIn = false;
        handler.removeCallbacksAndMessages(null);
    }

    public interface ChatManagerListener {
        void connectStatus(ConnectStatus status);

        void receiveChatMessage(PolyvChatMessage message);
    }

    public enum ConnectStatus {
        LOGINING("正在登录"),
        LOGINSUCCESS("登录成功"),
        DISCONNECT("未能连接聊天室"),
        RECONNECTING("正在重连"),
        RECONNECTSUCCESS("重连成功");

        private final String describe;

        ConnectStatus(String describe) {
            this.describe = describe;
        }

        public String getDescribe() {
            return describe;
        }
    }
}
