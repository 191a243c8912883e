/*
 * Shows the user's courses in a pull-to-refresh list and opens a course screen when one is tapped.
 * The presenter is asked to refresh each time the fragment becomes visible, on pull-down, and on a
 * RefreshEvent for the "course" page; it is asked to load more on pull-up. The presenter answers
 * through setCourseData, addCourseData, uiComplete and setLoadMoreUi, which replace or extend the
 * list and end the refresh animations.
 */
package com.nornemex.vipapp.mvp.ui.main;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.base.fragment.BaseMVPFragment;
import com.nornemex.vipapp.component.RxBus;
import com.nornemex.vipapp.core.bean.course.CourseTitleBean;
import com.nornemex.vipapp.core.bean.course.UserCourseBean;
import com.nornemex.vipapp.event.RefreshEvent;
import com.nornemex.vipapp.mvp.adapter.NormalCourseAdapter;
import com.nornemex.vipapp.mvp.contract.CourseContract;
import com.nornemex.vipapp.mvp.presenter.CoursePresenter;
import com.nornemex.vipapp.mvp.ui.course.CourseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NormalCourseFragment extends BaseMVPFragment<CoursePresenter> implements
        CourseContract.View {

    @BindView(R.id.normal_rv_course)
    RecyclerView mNormalRvCourse;
    @BindView(R.id.normal_course_srl)
    SmartRefreshLayout mNormalCourseSrl;
    /**
     * Backing list given to the adapter at construction; item clicks read from it by position.
     */
    private List<UserCourseBean> mUserCourseBeans;
    private NormalCourseAdapter mNormalCourseAdapter;

    public static NormalCourseFragment getInstance() {
        return new NormalCourseFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_course;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs every time the fragment becomes visible, such as each switch back to this tab, so
        // the list reloads on every visit.
        mPresenter.refreshUserCourse();
    }

    @Override
    protected void initEventAndData() {
        mUserCourseBeans = new ArrayList<>();
        mNormalCourseSrl.setOnRefreshListener(refreshLayout -> {
            // Ends the spinner after one second whether or not the request has answered;
            // uiComplete can end it sooner.
            refreshLayout.finishRefresh(1000);
            mPresenter.refreshUserCourse();
        });
        mNormalCourseSrl.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(1000);
            mPresenter.loadUserCourse();
        });
        mNormalCourseAdapter = new NormalCourseAdapter(R.layout.list_item_course, mUserCourseBeans);
        mNormalCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Sends the id as a string, and sends an empty string as param3 when the course has no
            // attach.
            startActivity(new Intent(getActivity().getApplicationContext(), CourseActivity.class)
                    .putExtra("param1", mUserCourseBeans.get(position).getId() + "")
                    .putExtra("param2", mUserCourseBeans.get(position).getTitle())
                    .putExtra("param3", mUserCourseBeans.get(position).getAttach() == null ? "" :
                            mUserCourseBeans.get(position).getAttach().getAttachPath()));
        });
        mNormalRvCourse.setLayoutManager(new LinearLayoutManager(getContext()));
        mNormalRvCourse.setAdapter(mNormalCourseAdapter);
        // Only events for the "course" page trigger a refresh, and none are handled once the host
        // activity is finishing.
        mCompositeDisposable.add(RxBus.getDefault()
                .toFlowable(RefreshEvent.class)
                .filter(refreshEvent -> !_mActivity.isFinishing() &&
                        TextUtils.equals("course", refreshEvent.getPage()))
                .subscribe(refreshEvent -> {
                    mPresenter.refreshUserCourse();
                }));
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void setAdapterData(List<CourseTitleBean> courseTitleBeans) {

    }

    @Override
    public void setCourseData(List<UserCourseBean> userCourseBeans) {
        // A null list leaves the display unchanged; an empty list replaces it with nothing.
        if (userCourseBeans == null) {
            return;
        }
        mNormalCourseAdapter.replaceData(userCourseBeans);
    }

    @Override
    public void addCourseData(List<UserCourseBean> userCourseBeans) {
        if (userCourseBeans == null) {
            return;
        }
        mNormalCourseAdapter.addData(userCourseBeans);
    }

    @Override
    public void uiComplete() {
        // Ends only the animations that are still running.
        if (mNormalCourseSrl.isRefreshing()) {
            mNormalCourseSrl.finishRefresh();
        }
        if (mNormalCourseSrl.isLoading()) {
            mNormalCourseSrl.finishLoadMore();
        }
    }

    @Override
    public void setLoadMoreUi(boolean load) {
        // Turning this off stops pull-up from calling loadUserCourse.
        mNormalCourseSrl.setEnableLoadMore(load);
    }
}
