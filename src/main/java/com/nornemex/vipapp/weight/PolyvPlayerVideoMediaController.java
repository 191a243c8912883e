/*
 * Drives a video controller overlay around a Polyv video view. It has separate portrait and
 * landscape panels and is built on the SDK's base controller. While the controller is visible, a
 * private Handler polls the player once a second to refresh the elapsed time, seek bars and buffer
 * level; show and hide start and stop that loop. In landscape, a delayed hide message closes the
 * overlay after five seconds. The seek bars work in percent of duration, and the real seek happens
 * only when a drag ends. The hosting context must be an Activity, since it is cast for finishing,
 * screen utilities and the sensor helper.
 */
package com.nornemex.vipapp.weight;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.easefun.polyvsdk.video.IPolyvVideoView;
import com.easefun.polyvsdk.video.PolyvBaseMediaController;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.utils.LogUtil;
import com.nornemex.vipapp.utils.TimerUtils;
import com.nornemex.vipapp.utils.UnitsUtils;
import com.nornemex.vipapp.utils.polyv.PolyvScreenUtils;
import com.nornemex.vipapp.utils.polyv.PolyvSensorHelper;

/**
 * setMediaPlayer and then preparedView must run before any progress appears, because showProgress
 * returns early while mVideoView is null.
 */
public class PolyvPlayerVideoMediaController extends PolyvBaseMediaController implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener{
    private Context mContext;
    private ImageButton mVideoPortBtnBack;
    private TextView mVideoPortTvTitle;
    private ImageView mVideoPortIvPlay;
    private TextView mVideoPortTvStart;
    private TextView mVideoPortTvEnd;
    private ImageView mVideoPortIvLand;
    private SeekBar mVideoPortSeekBar;
    private ImageButton mVideoLandBtnBack;
    private ImageButton mVideoLandBtnShare;
    private ImageButton mVideoLandBtnSetting;
    private TextView mVideoLandTvTitle;
    private ImageView mVideoLandIvPlay;
    private ImageView mVideoLandIvPort;
    private TextView mVideoLandTvStart;
    private TextView mVideoLandTvEnd;
    private TextView mVideoLandBtnSpeed;
    private TextView mVideoLandBtnBit;
    private SeekBar mVideoLandSeekBar;
    /**
     * Container whose layout params are resized on orientation switches. It stays null until
     * initConfig, so changeToLandscape, changeToPortrait and any configuration change must come
     * after that call.
     */
    private View mParentView;
    private View mView;
    private RelativeLayout mVideoLandRelative;
    private RelativeLayout mVideoPortRelative;
    private PolyvVideoView mVideoView;
    /**
     * Gate for the refresh loop: showProgress returns without rescheduling once this is false,
     * which is how hide stops the one-second updates.
     */
    private boolean mIsShowing;
    /**
     * True from a user drag's first progress change until onStopTrackingTouch. While it is set,
     * showProgress leaves the elapsed text and primary progress alone, so the chosen position is
     * not overwritten.
     */
    private boolean mStatusDragging;
    private boolean mStatusPlayer;
    /**
     * Set when show receives a negative time; it suppresses the landscape auto-hide restart after
     * clicks and drags.
     */
    private boolean mStatusShowAlways;
    private PolyvVideoVO mVideoVO;
    /**
     * Message codes for VideoHandler; LONG_TIME is the auto-hide delay in milliseconds used by
     * show() and the click and drag handlers.
     */
    private static final int HANDLER_HIDE = 20;
    private static final int HANDLER_SHOW_PROGRESS = 21;
    private static final int LONG_TIME = 5000;
    private PolyvSensorHelper sensorHelper;
    private VideoHandler mVideoHandler;

    public PolyvPlayerVideoMediaController(Context context) {
        this(context,null);
    }

    public PolyvPlayerVideoMediaController(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PolyvPlayerVideoMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // The Handler binds to the constructing thread's looper, so every scheduled refresh and
        // hide runs on that thread.
        mVideoHandler = new VideoHandler(this);
        // Inflating with this as root attaches the layout to the controller itself, so mView is
        // this view and findIdAndNew searches its new children.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_video_controller,this);
        findIdAndNew();
        initView();
    }


