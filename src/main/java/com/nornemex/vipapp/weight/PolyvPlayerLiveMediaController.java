/*
 * Portrait overlay controller for a Polyv live video view, with back, play/pause and landscape
 * buttons inflated into itself by initConfig. show makes it visible and schedules an automatic
 * hide. It also starts a once-per-second poll that syncs the play icon with the player. Both
 * timers run as messages on one LiveHandler, and hide cancels them. Calling setMediaPlayer before
 * any clicks or polls gives play/pause a player to act on.
 */
package com.nornemex.vipapp.weight;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.live.video.IPolyvLiveVideoView;
import com.easefun.polyvsdk.live.video.PolyvLiveMediaController;
import com.easefun.polyvsdk.live.video.PolyvLiveVideoView;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.utils.LogUtil;

public class PolyvPlayerLiveMediaController extends PolyvLiveMediaController implements View.OnClickListener {
    /**
     * The default auto-hide delay used by show().
     */
    private static final int LONG_TIME = 3000; // 3s
    /**
     * The two message codes are the only ones LiveHandler acts on; any other code is ignored.
     */
    private static final int HANDLER_HIDE = 18;
    private static final int HANDLER_UPDATE_PLAY_BUTTON = 19;
    private Context mContext;
    private View mView;
    private PolyvLiveVideoView mVideoView;
    private ImageButton mLivePortBtnBack;
    private TextView mLivePortTvTitle;
    private ImageView mLivePortIvPlay;
    private ImageView mLivePortIvLand;
    private RelativeLayout mLivePortRelative;
    /**
     * Tracks visibility, so show and hide act only on a change and the poll stops once hidden.
     */
    private boolean mIsShowing=false;
    private LiveHandler mLiveHandler;

    public PolyvPlayerLiveMediaController(Context context) {
        this(context,null);
    }

    public PolyvPlayerLiveMediaController(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PolyvPlayerLiveMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        // A no-argument Handler binds to the Looper of the thread that builds the view, so its
        // messages run on that thread.
        mLiveHandler=new LiveHandler(this);
    }

    @Override
    public void setMediaPlayer(IPolyvLiveVideoView iPolyvLiveVideoView) {
        // The cast needs the concrete PolyvLiveVideoView; any other IPolyvLiveVideoView throws
        // ClassCastException here.
        this.mVideoView= (PolyvLiveVideoView) iPolyvLiveVideoView;
    }

    @Override
    public void setAnchorView(View view) {
    }

    @Override
    public void hide() {
        if (mIsShowing) {
            LogUtil.e("hide");
            // Removing both messages stops the pending auto-hide and breaks the self-rescheduling
            // play-icon poll.
            mLiveHandler.removeMessages(HANDLER_HIDE);
            mLiveHandler.removeMessages(HANDLER_UPDATE_PLAY_BUTTON);
            mIsShowing = !mIsShowing;
            setVisibility(GONE);
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public void show() {
        show(LONG_TIME);
    }

    @Override
    public void show(int timeout) {
        if (!mIsShowing) {
            LogUtil.e("show");
            // A poll is started only on the hidden-to-shown change; clearing first keeps two poll
            // chains from running at once.
            mLiveHandler.removeMessages(HANDLER_UPDATE_PLAY_BUTTON);
            mLiveHandler.sendEmptyMessage(HANDLER_UPDATE_PLAY_BUTTON);
            mIsShowing = !mIsShowing;
            setVisibility(VISIBLE);
        }

        // Each call restarts the countdown, so show() at 0 s and again at 2 s hides at 5 s.
        mLiveHandler.removeMessages(HANDLER_HIDE);
        mLiveHandler.sendMessageDelayed(mLiveHandler.obtainMessage(HANDLER_HIDE), timeout);
    }

    @Override
    public boolean isShowing() {
        return mIsShowing;
    }

    @Override
    public void release() {
    }

    public void initConfig(ViewGroup root) {
        // The controls go into this controller, so show() and hide() show and hide them.
        mView=  LayoutInflater.from(getContext ()).inflate(R.layout.layout_live_controller_port,this);
        // Views must be looked up before listeners are attached, or initView would hit null
        // fields.
        findIdAndNew();
        initView();
    }

    private void findIdAndNew() {
        mLivePortBtnBack= mView.findViewById(R.id.live_port_btn_back);
        mLivePortTvTitle= mView.findViewById(R.id.live_port_tv_title);
        mLivePortIvPlay= mView.findViewById(R.id.live_port_iv_play);
        mLivePortIvLand= mView.findViewById(R.id.live_port_iv_land);
        mLivePortRelative= mView.findViewById(R.id.live_port_relative);
    }

    private void initView() {
        mLivePortBtnBack.setOnClickListener(this);
        mLivePortIvPlay.setOnClickListener(this);
        mLivePortIvLand.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_port_btn_back:
                ((Activity) mContext).finish();
                break;
            case R.id.live_port_iv_play:
                playOrPause();
                break;
            case R.id.live_port_iv_land:
                break;
            default:
                break;
        }
    }

    private void playOrPause() {
        LogUtil.e("playOrPause");
        // Dropping the pending poll keeps it from overwriting the icon state set below.
        mLiveHandler.removeMessages(HANDLER_UPDATE_PLAY_BUTTON);
        if (mVideoView != null) {
            if (mVideoView.isPlaying()) {
                LogUtil.e("正在播放，点击暂停按钮");
                mVideoView.pause();
                // Selected means paused here, so the icon shows the play action.
                mLivePortIvPlay.setSelected(true);
            } else {
                LogUtil.e("已暂停，点击播放按钮");
                mVideoView.onStart();
                mLivePortIvPlay.setSelected(false);
            }

        }
    }

    /**
     * Sets the icon from the player's real state, then reschedules itself one second later. It
     * continues only while visible and with a player attached.
     */
    private void updatePlayButton() {
        LogUtil.e("updatePlayButton");
        if (mIsShowing && mVideoView != null) {
            if (mVideoView.isPlaying()) {
                mLivePortIvPlay.setSelected(false);
            } else {
                mLivePortIvPlay.setSelected(true);
            }

            mLiveHandler.sendMessageDelayed(mLiveHandler.obtainMessage(HANDLER_UPDATE_PLAY_BUTTON), 1000);
        }
    }
    /**
     * A static nested class, so the only controller it holds is the one passed in; it forwards
     * each message code to the matching controller method.
     */
    private static class LiveHandler extends Handler {
        PolyvPlayerLiveMediaController controller;

        public LiveHandler(PolyvPlayerLiveMediaController controller) {
            this.controller=controller;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_HIDE:
                    controller.hide();
                    break;
                case HANDLER_UPDATE_PLAY_BUTTON:
                    controller.updatePlayButton();
                    break;
                default:
                    break;
            }
        }
    }
}
