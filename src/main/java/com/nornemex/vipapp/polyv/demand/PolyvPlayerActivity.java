package com.nornemex.vipapp.polyv.demand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.core.bean.BannerBean;
import com.nornemex.vipapp.mvp.contract.PolyvContract;
import com.nornemex.vipapp.mvp.presenter.PolyvPresenter;
import com.nornemex.vipapp.mvp.ui.video.VideoActivity;
import com.nornemex.vipapp.utils.JudgeUtils;
import com.nornemex.vipapp.utils.glide.GlideUtils;

/**
 * The on-demand player: VideoActivity's player, comments and handouts for the vid it is given, with
 * the player banner and the course's consult link.
 */
public class PolyvPlayerActivity extends VideoActivity<PolyvPresenter> implements PolyvContract.View {

    /**
     * Extras "param1" (course id) and "param2" (lesson id) are put by the caller.
     */
    public static Intent newIntent(Context context, PlayMode playMode, String vid) {
        // The vid travels as "value" and the play mode as its code. The receiving activity must
        // read the same keys.
        return new Intent(context, PolyvPlayerActivity.class)
                .putExtra("playMode", playMode.getCode())
                .putExtra("value", vid);
    }

    /**
     * Plays a download: the vid at the bitrate, from the local file only when isMustFromLocal.
     */
    public static Intent newIntent(Context context, PlayMode playMode, String vid, int bitrate, boolean isMustFromLocal) {
        // bitrate and isMustFromLocal are set only by this overload. The plain one leaves them out
        // of the intent.
        return newIntent(context, playMode, vid)
                .putExtra("bitrate", bitrate)
                .putExtra("isMustFromLocal", isMustFromLocal);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        initLinks(this, mPresenter);
    }

    @Override
    public void loadBanner(BannerBean banner) {
        showBanner(this, banner);
    }

    @Override
    public void judgeToWeb(String destUrl) {
        JudgeUtils.judgeToWeb(this, destUrl);
    }

    /**
     * Asks for the player banner, and lets the consult button ask for the consult page of the
     * course in "param1"; both players have these links.
     */
    public static void initLinks(Activity activity, PolyvPresenter presenter) {
        activity.findViewById(R.id.polyv_player_consult).setOnClickListener(
                v -> presenter.getConsult(activity.getIntent().getStringExtra("param1")));
        presenter.getBanner();
    }

    /**
     * Shows the banner's image; a tap opens its page.
     */
    public static <A extends Activity & PolyvContract.View> void showBanner(A activity, BannerBean banner) {
        // A null banner leaves the banner view as it is, with no image and no tap handler.
        if (banner == null) {
            return;
        }
        ImageView bannerView = activity.findViewById(R.id.polyv_player_banner);
        bannerView.setContentDescription(banner.getTitle());
        bannerView.setVisibility(View.VISIBLE);
        GlideUtils.loadImage(activity, banner.getImgUrl(), bannerView);
        // The activity must also be a PolyvContract.View so that the tap can go through its
        // judgeToWeb.
        bannerView.setOnClickListener(v -> activity.judgeToWeb(banner.getUrl()));
    }
}
