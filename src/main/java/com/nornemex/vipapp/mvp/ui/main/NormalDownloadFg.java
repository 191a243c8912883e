/*
 * Lists PDF files in a pull-to-refresh list with an empty-state view and opens a PDF viewer when a
 * file is tapped. Loading goes through request, which runs once on setup and again on each
 * pull-down. request needs write-storage permission and then asks the presenter for the children
 * of the key passed as the param1 argument. The presenter answers through setFileData, which ends
 * the refresh animation.
 */
package com.nornemex.vipapp.mvp.ui.main;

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

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.base.fragment.BaseMVPFragment;
import com.nornemex.vipapp.bean.PDFBean;
import com.nornemex.vipapp.core.bean.CourseIdFileBean;
import com.nornemex.vipapp.mvp.adapter.DownloadAdapter;
import com.nornemex.vipapp.mvp.contract.DownloadContract;
import com.nornemex.vipapp.mvp.presenter.DownloadPresenter;
import com.nornemex.vipapp.mvp.ui.PDFActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 已弃用
 */
@Deprecated
public class NormalDownloadFg extends BaseMVPFragment<DownloadPresenter> implements
        DownloadContract.View {

    private List<PDFBean> mPDFBeans;

    @BindView(R.id.fg_download_title)
    RelativeLayout mFgDownloadTitle;
    @BindView(R.id.fg_download_rv)
    RecyclerView mFgDownloadRv;
    @BindView(R.id.fg_download_refresh)
    SmartRefreshLayout mFgDownloadRefresh;
    private DownloadAdapter mDownloadAdapter;
    private View mEmptyView;

    /**
     * Stores both params in the arguments bundle so they survive recreation; request reads only
     * param1.
     */
    public static NormalDownloadFg getInstance(String param1, String param2) {
        NormalDownloadFg normalDownloadFg = new NormalDownloadFg();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        normalDownloadFg.setArguments(args);
        return normalDownloadFg;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_normal_download;
    }

    @Override
    protected void initEventAndData() {
        isInnerFragment = true;
        mPDFBeans = new ArrayList<>();
        // The adapter gets its own new list, and the empty view shows while that list has no
        // items.
        mDownloadAdapter = new DownloadAdapter(R.layout.list_item_pdf, new ArrayList<>());
        mEmptyView = LayoutInflater.from(_mActivity).inflate(R.layout.download_empty, null);
        mDownloadAdapter.setEmptyView(mEmptyView);
        mDownloadAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the tapped item from the adapter's data, not from mPDFBeans, and passes its
            // file path as param1.
            startActivity(new Intent(getActivity().getApplicationContext(), PDFActivity.class)
                    .putExtra("param1", ((PDFBean) adapter.getData().get(position)).getFilePath()));
        });
        mFgDownloadRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mFgDownloadRv.addItemDecoration(new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL));
        mFgDownloadRv.setAdapter(mDownloadAdapter);
        mFgDownloadRefresh.setOnRefreshListener(refreshLayout -> {
            request();
        });
        request();
    }

    @Override
    public void setFileData(List<PDFBean> pdfBeans) {
        // Refresh ends before the null check, so even a null result stops the spinner.
        mFgDownloadRefresh.finishRefresh();
        if (pdfBeans == null) {
            return;
        }
    }

    @Override
    public void setDownloadFile(List<CourseIdFileBean> courseIdFileBeans) {

    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    private void request() {
        RxPermissions rxPermissions = new RxPermissions(_mActivity);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // With no arguments, nothing is requested.
                        if (getArguments() != null) {
                            mPresenter.loadFileChild(getArguments().getString("param1"));
                        }
                    } else {
                        // On denial the spinner is stopped and a tip asks for read/write
                        // permission.
                        mFgDownloadRefresh.finishRefresh();
                        showTip("请打开读写权限");
                    }
                });
    }
}
