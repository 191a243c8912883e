/*
 * Shows one course in three tabs: the lesson list, the courseware downloads and the exams. Each
 * tab is a fragment built from the course id and title extras. The tab layout calls
 * switchFragment, which hides the last shown fragment and adds or shows the chosen one in
 * course_container. Tab positions index mFragments directly, so the fragments must be added in the
 * same order as the tab titles. The consult button passes the course id to the presenter, and
 * weatchUrl, a CourseListContract.View callback, hands a URL on to JudgeUtils.judgeToWeb.
 */
package com.nornemex.vipapp.mvp.ui.course;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.base.activity.BaseMVPActivity;
import com.nornemex.vipapp.bean.LiveTabEntity;
import com.nornemex.vipapp.mvp.contract.CourseListContract;
import com.nornemex.vipapp.mvp.presenter.CourseListPresenter;
import com.nornemex.vipapp.utils.JudgeUtils;
import com.talrarel.ui.uibase.widget.tablayout.CommonTabLayout;
import com.talrarel.ui.uibase.widget.tablayout.listener.CustomTabEntity;
import com.talrarel.ui.uibase.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A course: its lessons, its courseware and its exams, one tab each. Extras: param1 the course id,
 * param2 its title.
 */
public class CourseActivity extends BaseMVPActivity<CourseListPresenter> implements CourseListContract.View {

    /**
     * Indexed by tab position; its three entries are added in the same order as the three tab
     * titles below.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    /**
     * Position of the fragment shown last. It starts at 0, which matches the first
     * switchFragment(0) call.
     */
    private int mLastFgIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        String courseId = getIntent().getStringExtra("param1");
        String title = getIntent().getStringExtra("param2");
        setToolBar((Toolbar) findViewById(R.id.all_toolbar), (TextView) findViewById(R.id.all_toolbar_title), title);
        // courseId is captured by the lambda and read when the button is clicked, so the presenter
        // always gets the id from the launching intent.
        findViewById(R.id.course_btn_consult).setOnClickListener(v -> mPresenter.getConsult(courseId));

        mFragments.add(CourseListFragment.getInstance(courseId, title));
        // The courseware is kept per course, so the course id is also the id it is asked for by.
        mFragments.add(CourseDownloadFragment.getInstance(courseId, courseId));
        mFragments.add(CourseTestFragment.getInstance(courseId, title));

        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new LiveTabEntity("课程目录"));
        tabs.add(new LiveTabEntity("课件下载"));
        tabs.add(new LiveTabEntity("课程考试"));
        CommonTabLayout tabLayout = findViewById(R.id.course_tab);
        tabLayout.setTabData(tabs);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchFragment(position);
            }

            // Tapping the tab that is already selected changes nothing.
            @Override
            public void onTabReselect(int position) {
            }
        });
        // Shows the first tab before the user picks one. On this call mLastFgIndex is already 0,
        // so the fragment being hidden is the one about to be shown.
        switchFragment(0);
    }

    /**
     * Shows a tab's fragment, adding it the first time, so that each tab loads when it is first
     * shown.
     */
    private void switchFragment(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment target = mFragments.get(position);
        // When position equals mLastFgIndex, as on the first call, hide and show act on the same
        // fragment. show is queued after hide in the same transaction, so that fragment ends up
        // visible.
        ft.hide(mFragments.get(mLastFgIndex));
        mLastFgIndex = position;
        // Each fragment is added only once. After that it is only hidden and shown, so it keeps
        // its views and state between tab switches.
        if (!target.isAdded()) {
            ft.add(R.id.course_container, target);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, but the change can be lost if that state is later restored.
        ft.show(target).commitAllowingStateLoss();
    }

    @Override
    public void weatchUrl(String url) {
        // Passes the URL, with this activity as the context, to JudgeUtils.judgeToWeb.
        JudgeUtils.judgeToWeb(this, url);
    }
}
