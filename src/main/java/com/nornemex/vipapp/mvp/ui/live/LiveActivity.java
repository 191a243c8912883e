/*
 * Plays a live channel in a video view above three tabs: live introduction, interactive chat and
 * course handouts, each shown by its own fragment. initEventAndData builds the tabs, the fragments
 * and the video controller, shows the first tab and creates the chat manager. It then starts
 * playback with the intent's userId, channelId and isRecord values. The call order matters:
 * initChat needs mLiveChatFragment from initFragment. The chat fragment is only added when its tab
 * is first shown, which is after initChat has set mChatManager; that attachment triggers the chat
 * login in onAttachFragment. onDestroy releases the video and disconnects the chat.
 */
package com.nornemex.vipapp.mvp.ui.live;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.easefun.polyvsdk.live.chat.PolyvChatManager;
import com.easefun.polyvsdk.live.video.PolyvLiveVideoView;
import com.talrarel.ui.uibase.widget.tablayout.CommonTabLayout;
import com.talrarel.ui.uibase.widget.tablayout.listener.CustomTabEntity;
import com.talrarel.ui.uibase.widget.tablayout.listener.OnTabSelectListener;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.base.activity.BaseMVPActivity;
import com.nornemex.vipapp.base.fragment.AbstractSimpleFragment;
import com.nornemex.vipapp.base.presenter.AbstractPresenter;
import com.nornemex.vipapp.bean.LiveTabEntity;
import com.nornemex.vipapp.core.bean.course.LiveReferBean;
import com.nornemex.vipapp.mvp.contract.LiveContract;
import com.nornemex.vipapp.mvp.ui.course.CourseDownloadFragment;
import com.nornemex.vipapp.utils.SoftInputUtil;
import com.nornemex.vipapp.utils.StatusBarUtil;
import com.nornemex.vipapp.utils.WindowSoftModeAdjustResizeExecutor;
import com.nornemex.vipapp.utils.polyv.PolyvScreenUtils;
import com.nornemex.vipapp.weight.PolyvPlayerLiveMediaController;

import java.util.ArrayList;

@Deprecated
public class LiveActivity<T extends AbstractPresenter> extends BaseMVPActivity<T> implements LiveContract.View{

    @BindView(R.id.live_tab)
    CommonTabLayout mLiveTab;

    @BindView(R.id.live_container)
    FrameLayout mLiveContainer;

    @BindView(R.id.live_video)
    PolyvLiveVideoView mLiveVideo;

    @BindView(R.id.live_controller)
    PolyvPlayerLiveMediaController mLiveController;

    @BindView(R.id.live_view_group)
    RelativeLayout mLiveViewGroup;

    /**
     * Tab order matches mFragments, so a tab position is used directly as an index into
     * mFragments.
     */
    private ArrayList<CustomTabEntity> mLiveTabEntities;
    private ArrayList<AbstractSimpleFragment> mFragments;

    private LiveTranslationFragment mLiveTranslationFragment;
    private LiveChatFragment mLiveChatFragment;
    private PolyvChatManager mChatManager;

    /**
     * 记录当前显示的Fragment，初始化为第一个Fragment
     */
    private int mLastFgIndex;
    /**
     * 当前tab的索引值
     */
    private int mCurrentIndex;


    /**
     * Called for every attached fragment; only the chat fragment, matched by reference, triggers a
     * login with the viewerId, channelId and nickName extras.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        //监听fragment加载完成事件
        if (fragment == mLiveChatFragment) {
            mChatManager.login(getIntent().getStringExtra("viewerId"), getIntent().getStringExtra("channelId"), getIntent().getStringExtra("nickName"));
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live;
    }


    @Override
    protected void initEventAndData() {

        WindowSoftModeAdjustResizeExecutor.assistActivity(this);
        StatusBarUtil.darkMode(this, false);
        PolyvScreenUtils.setDecorVisible(this);

        initTab();
        initFragment();
        initVideo();

        // mLastFgIndex is still 0 here, so the same fragment is hidden and then added and shown
        // within one transaction.
        switchFragment(0);

        initChat();
        // Playback starts only after initVideo has attached the controller; isRecord defaults to
        // false when absent.
        mLiveVideo.setLivePlay(getIntent().getStringExtra("userId"), getIntent().getStringExtra("channelId"), getIntent().getBooleanExtra("isRecord", false));

    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * 初始化视频
     */
    @Override
    public void initVideo() {
        // Links the controller and the video to each other; initConfig gives the controller
        // mLiveViewGroup as its layout host.
        mLiveController.setMediaPlayer(mLiveVideo);
        mLiveController.initConfig(mLiveViewGroup);
        mLiveVideo.setMediaController(mLiveController);
    }

    /**
     * 初始化tab
     */
    @Override
    public void initTab() {

        mLiveTabEntities = new ArrayList<>();
        mLiveTabEntities.add(new LiveTabEntity("直播介绍"));
        mLiveTabEntities.add(new LiveTabEntity("互动聊天"));
        mLiveTabEntities.add(new LiveTabEntity("课程讲义"));

        mLiveTab.setTabData(mLiveTabEntities);

        //tab点击事件
        mLiveTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchFragment(position);
                //隐藏软键盘
                SoftInputUtil.hideSoftInput(LiveActivity.this, mLiveContainer);
            }

            // Selecting the current tab again does nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * 初始化三个fragment
     */
    @Override
    public void initFragment() {

        mFragments = new ArrayList<>();
        // param2 goes to both the introduction and the download fragment; param1 goes only to the
        // download fragment.
        mLiveTranslationFragment = LiveTranslationFragment.getInstance(getIntent().getStringExtra("param2"), null);
        mLiveChatFragment = LiveChatFragment.getInstance();
        mFragments.add(mLiveTranslationFragment);
        mFragments.add(mLiveChatFragment);
        mFragments.add(CourseDownloadFragment.getInstance(getIntent().getStringExtra("param1"), getIntent().getStringExtra("param2")));
    }

    @Override
    public void initChat() {
        mChatManager = new PolyvChatManager();
        // Only configures the chat; the login waits until the chat fragment is attached.
        mLiveChatFragment.initChatConfig(mChatManager, getIntent().getStringExtra("viewerId"), getIntent().getStringExtra("userId"), getIntent().getStringExtra("channelId"));
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, while the bound views are still set.
        mLiveVideo.destroy();
        mChatManager.disconnect();
        super.onDestroy();
    }

    @Override
    public void setLiveRefer(LiveReferBean liveRefer) {

    }

    private void switchFragment(int position) {

        // Positions at or beyond the fragment count return without touching the visible fragment.
        if (position >= mFragments.size()) {
            return;
        }
        mCurrentIndex = position;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment targetFg = mFragments.get(position);
        // The previous fragment is read before mLastFgIndex is overwritten on the next line.
        Fragment lastFg = mFragments.get(mLastFgIndex);
        //记录上一次显示的fragment
        mLastFgIndex = position;
        ft.hide(lastFg);

        // Each fragment is added once and afterwards only hidden or shown, so it keeps its views
        // and state across tab switches.
        if (!targetFg.isAdded()) {
            ft.add(R.id.live_container, targetFg);
        }
        ft.show(targetFg);
        // commitAllowingStateLoss lets the switch go through even after the activity's state is
        // saved; the change may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

}
