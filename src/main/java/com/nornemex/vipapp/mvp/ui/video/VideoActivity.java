/*
 * Plays one video by id in a PolyvVideoView with a custom media controller. Below the player, a
 * two-tab bar switches between a comment fragment and a course-download fragment. initEventAndData
 * builds the tabs, the fragments and the player listeners, shows the first tab, applies the
 * orientation from the "playMode" extra, and then calls play with the "value", "bitrate" and
 * "isMustFromLocal" extras. Swipes and taps on the video change brightness, volume, seek position
 * and whether the controller is shown, and the two horizontal swipe listeners share
 * fastForwardPos. Lifecycle callbacks pass pause, resume, stop and destroy on to the player and
 * controller, and onStop's result decides whether onResume restarts playback.
 */
package com.nornemex.vipapp.mvp.ui.video;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.PolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.talrarel.ui.uibase.widget.tablayout.CommonTabLayout;
import com.talrarel.ui.uibase.widget.tablayout.listener.CustomTabEntity;
import com.talrarel.ui.uibase.widget.tablayout.listener.OnTabSelectListener;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.base.activity.BaseMVPActivity;
import com.nornemex.vipapp.base.fragment.AbstractSimpleFragment;
import com.nornemex.vipapp.base.presenter.AbstractPresenter;
import com.nornemex.vipapp.bean.LiveTabEntity;
import com.nornemex.vipapp.core.bean.course.CommentsBean;
import com.nornemex.vipapp.core.bean.course.LiveReferBean;
import com.nornemex.vipapp.mvp.contract.VideoContract;
import com.nornemex.vipapp.mvp.ui.course.CourseDownloadFragment;
import com.nornemex.vipapp.utils.LogUtil;
import com.nornemex.vipapp.utils.SoftInputUtil;
import com.nornemex.vipapp.utils.StatusBarUtil;
import com.nornemex.vipapp.utils.WindowSoftModeAdjustResizeExecutor;
import com.nornemex.vipapp.utils.polyv.PolyvErrorMessageUtils;
import com.nornemex.vipapp.utils.polyv.PolyvScreenUtils;
import com.nornemex.vipapp.weight.PolyvPlayerLightView;
import com.nornemex.vipapp.weight.PolyvPlayerProgressView;
import com.nornemex.vipapp.weight.PolyvPlayerVideoMediaController;
import com.nornemex.vipapp.weight.PolyvPlayerVolumeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The contract's comment callbacks do nothing here; comment data reaches VideoChatFragment, which
 * implements the same contract with its own presenter.
 */
@Deprecated
public class VideoActivity<T extends AbstractPresenter> extends BaseMVPActivity<T> implements VideoContract.View {


