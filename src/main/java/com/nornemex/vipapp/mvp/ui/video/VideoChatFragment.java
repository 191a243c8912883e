/*
 * Shows a course's comment list and lets the user post new comments through VideoPresenter.
 * getInstance stores the two strings as arguments. initEventAndData reads them to ask the
 * presenter for comments at once and again on each load-more pull, and onViewClicked passes them
 * with the typed text to addComment. The presenter answers through the contract methods:
 * setComments and addComments append to the adapter's list, uiComplete ends the load-more state,
 * and loadMore turns further paging on or off. A layout listener compares the window's visible
 * area with the root view height to tell a registered CallBack whether the soft keyboard appears
 * open.
 */
package com.nornemex.vipapp.mvp.ui.video;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.base.fragment.BaseMVPFragment;
import com.nornemex.vipapp.core.bean.course.CommentsBean;
import com.nornemex.vipapp.core.bean.course.LiveReferBean;
import com.nornemex.vipapp.mvp.adapter.VideoChatAdapter;
import com.nornemex.vipapp.mvp.contract.VideoContract;
import com.nornemex.vipapp.mvp.presenter.VideoPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoChatFragment extends BaseMVPFragment<VideoPresenter> implements VideoContract.View {
    @BindView(R.id.video_fg_chat_srl)
    SmartRefreshLayout mVideoFgChatSrl;
    @BindView(R.id.video_fg_chat_bottom)
    LinearLayout mVideoFgChatBottom;
    @BindView(R.id.video_fg_chat_recycler)
    RecyclerView mVideoFgChatRecycler;
    @BindView(R.id.video_chat_edit)
    EditText mVideoChatEdit;
    @BindView(R.id.video_chat_send)
    ImageButton mVideoChatSend;
    private CallBack mCallBack;
    private List<CommentsBean> mData;
    private VideoChatAdapter mVideoChatAdapter;


    @Override
    public void initVideo() {

    }

    @Override
    public void initTab() {

    }

    @Override
    public void initFragment() {

    }

    @Override
    public void setComments(List<CommentsBean> comments) {
        if (comments == null) {
            return;
        }
        mVideoChatAdapter.addData(comments);
    }

    @Override
    public void addComments(CommentsBean commentsBean) {
        mVideoChatEdit.setText("");
        if (commentsBean == null) {
            return;
        }
        mVideoChatAdapter.addData(commentsBean);
    }

    @Override
    public void uiComplete() {
        // Ends the footer's loading state once a load-more request has finished.
        mVideoFgChatSrl.finishLoadMore();
    }

    @Override
    public void loadMore(boolean enable) {
        mVideoFgChatSrl.setEnableLoadMore(enable);
    }

    @Override
    public void setLiveRefer(LiveReferBean liveRefer) {

    }


    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * Optional: the keyboard listener checks for null before each call.
     */
    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void call(boolean shouldHide);
    }

    /**
     * Arguments survive fragment recreation, which is why the parameters go into a Bundle instead
     * of fields.
     */
    public static VideoChatFragment getInstance(String param1, String param2) {
        VideoChatFragment fragment = new VideoChatFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_video_chat;
    }

    @Override
    protected void initEventAndData() {
        isInnerFragment = true;
        mData = new ArrayList<>();
        // The adapter holds mData, which starts empty and grows through addData.
        mVideoChatAdapter = new VideoChatAdapter(R.layout.list_item_video_chat, mData);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setStackFromEnd(false);
        mVideoFgChatRecycler.setLayoutManager(linearLayoutManager);

        mVideoFgChatRecycler.setAdapter(mVideoChatAdapter);

        // Pull-to-refresh is off; only load-more at the bottom sends a new query with the same two
        // arguments.
        mVideoFgChatSrl.setEnableRefresh(false);
        mVideoFgChatSrl.setOnLoadMoreListener(refreshLayout -> mPresenter.
                queryComment(getArguments().getString("param1"),
                        getArguments().getString("param2")));


        mVideoFgChatBottom.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Pixel threshold above which the lost height counts as an open keyboard.
            final int keyboardHeight = 200;
            Rect r = new Rect();
            mVideoFgChatBottom.getWindowVisibleDisplayFrame(r);
            // For example, a root height of 1920 with a visible bottom of 1200 gives 720, above
            // 200, so the callback gets true. The listener runs on every layout pass, so the
            // callback can receive the same value repeatedly.
            int screenHeight = mVideoFgChatBottom.getRootView().getHeight();


            //软键盘弹起时的高度变化
            int heightDiff = screenHeight - r.bottom;
            //当软键盘的高度大于大概的水平时，界面进行相关的动态变化，数值是一个大概的数据
            if (heightDiff > keyboardHeight) {
                if (mCallBack != null) {
                    mCallBack.call(true);
                }
            } else {
                if (mCallBack != null) {
                    mCallBack.call(false);
                }
            }
        });

        // The first page is requested as soon as the view is set up.
        mPresenter.queryComment(getArguments().getString("param1"), getArguments().getString("param2"));
    }



    @OnClick(R.id.video_chat_send)
    public void onViewClicked(View view) {
        // The text is trimmed before it is sent, and the box is cleared later, in addComments.
        if (view.getId() == R.id.video_chat_send) {
            // 发布讨论
            String msg = mVideoChatEdit.getText().toString().trim();
            mPresenter.addComment(getArguments().getString("param1"),
                    getArguments().getString("param2"), msg);
        }
    }
}