    /**
     * Call this once the video is prepared. It fills in the title and total time, shows the
     * controller, starts the progress loop and sets the sensor helper according to the current
     * orientation.
     */
    public void preparedView(){
        // Without a player nothing is filled in or shown, but the sensor helper below is still
        // toggled.
        if(mVideoView != null){
            //设置视频名称
            mVideoVO = mVideoView.getVideo();
            if (mVideoVO != null) {
                mVideoPortTvTitle.setText(mVideoVO.getTitle());
                mVideoLandTvTitle.setText(mVideoVO.getTitle());
            }
            // The duration is in the same units as getCurrentPosition and seekTo, and both panels
            // show the same formatted value.
            int totalTime = mVideoView.getDuration();
            mVideoPortTvEnd.setText(TimerUtils.generateTime(totalTime));
            mVideoLandTvEnd.setText(TimerUtils.generateTime(totalTime));
            mIsShowing = true;
            setVisibility(VISIBLE);
            // Starts the refresh loop; from here on, showProgress reschedules itself.
            mVideoHandler.sendEmptyMessage(HANDLER_SHOW_PROGRESS);
        }
        // The second argument tells the sensor helper whether the screen is landscape right now.
        if(PolyvScreenUtils.isLandscape(mContext)){
            sensorHelper.toggle(true,true);
        }else {
            sensorHelper.toggle(true,false);
        }
    }

    @Override
    public void setMediaPlayer(IPolyvVideoView player) {
        mVideoView = (PolyvVideoView) player;
    }

    @Override
    public void setAnchorView(View view) {

    }

    @Override
    public void show(int i) {
        LogUtil.e("show");
        // A negative time means stay visible. The same value reaches resetHideTime, which then
        // schedules no hide.
        this.mStatusShowAlways = (i < 0);
        if(!mIsShowing){
            requestFocus();
            // Removing before sending keeps a single refresh chain, so repeated show calls cannot
            // stack parallel one-second loops.
            mVideoHandler.removeMessages(HANDLER_SHOW_PROGRESS);
            mVideoHandler.sendEmptyMessage(HANDLER_SHOW_PROGRESS);
            mIsShowing = !mIsShowing;
            setVisibility(VISIBLE);
        }
        //横屏的时候，控制器的状态会有变化.
        if(PolyvScreenUtils.isLandscape(mContext)){
            // Only landscape gets an auto-hide; in portrait the controller stays until hide is
            // called. For example, show() passes 5000, so a hide fires five seconds later unless a
            // click or drag pushes it back.
            this.resetHideTime(i);
        }
    }
    /**
     * Cancels any pending hide and, for a non-negative time, schedules a new one that many
     * milliseconds later. Calling it again restarts the countdown instead of adding a second hide.
     */
    private void resetHideTime(int time){
        mVideoHandler.removeMessages(HANDLER_HIDE);
        if(time >= 0){
            mVideoHandler.sendMessageDelayed(mVideoHandler.obtainMessage(HANDLER_HIDE),time);
        }
    }

    @Override
    public void show() {
        this.show(LONG_TIME);
    }

    @Override
    public void hide() {
        // A second hide while already hidden does nothing. Clearing both message types stops the
        // countdown and the refresh loop.
        if(mIsShowing){
            LogUtil.e("hide");
            mVideoHandler.removeMessages(HANDLER_HIDE);
            mVideoHandler.removeMessages(HANDLER_SHOW_PROGRESS);
            // XOR with true flips the flag, and this branch runs only while it is true, so it
            // becomes false.
            mIsShowing ^= true;
            setVisibility(GONE);
        }
    }

    @Override
    public boolean isShowing() {
        return mIsShowing;
    }

    @Override
    public void release() {

    }

    @Override
    public void destroy() {
    }

    public void pause() {
        // pause and resume only stop and restart the orientation sensor; playback and the refresh
        // loop are left as they are.
        sensorHelper.disable();
    }

    public void resume() {
        sensorHelper.enable();
    }

    public void disable() {
        // Hiding first also cancels pending refresh and hide messages before the sensor is turned
        // off.
        hide();
        sensorHelper.disable();
    }

