/*
 * Renders chat messages in three layouts, left, right and center, chosen by each item's
 * getItemType(). The constructor maps each type to its layout. convert then casts the item to
 * ChatMessage and fills the single text view that layout contains.
 */
package com.nornemex.vipapp.mvp.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.core.bean.live.ChatMessage;

import java.util.List;

public class ChatAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /** 左边类型 */
    public static final int CHAT_TYPE_LEFT = 0;
    /** 右边类型 */
    public static final int CHAT_TYPE_RIGHT = 1;
    /** 中间类型 */
    public static final int CHAT_TYPE_CENTER = 2;

    public ChatAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(ChatAdapter.CHAT_TYPE_LEFT, R.layout.list_item_chat_left);
        addItemType(ChatAdapter.CHAT_TYPE_RIGHT, R.layout.list_item_chat_right);
        addItemType(ChatAdapter.CHAT_TYPE_CENTER, R.layout.list_item_chat_center);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Every item handed to this adapter must be a ChatMessage. Any other MultiItemEntity fails
        // here with a ClassCastException.
        ChatMessage chatMessage = (ChatMessage) item;

        // An item type other than 0, 1 or 2 matches no case, so nothing is written to the row.
        switch (item.getItemType()) {
            case ChatAdapter.CHAT_TYPE_LEFT: {
                helper.setText(R.id.live_fg_chat_item_left_content, chatMessage.getChatMessage().getContent());
                break;
            }
            case ChatAdapter.CHAT_TYPE_RIGHT: {
                helper.setText(R.id.live_fg_chat_item_right_content, chatMessage.getChatMessage().getContent());
                break;
            }
            case ChatAdapter.CHAT_TYPE_CENTER: {
                // Center rows show the first entry of getValues() rather than the content text, so
                // such messages need at least one value.
                helper.setText(R.id.live_fg_chat_item_center_content, chatMessage.getChatMessage().getValues()[0]);
                break;
            }
        }
    }
}
