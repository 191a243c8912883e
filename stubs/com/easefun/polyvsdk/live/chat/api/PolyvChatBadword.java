/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: the words a
 * channel forbids in its chat, from the cloud. The stand-in cloud keeps no channel word lists, so
 * the list it answers is empty.
 */
package com.easefun.polyvsdk.live.chat.api;

import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.live.chat.api.listener.PolyvChatBadwordListener;

import java.util.ArrayList;

public class PolyvChatBadword {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Answers on the main thread with at most count words.
     */
    public void getBadwordList(String userId, String channelId, int count, PolyvChatBadwordListener listener) {
        handler.post(() -> listener.success(new ArrayList<>()));
    }

    /**
     * Drops the answers not yet delivered.
     */
    public void shutdown() {
        handler.removeCallbacksAndMessages(null);
    }
}
