/*
 * Shows a course's chapters as an expandable two-level list, starts lesson playback and queues
 * offline video downloads. The presenter loads chapters by the course id kept as "param1" and
 * answers through setAdapterData, which attaches each chapter's children as sub-items before
 * replacing the list. Tapping a lesson that has a cid reports study progress by a POST to the
 * trace endpoint and opens the live player; a lesson with only a vid opens the on-demand player.
 * The download button asks for storage permission and loads the video's info. It then lets the
 * user pick a bit rate and, unless the download store already holds that record, inserts it and
 * starts a downloader whose listener writes sizes back to the store.
 */
package com.nornemex.vipapp.mvp.ui.course;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.app.HtmlParams;
import com.nornemex.vipapp.base.fragment.BaseMVPFragment;
import com.nornemex.vipapp.core.bean.course.CourseChildBean;
import com.nornemex.vipapp.core.bean.course.CourseTitleBean;
import com.nornemex.vipapp.core.bean.course.UserCourseBean;
import com.nornemex.vipapp.live.activity.PolyvLivePlayerActivity;
import com.nornemex.vipapp.mvp.adapter.CourseAdapter;
import com.nornemex.vipapp.mvp.contract.CourseContract;
import com.nornemex.vipapp.mvp.presenter.CoursePresenter;
import com.nornemex.vipapp.polyv.bean.PolyvDownloadInfo;
import com.nornemex.vipapp.polyv.database.PolyvDownloadSQLiteHelper;
import com.nornemex.vipapp.polyv.demand.PolyvPlayerActivity;
import com.nornemex.vipapp.utils.LogUtil;
import com.nornemex.vipapp.utils.polyv.PolyvErrorMessageUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @function 网课列表（业务）
 */
public class CourseListFragment extends BaseMVPFragment<CoursePresenter> implements CourseContract.View {

    @BindView(R.id.fg_course_list_rv)
    RecyclerView mFgCourseListRv;
    @BindView(R.id.fg_course_list_srl)
    SmartRefreshLayout mFgCourseListSrl;

    private List<MultiItemEntity> mMultiItemEntities;
    private CourseAdapter mCourseAdapter;
    /**
     * Static so that the static nested MyDownloadListener, which holds no fragment reference, can
     * write download progress to it; each initEventAndData sets it again.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;//本地数据库


    /**
     * Stores the two strings in the arguments bundle; "param1" is read back as the course id for
     * loading chapters, reporting study, starting players and recording downloads.
     */
    public static CourseListFragment getInstance(String param1, String param2) {
        CourseListFragment fragment = new CourseListFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_course_list;
    }

