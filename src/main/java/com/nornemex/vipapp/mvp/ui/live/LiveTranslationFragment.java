/*
 * Shows details of a live session and fills them from presenter data. getInstance stores two
 * strings as arguments; initEventAndData shows the details template with blank values, then asks
 * mPresenter for refer data using param1. The presenter answers through setLiveRefer, which fills
 * name, status and details. The other LiveContract.View callbacks do nothing in this fragment.
 */
package com.nornemex.vipapp.mvp.ui.live;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.base.fragment.BaseMVPFragment;
import com.nornemex.vipapp.core.bean.course.LiveReferBean;
import com.nornemex.vipapp.mvp.contract.LiveContract;
import com.nornemex.vipapp.mvp.presenter.LivePresenter;

public class LiveTranslationFragment extends BaseMVPFragment<LivePresenter> implements LiveContract.View {

    @BindView(R.id.live_fg_translate_details)
    TextView mLiveFgTranslateDetails;
    @BindView(R.id.live_fg_translate_dz)
    TextView mLiveFgTranslateDz;
    @BindView(R.id.live_fg_translate_name)
    TextView mLiveFgTranslateName;
    @BindView(R.id.live_fg_translate_status)
    TextView mLiveFgTranslateStatus;
    @BindView(R.id.live_fg_translate_thumb)
    ImageView mLiveFgTranslateThumb;
    @BindView(R.id.live_fg_translate_title)
    TextView mLiveFgTranslateTitle;
    @BindView(R.id.live_fg_translate_watcher)
    TextView mLiveFgTranslateWatcher;

    /**
     * Both strings go into the arguments bundle; initEventAndData reads only "param1".
     */
    public static LiveTranslationFragment getInstance(String param1, String param2) {
        LiveTranslationFragment fragment = new LiveTranslationFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_live_translation;
    }

    @Override
    protected void initInject() {
        // Fills mPresenter and mDataManager through the fragment component before mPresenter is
        // used.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        isInnerFragment = true;

        // The template is given four empty values, so it shows its fixed text until refer data
        // arrives.
        mLiveFgTranslateDetails.setText(Html.fromHtml(String.format(getString(R.string.fg_live_translate_info), "", "", "", "")));

        // getArguments() is set only when the fragment was built by getInstance.
        mPresenter.getLiveRefer(getArguments().getString("param1"));
    }

    // ===============直播的接口回调==================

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
    public void initChat() {

    }

    @Override
    public void setLiveRefer(LiveReferBean liveRefer) {
        // A null result leaves the blank template in place.
        if (liveRefer == null) {
            return;
        }

        mLiveFgTranslateName.setText(liveRefer.getTitle());
        mLiveFgTranslateStatus.setText(liveRefer.getLiveTime());
        // The first and fourth template values are the live time and teacher; the middle two stay
        // empty.
        mLiveFgTranslateDetails.setText(Html.fromHtml(String.format(getString(R.string.fg_live_translate_info), liveRefer.getLiveTime(), "", "", liveRefer.getTeacher())));
    }

}