    public void initConfig(ViewGroup parentView){
        mParentView = parentView;
    }

    private void findIdAndNew() {
        mVideoPortBtnBack = mView.findViewById(R.id.video_port_btn_back);
        mVideoPortTvTitle = mView.findViewById(R.id.video_port_tv_title);
        mVideoPortIvPlay = mView.findViewById(R.id.video_port_iv_play);
        mVideoPortTvStart = mView.findViewById(R.id.video_port_tv_start);
        mVideoPortTvEnd = mView.findViewById(R.id.video_port_tv_end);
        mVideoPortIvLand = mView.findViewById(R.id.video_port_iv_land);
        mVideoPortSeekBar = mView.findViewById(R.id.video_port_seek);
        mVideoPortRelative = mView.findViewById(R.id.video_port_relative);
        mVideoLandBtnBack = mView.findViewById(R.id.video_land_btn_back);
        mVideoLandBtnShare = mView.findViewById(R.id.video_land_btn_share);
        mVideoLandBtnSetting = mView.findViewById(R.id.video_land_btn_set);
        mVideoLandTvTitle = mView.findViewById(R.id.video_land_tv_title);
        mVideoLandIvPlay = mView.findViewById(R.id.video_land_iv_play);
        mVideoLandIvPort = mView.findViewById(R.id.video_land_iv_port);
        mVideoLandTvStart = mView.findViewById(R.id.video_land_tv_start);
        mVideoLandTvEnd = mView.findViewById(R.id.video_land_tv_end);
        mVideoLandBtnSpeed = mView.findViewById(R.id.video_land_btn_speed);
        mVideoLandBtnBit = mView.findViewById(R.id.video_land_btn_bit);
        mVideoLandSeekBar = mView.findViewById(R.id.video_land_seek);
        mVideoLandRelative = mView.findViewById(R.id.video_land_relative);
        // The sensor helper takes an Activity, so this cast fails at construction for any other
        // kind of Context.
        sensorHelper = new PolyvSensorHelper((Activity) mContext);
    }

    private void initView() {
        mVideoPortBtnBack.setOnClickListener(this);
        mVideoPortIvPlay.setOnClickListener(this);
        mVideoPortIvLand.setOnClickListener(this);
        mVideoLandIvPort.setOnClickListener(this);
        mVideoPortSeekBar.setOnSeekBarChangeListener(this);
        mVideoLandBtnBack.setOnClickListener(this);
        mVideoLandIvPlay.setOnClickListener(this);
        mVideoLandSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        // Portrait back closes the Activity, while landscape back only returns to portrait. Both
        // play icons share one toggle.
        switch (view.getId()){
            case R.id.video_port_btn_back :
                ((Activity)mContext).finish();
                break;
            case R.id.video_port_iv_play :
            case R.id.video_land_iv_play :
                playOrPause();
                break;
            case R.id.video_port_iv_land :
                changeToLandscape();
                break;
            case R.id.video_land_btn_back :
            case R.id.video_land_iv_port :
                changeToPortrait();
                break;
        }
        // Any click in landscape restarts the five-second hide countdown, unless the controller
        // was shown with a negative time.
        if (!mStatusShowAlways && PolyvScreenUtils.isLandscape(mContext)) {
            resetHideTime(LONG_TIME);
        }
    }

    private void playOrPause() {
        LogUtil.e("playOrPause");
        // The pending refresh is dropped first and is re-sent only when playback starts. A paused
        // video therefore stops polling until playback resumes, preparedView runs or the
        // controller is shown again after being hidden.
        mVideoHandler.removeMessages(HANDLER_SHOW_PROGRESS);
        if(mVideoView != null){
            //改变状态图片
            if (mVideoView.isPlaying()) {
                //正在播放时点击，暂停播放
                LogUtil.e("正在播放，点击暂停按钮");
                mVideoView.pause();
                mStatusPlayer = false;
                // A selected play icon marks the paused state, and both panels' icons are kept in
                // step.
                mVideoPortIvPlay.setSelected(true);
                mVideoLandIvPlay.setSelected(true);
            } else {
                //正在暂停时点击，开始播放
                LogUtil.e("已暂停，点击播放按钮");
                mVideoView.start();
                mStatusPlayer = true;
                mVideoPortIvPlay.setSelected(false);
                mVideoLandIvPlay.setSelected(false);
                mVideoHandler.sendEmptyMessage(HANDLER_SHOW_PROGRESS);
            }
        }
    }

