/*
 * List adapter that binds each CommentsBean to a row: nickname, time text and content go into
 * three text views, and the avatar loads as a circular image.
 */
package com.nornemex.vipapp.mvp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.app.HtmlParams;
import com.nornemex.vipapp.core.bean.course.CommentsBean;
import com.nornemex.vipapp.utils.glide.GlideUtils;

import java.util.List;

/**
 * The comments on a lesson: who, when and what.
 */
public class VideoChatAdapter extends BaseQuickAdapter<CommentsBean, BaseViewHolder> {

    /**
     * The layout must contain the four view ids that convert looks up.
     */
    public VideoChatAdapter(int layoutResId, @Nullable List<CommentsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsBean item) {
        helper.setText(R.id.video_chat_item_name, item.getNickName());
        helper.setText(R.id.video_chat_item_time, item.getAddTime());
        helper.setText(R.id.video_chat_item_content, item.getContent());
        // The avatar path is appended to HtmlParams.HOST with no separator added, so it must be
        // relative to that host; a null avatar becomes the text "null" after the host.
        GlideUtils.loadCircleImage(mContext, HtmlParams.HOST + item.getAvatar(), (ImageView) helper.getView(R.id.video_chat_item_avatar));
    }
}
