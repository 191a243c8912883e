/*
 * Shows a course's downloadable files in a list and, on a tap, fetches the chosen file to local
 * storage and opens it in the PDF viewer. The two strings given to getInstance stay in the
 * arguments bundle and are passed unchanged to the presenter's courseWare call, both at start and
 * on every pull to refresh. The presenter answers through setDownloadFile, which swaps the list
 * contents. A tap first asks for external storage write permission. download then builds the full
 * URL from the host and the item's path, shows a progress dialog, feeds it the downloader's length
 * and progress callbacks, and on success opens the saved file.
 */
package com.nornemex.vipapp.mvp.ui.course;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.nornemex.vipapp.app.HtmlParams;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.app.Constants;
import com.nornemex.vipapp.base.fragment.BaseMVPFragment;
import com.nornemex.vipapp.bean.PDFBean;
import com.nornemex.vipapp.core.bean.CourseIdFileBean;
import com.nornemex.vipapp.core.http.DownloadUtil;
import com.nornemex.vipapp.mvp.adapter.DownloadAdapter;
import com.nornemex.vipapp.mvp.contract.DownloadContract;
import com.nornemex.vipapp.mvp.presenter.DownloadPresenter;
import com.nornemex.vipapp.mvp.ui.PDFActivity;
import com.nornemex.vipapp.mvp.ui.dialog.DownloadDialogFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 网课下载
 */
public class CourseDownloadFragment extends BaseMVPFragment<DownloadPresenter> implements DownloadContract.View {

    @BindView(R.id.fg_download_title)
    RelativeLayout mFgDownloadTitle;
    @BindView(R.id.fg_download_rv)
    RecyclerView mFgDownloadRv;
    @BindView(R.id.fg_download_refresh)
    SmartRefreshLayout mFgDownloadRefresh;
    /**
     * Given to the adapter when it is created; the item click handler looks items up here by their
     * clicked position rather than asking the adapter.
     */
    private List<CourseIdFileBean> mCourseIdFileBeans;
    private DownloadAdapter mDownloadAdapter;
    private View mEmptyView;


    /**
     * Stores both strings under "param1" and "param2"; initEventAndData and the refresh listener
     * read them back with getArguments, so the fragment must be built with these keys set.
     */
    public static CourseDownloadFragment getInstance(String param1, String param2) {
        CourseDownloadFragment fragment = new CourseDownloadFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_normal_download;
    }

    @Override
    protected void initEventAndData() {
        isInnerFragment = true;
        mCourseIdFileBeans = new ArrayList<>();
        mDownloadAdapter = new DownloadAdapter(R.layout.list_item_pdf, mCourseIdFileBeans);
        // Inflated with no parent; the adapter shows it in place of rows while its data is empty.
        mEmptyView = LayoutInflater.from(_mActivity).inflate(R.layout.download_empty, null);
        mDownloadAdapter.setEmptyView(mEmptyView);
        // Only the item's download path is passed on, and every tap runs its own permission
        // request and download.
        mDownloadAdapter.setOnItemClickListener((adapter, view, position) ->
                request(mCourseIdFileBeans.get(position).getDownloadUrl())
        );

        mFgDownloadRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mFgDownloadRv.addItemDecoration(new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL));
        mFgDownloadRv.setAdapter(mDownloadAdapter);
        mFgDownloadRefresh.setOnRefreshListener(refreshLayout -> {
            // The call comes before finishRefresh, and the spinner closes after a fixed 1000 ms,
            // not when data arrives.
            mPresenter.courseWare(getArguments().getString("param1"), getArguments().getString("param2"));
            mFgDownloadRefresh.finishRefresh(1000);
        });
        // First load; the result arrives later through setDownloadFile.
        mPresenter.courseWare(getArguments().getString("param1"), getArguments().getString("param2"));
    }

    @Override
    public void setFileData(List<PDFBean> pdfBeans) {

    }

    @Override
    public void setDownloadFile(List<CourseIdFileBean> courseIdFileBeans) {
        // A null list leaves the current rows untouched; an empty list clears them, so the empty
        // view appears.
        if (courseIdFileBeans == null)
            return;
        mDownloadAdapter.replaceData(courseIdFileBeans);
    }

    @Override
    protected void initInject() {
        // Has the fragment component fill in the presenter and data manager fields of this
        // fragment.
        getFragmentComponent().inject(this);
    }


    /**
     * The permission result arrives asynchronously: a grant starts download with the same path,
     * and a refusal only shows a tip asking for read and write permission.
     */
    private void request(String urlName) {
        RxPermissions rxPermissions = new RxPermissions(_mActivity);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).
                subscribe(aBoolean -> {
                    if (aBoolean) {
                        download(urlName);
                    } else {
                        showTip("请打开读写权限");
                    }
                });
    }

    private void download(String urlName) {
        // Each download has its own dialog, so a second tap never shows one that is still shown,
        // and a download's answers go to its own dialog.
        DownloadDialogFragment downloadDialog = DownloadDialogFragment.getInstance(null, null);
        downloadDialog.setMessage("等待预览中，总大小为：(%1$s)")
                .show(_mActivity.getSupportFragmentManager(), "pb_dialog");
        String url = HtmlParams.HOST + urlName;
        // Takes the text after the last slash as the local file name, so a URL ending in
        // "/files/a.pdf" is saved as "a.pdf"; with no slash, lastIndexOf gives -1 and the whole
        // URL is used.
        String name = url.substring(url.lastIndexOf("/") + 1, url.length());
        // The length callback sets the dialog's total and progress updates it; success and failure
        // both dismiss the dialog before showing their tip.
        DownloadUtil.getInstance().download(url, Constants.PDF_DIR, name, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                downloadDialog.dismiss();
                showTip("下载完成");
                // Uses the application context, and the saved path goes to the viewer as the
                // "param1" extra.
                startActivity(new Intent(_mActivity.getApplicationContext(), PDFActivity.class).putExtra("param1", path));
            }


            @Override
            public void onDownloading(int progress) {
                downloadDialog.setProgress(progress);
            }

            @Override
            public void onDownloadFailed() {
                downloadDialog.dismiss();
                showTip("下载失败");
            }

            @Override
            public void onDownloadLength(int length) {
                downloadDialog.setMaxMsg(length);
            }
        });


    }


}