    /**
     * Routes each message back to its controller's hide and showProgress on the handler's thread.
     */
    private static class VideoHandler extends Handler{
        PolyvPlayerVideoMediaController controller;
        public VideoHandler(PolyvPlayerVideoMediaController videoMediaController) {
            this.controller = videoMediaController;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_HIDE :
                    controller.hide();
                case HANDLER_SHOW_PROGRESS :
                    controller.showProgress();
                    break;
            }
        }
    }

    private void updatePlayButton() {
        LogUtil.e("updatePlayButton");
        if (!mIsShowing || mVideoView == null) {
            return;
        }

        if (mVideoView.isPlaying()) {
            mVideoPortIvPlay.setSelected(false);
        } else {
            mVideoPortIvPlay.setSelected(true);
        }
        mVideoHandler.sendMessageDelayed(mVideoHandler.obtainMessage(HANDLER_SHOW_PROGRESS), 1000);
    }

    /**
     * One tick of the refresh loop. It reads position, duration and buffer from the player,
     * updates both panels, then schedules itself again one second later. It returns without
     * rescheduling when hidden or without a player, which ends the loop.
     */
    private void showProgress(){
        if (!mIsShowing || mVideoView == null) {
            return;
        }

        int position = mVideoView.getCurrentPosition();
        LogUtil.e("position："  + position);
        int totalTime = mVideoView.getDuration();
        LogUtil.e("totalTime："  + totalTime);

        // On completion, or when the position overshoots, the position is clamped to the duration
        // so the bar reads full.
        if (mVideoView.isCompletedState() || position > totalTime) {
            mVideoHandler.removeMessages(HANDLER_SHOW_PROGRESS);
            position = totalTime;
        }
        int bufPercent = mVideoView.getBufferPercentage();
        LogUtil.e("bufPercent："  + bufPercent);
        if (!mStatusDragging) {
            mVideoPortTvStart.setText(TimerUtils.generateTime(position));
            mVideoLandTvStart.setText(TimerUtils.generateTime(position));
            // Progress is a percentage by integer division: position 30000 of total 120000 gives
            // 30000*100/120000 = 25. A duration of zero or less shows 0 rather than dividing by
            // zero.
            if (totalTime > 0) {
                mVideoPortSeekBar.setProgress(position * 100 / totalTime);
                mVideoLandSeekBar.setProgress(position * 100 / totalTime);
            } else {
                mVideoPortSeekBar.setProgress(0);
                mVideoLandSeekBar.setProgress(0);
            }
        }
        // The buffer level is applied even during a drag, since it does not compete with the
        // user's thumb.
        mVideoPortSeekBar.setSecondaryProgress(bufPercent);
        mVideoLandSeekBar.setSecondaryProgress(bufPercent);
        // Only the portrait seek bar mirrors the paused state through its selected flag.
        if(mVideoView.isPlaying()){
            mVideoPortSeekBar.setSelected(false);
        }else {
            mVideoPortSeekBar.setSelected(true);
        }

        mVideoHandler.sendMessageDelayed(mVideoHandler.obtainMessage(HANDLER_SHOW_PROGRESS), 1000);

    }

    /**
     * Gives live feedback during a drag: only the elapsed text changes here, and the seek itself
     * waits for onStopTrackingTouch. Changes set by showProgress arrive with fromUser false and
     * are ignored.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(!fromUser){
            return;
        }
        switch (seekBar.getId()){
            case R.id.video_land_seek :
            case R.id.video_port_seek :
                // Dragging in landscape keeps postponing the hide, so the overlay does not vanish
                // while it is being dragged.
                if (!mStatusShowAlways && PolyvScreenUtils.isLandscape(mContext)) {
                    resetHideTime(LONG_TIME);
                }
                mStatusDragging = true;
                if (mVideoView != null) {
                    // Example: duration 200000 and progress 40 give 200000*40/100 = 80000 for the
                    // preview text.
                    int newPosition = mVideoView.getDuration() * progress / 100;
                    LogUtil.e("newPosition："  + TimerUtils.generateTime(newPosition));
                    mVideoPortTvStart.setText(TimerUtils.generateTime(newPosition));
                    mVideoLandTvStart.setText(TimerUtils.generateTime(newPosition));

                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The bar is marked selected for the length of the touch and cleared again in
        // onStopTrackingTouch.
        if(!seekBar.isSelected())
            seekBar.setSelected(true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if(seekBar.isSelected())
            seekBar.setSelected(false);
        switch (seekBar.getId()){
            case R.id.video_land_seek :
            case R.id.video_port_seek :
                if (mVideoView != null) {
                    int duration = mVideoView.getDuration();
                    long newposition = 0;
                    long progress = seekBar.getProgress();
                    final int PROGRESSMAX = seekBar.getMax();
                    // Widening to long before multiplying keeps duration*progress within range.
                    // Using getMax rather than 100 makes the mapping follow the bar's actual
                    // maximum.
                    newposition = (long) duration * progress / PROGRESSMAX;
                    int position = (int) newposition;
                    LogUtil.e(duration + "",position+"",progress+"",PROGRESSMAX+"");

                    // Before completion, any seek is applied. After completion, the player seeks
                    // and restarts only if the target, truncated to whole thousands, lies before
                    // the truncated duration. With duration 200000, a target of 199500 becomes
                    // 199000 and restarts playback, while a target of 200000 is ignored.
                    if (!mVideoView.isCompletedState()) {
                        mVideoView.seekTo(position);
                    } else if (mVideoView.isCompletedState() && position / 1000 * 1000 < mVideoView.getDuration() / 1000 * 1000) {
                        mVideoView.seekTo(position);
                        mVideoView.start();
                    }
                }
                // Cleared even without a player, so the next tick updates the text and bar again.
                mStatusDragging = false;
                break;
        }

    }

    /**
     * 切换到横屏
     */
    public void changeToLandscape(){
        //切换成横屏
        PolyvScreenUtils.setLandscape((Activity) mContext);
        //隐藏状态栏
        PolyvScreenUtils.hideStatusBar((Activity) mContext);
        //设置LayoutParams
        initLandScapeWH();
    }
    /**
     * Makes the parent fill both dimensions and shows only the landscape panel.
     */
    private void initLandScapeWH() {

        ViewGroup.LayoutParams vlp = mParentView.getLayoutParams();
        vlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mVideoLandRelative.setVisibility(VISIBLE);
        mVideoPortRelative.setVisibility(GONE);
    }

    /**
     * 切换到竖屏
     */
    public void changeToPortrait(){
        //切换成纵屏
        PolyvScreenUtils.setPortrait((Activity) mContext);
        //设置LayoutParams
        initPortraitWH();
    }

    /**
     * Portrait uses full width and a fixed height of 210 dp converted to pixels, and shows only
     * the portrait panel.
     */
    private void initPortraitWH(){

        ViewGroup.LayoutParams vlp = mParentView.getLayoutParams();
        vlp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        vlp.height = UnitsUtils.dp2px(mContext,210);
        mVideoPortRelative.setVisibility(VISIBLE);
        mVideoLandRelative.setVisibility(GONE);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change that reaches this view reapplies the panel and size for the
        // current orientation.
        resetControllerLayout();

    }

    /**
     * Hides the overlay, resets the status bar, and then toggles the sensor helper the same way
     * preparedView does. It then applies the panel and parent size for the current orientation, so
     * the layout set by the orientation buttons is applied once more here.
     */
    private void resetControllerLayout() {
        // 隐藏控制器，并按当前横竖屏切换显示对应的控制区
        hide();
        //重设状态栏
        PolyvScreenUtils.reSetStatusBar((Activity) mContext);

        if (PolyvScreenUtils.isLandscape(mContext)) {
            sensorHelper.toggle(true, true);
            initLandScapeWH();
        } else {
            sensorHelper.toggle(true, false);
            //设置LayoutParams
            initPortraitWH();
        }
    }

}