    @BindView(R.id.off_line_video)
    PolyvVideoView mOffLineVideo;
    @BindView(R.id.off_line_controller)
    PolyvPlayerVideoMediaController mOffLineController;
    @BindView(R.id.off_line_group)
    RelativeLayout mOffLineGroup;
    @BindView(R.id.video_tab)
    CommonTabLayout mVideoTab;
    @BindView(R.id.video_container)
    FrameLayout mVideoContainer;
    private ArrayList<CustomTabEntity> mLiveTabEntities;
    /**
     * Indexed by tab position: index 0 is the chat fragment and index 1 the download fragment,
     * matching the tab order set in initTab.
     */
    private ArrayList<AbstractSimpleFragment> mFragments;
    /**
     * Index of the fragment now shown, so switchFragment knows which one to hide; it starts at 0.
     */
    private int mLastFgIndex;
    private int mCurrentIndex;
    /**
     * Set in onStop from the player's onActivityStop result and read in onResume to decide whether
     * playback resumes.
     */
    private boolean mPlay;
    private VideoChatFragment mVideoChatFragment;
    @BindView(R.id.off_line_light)
    PolyvPlayerLightView mOffLineLight;
    @BindView(R.id.off_line_volume)
    PolyvPlayerVolumeView mOffLineVolume;
    @BindView(R.id.off_line_progress)
    PolyvPlayerProgressView mOffLineProgress;
    @BindView(R.id.off_line_bar)
    ProgressBar mOffLineBar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }



    @Override
    protected void initEventAndData() {
        WindowSoftModeAdjustResizeExecutor.assistActivity(this);
        StatusBarUtil.darkMode(this,false);
        PolyvScreenUtils.reSetStatusBar(this);
        // Order matters: the tabs and fragments must exist before switchFragment(0) reads
        // mFragments, and the player listeners are in place before play starts loading.
        initTab();
        initFragment();
        initVideo();
        switchFragment(0);
        Intent intent = getIntent();
        // A missing extra defaults to portrait's code; an unknown code makes getPlayMode return
        // null, which the next check turns into portrait.
        int playModeCode = intent.getIntExtra("playMode", PlayMode.portrait.getCode());
        PlayMode playMode = PlayMode.getPlayMode(playModeCode);

        if (playMode == null) {
            playMode = PlayMode.portrait;
        }
        // A download plays at its own bitrate from the local file; startNow is not read further,
        // since the player starts once prepared.
        int bitrate = intent.getIntExtra("bitrate", PolyvBitRate.ziDong.getNum());
        intent.getBooleanExtra("startNow", false);
        boolean isMustFromLocal = intent.getBooleanExtra("isMustFromLocal", false);
        switch (playMode) {
            case landScape:
                mOffLineController.changeToLandscape();
                break;
            case portrait:
                mOffLineController.changeToPortrait();
                break;
            default:
                break;
        }

        // A null or empty "value" makes play return without loading anything.
        play(intent.getStringExtra("value"), bitrate, isMustFromLocal);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initVideo() {
        // Controller and video view are linked to each other both ways before any listener is set,
        // and initConfig receives the group layout that holds the player.
        mOffLineController.setMediaPlayer(mOffLineVideo);
        mOffLineController.initConfig(mOffLineGroup);
        mOffLineVideo.setMediaController(mOffLineController);
        mOffLineVideo.setAutoContinue(true);
        mOffLineVideo.setNeedGestureDetector(true);
        ((PolyvVideoViewListenerEvent) mOffLineVideo).setOnPreparedListener(() -> {
            mOffLineController.preparedView();
            mOffLineBar.setVisibility(View.GONE);
            mOffLineProgress.setViewMaxValue(mOffLineVideo.getDuration());
        });


        mOffLineVideo.setOnVideoStatusListener(code -> {
            // Status codes below 60 appear to the user as a toast; the others are only logged.
            if (code < 60) {
                Toast.makeText(this, "状态错误 " + code, Toast.LENGTH_SHORT).show();
            } else {
                LogUtil.d(String.format(getString(R.string.status_str), code));
            }
        });

        mOffLineVideo.setOnVideoPlayErrorListener((IPolyvOnVideoPlayErrorListener2) errorReason -> {
            String errorReasonStr = PolyvErrorMessageUtils.getPlayErrorMessage(errorReason);
            errorReasonStr += "(error code " + errorReason + ")";
            //使用警告框提示错误
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("错误");
            builder.setMessage(errorReasonStr);
            builder.setPositiveButton("确定", (dialog, whichButton) -> dialog.dismiss());
            // Showing a dialog while the view has no window token would fail with a bad-token
            // error, so the dialog appears only while the view is attached.
            if (mOffLineVideo.getWindowToken() != null) {
                builder.show();
            }
            return true;
        });
        ((PolyvVideoViewListenerEvent) mOffLineVideo).setOnErrorListener(() -> {
            Toast.makeText(this, "当前视频无法播放，请尝试切换网络重新播放或者向管理员反馈(error code 20001)", Toast.LENGTH_SHORT).show();
            return true;
        });

        // 手势控制
        // 上下滑动左侧控制屏幕亮度
        mOffLineVideo.setOnGestureLeftUpListener((start, end) -> {

            LogUtil.d(String.format(getString(R.string.left_light), start, end, mOffLineVideo.getBrightness(this)));
            // Each up event raises brightness by 5, capped at 100; for example 98 becomes 103 and
            // is clamped to 100, and the light overlay gets the new value plus the end flag.
            int curBrightness = mOffLineVideo.getBrightness(this);
            curBrightness += 5;
            if (curBrightness > 100) {
                curBrightness = 100;
            }
            mOffLineVideo.setBrightness(this, curBrightness);
            mOffLineLight.setViewLightValue(curBrightness, end);
        });


        mOffLineVideo.setOnGestureLeftDownListener((start, end) -> {

            LogUtil.d(String.format(getString(R.string.left_light), start, end, mOffLineVideo.getBrightness(this)));
            // Mirror of the up gesture: each down event lowers brightness by 5, floored at 0.
            int curBrightness = mOffLineVideo.getBrightness(this);
            curBrightness -= 5;
            if (curBrightness < 0) {
                curBrightness = 0;
            }
            mOffLineVideo.setBrightness(this, curBrightness);
            mOffLineLight.setViewLightValue(curBrightness, end);


        });


        // 上下滑动右侧控制音量
        mOffLineVideo.setOnGestureRightUpListener((start, end) -> {

            LogUtil.d(String.format(getString(R.string.right_volume), start, end, mOffLineVideo.getVolume()));
            // Volume moves in steps of 10 within 0 to 100; for example 95 becomes 105 and is
            // clamped to 100.
            int curVolume = mOffLineVideo.getVolume();
            curVolume += 10;
            if (curVolume > 100) {
                curVolume = 100;
            }
            mOffLineVideo.setVolume(curVolume);
            mOffLineVolume.setViewVolumeValue(curVolume, end);

        });
        mOffLineVideo.setOnGestureRightDownListener((start, end) -> {
            LogUtil.d(String.format(getString(R.string.right_volume), start, end, mOffLineVideo.getVolume()));
            // Same step of 10 downward, floored at 0.
            int curVolume = mOffLineVideo.getVolume();
            curVolume -= 10;
            if (curVolume < 0) {
                curVolume = 0;
            }
            mOffLineVideo.setVolume(curVolume);
            mOffLineVolume.setViewVolumeValue(curVolume, end);

        });


        // 左右滑动控制进度
        mOffLineVideo.setOnGestureSwipeLeftListener((start, end) -> {
            LogUtil.d(String.format("SwipeLeft %b %b", start, end));
            // A value of 0 means no swipe is in progress, so the first event of a swipe starts
            // from the current playback position.
            if (fastForwardPos == 0) {
                fastForwardPos = mOffLineVideo.getCurrentPosition();
            }
            // end marks the end of the swipe: the accumulated target is applied, then the state is
            // reset to 0.
            if (end) {
                // A target that ran below the start (stored as -1) seeks to 0, and a completed
                // video is started again after the seek.
                if (fastForwardPos < 0) {
                    fastForwardPos = 0;
                }
                mOffLineVideo.seekTo(fastForwardPos);

                if (mOffLineVideo.isCompletedState()){
                    mOffLineVideo.start();
                }
                fastForwardPos = 0;
            } else {
                // Each intermediate event moves the target back by 10000. A result of 0 or less is
                // stored as -1 rather than 0, so the next event does not take it for the start of
                // a new swipe. For example, starting from 15000 the target goes to 5000, then to
                // -1, and the final event seeks to 0.
                fastForwardPos -= 10 * 1000;
                if (fastForwardPos <= 0) {
                    fastForwardPos = -1;
                }
            }
            mOffLineProgress.setViewProgressValue(fastForwardPos, mOffLineVideo.getDuration(), end, false);

        });
        mOffLineVideo.setOnGestureSwipeRightListener((start, end) -> {
            LogUtil.d(String.format("SwipeRight %b %b", start, end));

            // Same rule as the left swipe: 0 means no swipe is in progress.
            if (fastForwardPos == 0) {
                fastForwardPos = mOffLineVideo.getCurrentPosition();
            }
            if (end) {
                if (fastForwardPos > mOffLineVideo.getDuration()) {
                    fastForwardPos = mOffLineVideo.getDuration();
                }
                // Before completion the listener only seeks. After completion it seeks and
                // restarts only when the target lies before the end, so a target equal to the
                // duration leaves the completed video as it is.
                if (!mOffLineVideo.isCompletedState()) {
                    mOffLineVideo.seekTo(fastForwardPos);
                } else if (mOffLineVideo.isCompletedState() && fastForwardPos != mOffLineVideo.getDuration()) {
                    mOffLineVideo.seekTo(fastForwardPos);
                    mOffLineVideo.start();
                }
                fastForwardPos = 0;
            } else {
                // Each step adds 10000, capped at the duration; for example position 55000 with
                // duration 60000 gives 60000.
                fastForwardPos += 10 * 1000;
                if (fastForwardPos > mOffLineVideo.getDuration()) {
                    fastForwardPos = mOffLineVideo.getDuration();
                }
            }
            // The last argument gives the overlay the direction: true here, false in the
            // left-swipe listener.
            mOffLineProgress.setViewProgressValue(fastForwardPos, mOffLineVideo.getDuration(), end, true);

        });

        // 点击控制面板
        mOffLineVideo.setOnGestureClickListener((start, end) -> {
            // Taps toggle the controller only while the player is in a playback or completed
            // state.
            if (mOffLineVideo.isInPlaybackState() || mOffLineVideo.isCompletedState() && mOffLineVideo != null) {
                if (mOffLineController.isShowing()) {
                    mOffLineController.hide();
                } else {
                    mOffLineController.show();
                }
            }
        });
    }
    /**
     * Seek target built up across the events of one horizontal swipe and shared by both swipe
     * listeners; 0 marks that no swipe is in progress.
     */
    private int fastForwardPos = 0;
    /**
     * @param vid video id
     * @param bitrate the bitrate to play
     * @param isMustFromLocal play only the downloaded file
     */
    public void play(String vid, int bitrate, boolean isMustFromLocal) {
        // A null or empty id leaves the current playback untouched.
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        // 如果正在播放，就释放
        mOffLineVideo.release();
        mOffLineController.hide();

        // The previous video is released and the controller hidden first, so the new id starts
        // from a fresh player state.
        mOffLineVideo.setVid(vid, bitrate, isMustFromLocal);


    }

    @Override
    public void initTab() {
        // Tab order here must match the order of mFragments in initFragment, because a selected
        // tab position indexes that list directly.
        mLiveTabEntities = new ArrayList<>();
        mLiveTabEntities.add(new LiveTabEntity("评论"));
        mLiveTabEntities.add(new LiveTabEntity("课程讲义"));

        mVideoTab.setTabData(mLiveTabEntities);

        mVideoTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //切换Fragment
                switchFragment(position);
                //隐藏键盘
                SoftInputUtil.hideSoftInput(VideoActivity.this, mVideoContainer);
            }

            // Selecting the tab that is already shown does nothing.
            @Override
            public void onTabReselect(int position) {

            }

        });
    }

    @Override
    public void initFragment() {
        mFragments = new ArrayList<>();

        //设置聊天Fragment
        mVideoChatFragment = VideoChatFragment.getInstance(getIntent().getStringExtra("param1"), getIntent().getStringExtra("param2"));
        mFragments.add(mVideoChatFragment);

        // Both fragments receive the same two intent extras as their arguments.
        mFragments.add(CourseDownloadFragment.getInstance(getIntent().getStringExtra("param1"), getIntent().getStringExtra("param2")));
    }

    @Override
    public void setComments(List<CommentsBean> comments) {

    }

    @Override
    public void addComments(CommentsBean commentsBean) {

    }

    @Override
    public void uiComplete() {

    }

    @Override
    public void loadMore(boolean enable) {

    }

    @Override
    public void setLiveRefer(LiveReferBean liveRefer) {

    }

    private void switchFragment(int position) {
        // Positions beyond the list are ignored, leaving the current fragment visible.
        if (position >= mFragments.size()) {
            return;
        }

        mCurrentIndex = position;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment targetFg = mFragments.get(position);
        // The previously shown fragment is looked up before mLastFgIndex is overwritten. On the
        // first call both indexes are 0, so the same fragment is hidden and then added and shown
        // in one transaction.
        Fragment lastFg = mFragments.get(mLastFgIndex);
        mLastFgIndex = position;
        //隐藏上一个Fragment
        ft.hide(lastFg);
        if (!targetFg.isAdded()) {
            //没有添加的话，添加当前Fragment
            ft.add(R.id.video_container, targetFg);
        }
        //正常显示当前Fragment
        ft.show(targetFg);
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, though the change is then not kept in that saved state.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only if onStop reported that it should; the controller is resumed
        // either way.
        if (mPlay) {
            mOffLineVideo.onActivityResume();
        }
        mOffLineController.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mOffLineController.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Keeps the player's answer for onResume.
        mPlay = mOffLineVideo.onActivityStop();
    }

    @Override
    protected void onDestroy() {
        // Player and controller are released before the base class finishes its own teardown.
        mOffLineVideo.destroy();
        mOffLineController.disable();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, Back first returns to portrait and consumes the key; otherwise the default
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (PolyvScreenUtils.isLandscape(this) && mOffLineController != null) {
                mOffLineController.changeToPortrait();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Codes travel through the "playMode" intent extra, and getPlayMode maps them back, returning
     * null for any other value.
     */
    public enum PlayMode {
        landScape(0x3),
        portrait(0x4);

        private final int code;

        PlayMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public static PlayMode getPlayMode(int code) {
            switch (code) {
                case 0x3:
                    return landScape;
                case 0x4:
                    return portrait;
                default:
                    return null;
            }
        }

    }


}
