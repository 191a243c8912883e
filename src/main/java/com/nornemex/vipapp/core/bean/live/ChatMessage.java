package com.nornemex.vipapp.core.bean.live;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.easefun.polyvsdk.live.chat.PolyvChatMessage;

/**
 * A live chat message with the row it is shown in: ChatAdapter's CHAT_TYPE_LEFT (one's own),
 * CHAT_TYPE_RIGHT (others') or CHAT_TYPE_CENTER (a notice).
 */
public class ChatMessage implements MultiItemEntity {
    private PolyvChatMessage chatMessage;
    /**
     * 0 until setType runs. It should be one of ChatAdapter's row types, since the adapter picks
     * the row from it.
     */
    private int type;

    public PolyvChatMessage getChatMessage() {
        return chatMessage;
    }

    public void setChatMessage(PolyvChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
