/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: the answer to
 * a forbidden-word request.
 */
package com.easefun.polyvsdk.live.chat.api.listener;

import java.util.List;

public interface PolyvChatBadwordListener {
    void success(List<String> badwords);

    void fail(String failTips, int code);
}