    @Override
    protected void initEventAndData() {
        //初始化保利威视频下载文件
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(getContext());
        mMultiItemEntities = new ArrayList<>();
        isInnerFragment = true;
        mCourseAdapter = new CourseAdapter(mMultiItemEntities);
        // Acts only when the clicked row view has the chapter row id, and toggles that chapter by
        // its current expanded state; lesson rows are handled by the child click listener below.
        mCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.course_item_lv0) {
                LogUtil.e("course_item_lv0");
                CourseTitleBean titleBean = (CourseTitleBean) adapter.getData().get(position);
                if (titleBean.isExpanded()) {
                    adapter.collapse(position, true);
                } else {
                    adapter.expand(position, true);
                }
            }
        });
        // The chapter type label toggles its chapter just like a row tap, all four lesson text
        // views share onLessonClick, and the download button goes through a permission request
        // first.
        mCourseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.course_item_lv0_type:
                    LogUtil.e("course_item_lv0_type");
                    CourseTitleBean titleBean = (CourseTitleBean) adapter.getData().get(position);
                    if (titleBean.isExpanded()) {
                        adapter.collapse(position, true);
                    } else {
                        adapter.expand(position, true);
                    }
                    break;
                case R.id.course_item_lv1_word0:
                    onLessonClick(adapter, view, position);//   公共点击函数
                    break;
                case R.id.course_item_lv1_word1:
                    onLessonClick(adapter, view, position);
                    break;
                case R.id.course_item_lv1_word2:
                    onLessonClick(adapter, view, position);
                    break;
                case R.id.course_item_lv1_word3:
                    onLessonClick(adapter, view, position);
                    break;
                case R.id.course_item_lv1_download:
                    CourseChildBean child = (CourseChildBean) adapter.getData().get(position);
                    // Only lessons with a vid can be downloaded; any other lesson shows a tip and
                    // the handler returns.
                    if (!TextUtils.isEmpty(child.getVid())) {
                        //下载保利威视频
                        RxPermissions rxPermissions = new RxPermissions(_mActivity);
                        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).
                                subscribe(aBoolean -> {
                                    if (aBoolean) {
                                        // DownloadListener is a plain helper rather than a
                                        // registered callback: it takes the vid, the full cover
                                        // image URL, the course id and the title, and onClick
                                        // starts the bit rate choice at once.
                                        new DownloadListener(child.getVid(), HtmlParams.HOST + child.getImgUrl(), getArguments().getString("param1"), child.getTitle()).onClick(view);
                                    } else {
                                        showTip("请打开读写权限");
                                    }
                                });
                    } else {
                        showTip("视频暂无下载资源");
                        return;
                    }
                    break;
                default:
                    break;
            }
        });

        mFgCourseListRv.setLayoutManager(new LinearLayoutManager(_mActivity));
        mFgCourseListRv.setAdapter(mCourseAdapter);

        mFgCourseListSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes after a fixed 2000 ms and does not wait for the reload
                // requested next.
                mFgCourseListSrl.finishRefresh(2000);
                mPresenter.getCourseList(getArguments().getString("param1"));
            }
        });

        // 懒加载
        if (!getUserVisibleHint()) {
            // A fragment that is not yet visible to the user skips the first chapter request in
            // this method.
            return;
        } else {
            LogUtil.e("getUserVisibleHint");
            mPresenter.getCourseList(getArguments().getString("param1"));
        }
    }

    /**
     * 公共点击
     */
    private void onLessonClick(BaseQuickAdapter adapter, View view, int position) {
        // The player is chosen by which id the lesson has: a non-null cid is checked first, so a
        // lesson with both ids opens the live player, and a lesson with neither shows a toast.
        CourseChildBean childBean = (CourseChildBean) adapter.getData().get(position);
        if (childBean.getCid() != null) {
            //执行学习后通知后台
            postStudyTrace(getArguments().getString("param1"), String.valueOf(childBean.getId()));
            // An 11-character user name is masked down to its first 3 and last 4 characters, so
            // "12345678901" becomes "123****8901"; names of any other length pass through
            // unchanged.
            String userName = mDataManager.getUserInfo("userName");
            if (!TextUtils.isEmpty(userName) && userName.length() == 11) {
                userName = userName.substring(0, 3).concat("****").concat(userName.substring(7, 11));
            }
            // The stored user id and the masked name go to the live player, and the course id and
            // lesson id are added as the "param1" and "param2" extras.
            startActivity(PolyvLivePlayerActivity.newIntent(_mActivity, "POLYV_USER_ID", childBean.getCid(), mDataManager.getUserInfo("id"), userName, false)
                    .putExtra("param1", getArguments().getString("param1"))
                    .putExtra("param2", String.valueOf(childBean.getId())));
        } else if (childBean.getVid() != null) {
            // The on-demand player gets the vid in portrait mode and the same two extras, but no
            // study report is sent on this branch.
            startActivity(PolyvPlayerActivity.newIntent(_mActivity,
                    PolyvPlayerActivity.PlayMode.portrait, childBean.getVid())
                    .putExtra("param1", getArguments().getString("param1"))
                    .putExtra("param2", String.valueOf(childBean.getId())));
        } else {
            Toast.makeText(_mActivity, "ID为空，无法播放", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void setAdapterData(List<CourseTitleBean> courseTitleBeans) {
        if (courseTitleBeans == null)
            return;
        // Copies each chapter's children into its sub-items so the expandable adapter can show
        // them as second-level rows; a chapter with null children keeps no sub-items.
        for (int i = 0; i < courseTitleBeans.size(); ++i) {
            CourseTitleBean lv0 = courseTitleBeans.get(i);
            // 添加lv1的数据
            if (lv0.getChildren() != null) {
                for (int j = 0; j < lv0.getChildren().size(); ++j) {
                    lv0.addSubItem(lv0.getChildren().get(j));
                }
            }
        }

        mCourseAdapter.replaceData(courseTitleBeans);
    }

    @Override
    public void setCourseData(List<UserCourseBean> userCourseBeans) {

    }

    @Override
    public void addCourseData(List<UserCourseBean> userCourseBeans) {

    }

    @Override
    public void uiComplete() {

    }

    @Override
    public void setLoadMoreUi(boolean load) {

    }

    /**
     * Non-static, so it uses the fragment's context and arguments; it carries one lesson's
     * download data together with the bit rate the user picks.
     */
    private class DownloadListener {

        private String vid;
        private String title;
        /**
         * Kept across the dialog callbacks; it starts at 0 to match the first item, which is
         * preselected.
         */
        private int selectedIndex = 0;//选择的清晰度
        private String url;  //图片地址
        private String courseid;//课程id

        DownloadListener(String vid, String url, String courseid, String title) {
            this.vid = vid;
            this.title = title;
            this.url = url;
            this.courseid = courseid;
            Log.e("DownloadListener", vid + "下载按钮" + title);
        }

        public void onClick(View view) {
            // The video info loads asynchronously; a null result shows a retry toast, and
            // otherwise the bit rate names come from the video's definition count.
            Video.loadVideo(vid, new Video.OnVideoLoaded() {
                @Override
                public void onloaded(final Video v) {
                    if (v == null) {
                        Toast.makeText(getContext(), "获取下载信息失败，请重试", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String[] items = PolyvBitRate.getBitRateNameArray(v.getDfNum());
                    AlertDialog.Builder selectDialog = new AlertDialog.Builder(getContext())
                            .setTitle("请选择下载码率")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setNeutralButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Log.e("onClick: ", which + "");
                                    // Dialog rows count from 0 while bit rates count from 1, so
                                    // the first row (index 0) downloads bit rate 1 and the third
                                    // row downloads bit rate 3.
                                    int bitrate = 1 + selectedIndex;
                                    PolyvDownloadInfo downloadInfo =
                                            new PolyvDownloadInfo(vid, courseid, v.getDuration(),
                                                    v.getFileSizeMatchVideoType(bitrate), bitrate, url, title);
                                    Log.i("videoAdapter", downloadInfo.toString());
                                    // A null store or a record that is already added skips the
                                    // download and only shows the queued tip; otherwise the record
                                    // is inserted first, and then the downloader for this vid and
                                    // bit rate gets a progress listener and starts.
                                    if (downloadSQLiteHelper != null && !downloadSQLiteHelper.isAdd(downloadInfo)) {
                                        downloadSQLiteHelper.insert(downloadInfo);
                                        PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(vid, bitrate);
                                        polyvDownloader.setPolyvDownloadProressListener(new MyDownloadListener(getActivity(), downloadInfo));
                                        polyvDownloader.start(getActivity());
                                        Toast.makeText(getContext(), "开始下载，可以在离线下载中查看", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getContext(), "下载任务已经增加到队列", Toast.LENGTH_SHORT).show();
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    selectedIndex = which;
                                }
                            });
                    // The dialog appears only if the tapped view still has a window token, that
                    // is, it is still attached; otherwise the choice is dropped without notice.
                    if (view.getWindowToken() != null)
                        selectDialog.show().setCanceledOnTouchOutside(true);
                }
            });
        }
    }

    /**
     * Static, and it holds the context only through a SoftReference, so a running download does
     * not keep the activity reachable through this listener.
     */
    private static class MyDownloadListener implements IPolyvDownloaderProgressListener {

        private SoftReference<Context> contextReference;
        private PolyvDownloadInfo downloadInfo;
        /**
         * Holds the last total that onDownload reported; it stays 0 if no total was ever reported.
         */
        private long total; //  下载总大小

        MyDownloadListener(Context context, PolyvDownloadInfo downloadInfo) {
            this.contextReference = new SoftReference<>(context);
            this.downloadInfo = downloadInfo;
            Log.e("MyDownloadListener", "下载按钮");
        }

        @Override
        public void onDownloadSuccess() {
            if (total == 0) total = 1; //总大小未知时记为1
            // Passes the same value as current and total, so a finished record has current equal
            // to total, which is 1 of 1 when the size was never known.
            downloadSQLiteHelper.update(downloadInfo, total, total);
        }

        @Override
        public void onDownloadFail(@NonNull PolyvDownloaderErrorReason errorReason) {
            String errorMsg = PolyvErrorMessageUtils.getDownloaderErrorMessage(errorReason.getType());
            // The error toast is skipped once the context has been cleared.
            if (contextReference.get() != null) {
                Toast.makeText(contextReference.get(), errorMsg, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onDownload(long current, long total) {
            // Kept because onDownloadSuccess receives no size of its own.
            this.total = total;
            downloadSQLiteHelper.update(downloadInfo, current, total);
        }
    }

    /**
     * 进行学习后上传请求给后台
     */
    private void postStudyTrace(String courseId, String kId) {
        // Sends the token, course id and lesson id as a form POST on a new client for each call;
        // its outcome is not used, since a failure does nothing and a response is closed unread.
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("token", mDataManager.getToken())
                .add("courseId", courseId)
                .add("kId", kId)
                .build();
        Request request = new Request.Builder()
                .url(HtmlParams.IF_TRACE)//请求的url
                .post(body)
                .build();
        Call call = client.newCall(request);
        //回调方法
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the response frees its connection for the client to reuse.
                response.close();
            }
        });
    }

}
