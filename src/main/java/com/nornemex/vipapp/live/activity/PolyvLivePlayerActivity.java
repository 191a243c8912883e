package com.nornemex.vipapp.live.activity;

import android.content.Context;
import android.content.Intent;

import com.nornemex.vipapp.core.bean.BannerBean;
import com.nornemex.vipapp.mvp.contract.PolyvContract;
import com.nornemex.vipapp.mvp.presenter.PolyvPresenter;
import com.nornemex.vipapp.mvp.ui.live.LiveActivity;
import com.nornemex.vipapp.polyv.demand.PolyvPlayerActivity;
import com.nornemex.vipapp.utils.JudgeUtils;

/**
 * The live player: LiveActivity's player, introduction, chat and handouts for the channel it is
 * given, with the player banner and the course's consult link.
 */
public class PolyvLivePlayerActivity extends LiveActivity<PolyvPresenter> implements PolyvContract.View {

    /**
     * Extras "param1" (course id) and "param2" (lesson id) are put by the caller.
     *
     * @param userId   the video account the channel belongs to
     * @param viewerId the viewer's id, under which the viewer chats
     * @param isRecord the channel's recording rather than its live stream
     */
    public static Intent newIntent(Context context, String userId, String channelId, String viewerId,
                                   String nickName, boolean isRecord) {
        return new Intent(context, PolyvLivePlayerActivity.class)
                .putExtra("userId", userId)
                .putExtra("channelId", channelId)
                .putExtra("viewerId", viewerId)
                .putExtra("nickName", nickName)
                .putExtra("isRecord", isRecord);
    }

    @Override
    protected void initInject() {
        // Injection through the activity component supplies mPresenter.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // The parent's setup runs first. initLinks then works with this activity and mPresenter.
        super.initEventAndData();
        PolyvPlayerActivity.initLinks(this, mPresenter);
    }

    @Override
    public void loadBanner(BannerBean banner) {
        // Delegates to PolyvPlayerActivity so live and on-demand players show banners the same
        // way.
        PolyvPlayerActivity.showBanner(this, banner);
    }

    @Override
    public void judgeToWeb(String destUrl) {
        // How destUrl is opened is left to JudgeUtils.judgeToWeb.
        JudgeUtils.judgeToWeb(this, destUrl);
    }
}
