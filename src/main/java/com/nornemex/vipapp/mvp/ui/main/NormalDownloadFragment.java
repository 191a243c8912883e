/*
 * Lists the video download tasks stored by PolyvDownloadSQLiteHelper and lets the user play,
 * delete, start or pause them. initEventAndData first builds the list and adapter through
 * initView, then wires pull-to-refresh. The refresh listener and onSupportVisible both reload the
 * same shared lists instance from the database and notify the adapter, so the adapter always reads
 * the list the fragment changes. A tap on a finished row opens the player, a long press asks
 * before deleting, and the header button starts or pauses every task.
 */
package com.nornemex.vipapp.mvp.ui.main;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.base.fragment.AbstractSimpleFragment;
import com.nornemex.vipapp.polyv.bean.PolyvDownloadInfo;
import com.nornemex.vipapp.polyv.database.PolyvDownloadSQLiteHelper;
import com.nornemex.vipapp.polyv.demand.PolyvPlayerActivity;
import com.nornemex.vipapp.polyv.demand.adapter.PolyvDownloadListViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NormalDownloadFragment extends AbstractSimpleFragment {
    /**
     * 刷新
     */
    @BindView(R.id.download_refresh)
    SmartRefreshLayout srlDownloadRefresh;
    @BindView(R.id.fg_btn_download)
    TextView mFgBtnDownload;
    @BindView(R.id.iv_finish)
    ImageView iv_finish;
    @BindView(R.id.lv_download)
    ListView lv_download;

    private PolyvDownloadListViewAdapter adapter;
    /**
     * Backing list handed to the adapter; it is refilled in place (clear, then addAll) rather than
     * replaced, so the adapter keeps pointing at the current rows.
     */
    private List<PolyvDownloadInfo> lists;

    public static NormalDownloadFragment getInstance() {
        return new NormalDownloadFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.polyv_activity_downlaod;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // lists stays null until initView has run, so a visibility callback that arrives before
        // initEventAndData skips the reload instead of using an adapter that does not exist yet.
        if (lists != null) {
            lists.clear();
            lists.addAll(PolyvDownloadSQLiteHelper.getInstance(_mActivity).getAll());
            adapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        lists = new ArrayList<>();
        lists.addAll(PolyvDownloadSQLiteHelper.getInstance(_mActivity).getAll());
        adapter = new PolyvDownloadListViewAdapter(lists, _mActivity, lv_download);
        lv_download.setAdapter(adapter);
        // A finished download plays from its file; a row still downloading does nothing on a tap.
        lv_download.setOnItemClickListener((parent, view, position, id) -> {
            // The click position indexes lists directly, which matches the rows because the
            // adapter was built on this same list.
            PolyvDownloadInfo info = lists.get(position);
            if (info.isFinished()) {
                // Opens the player in portrait mode for the stored vid and bitrate, passing true
                // as the flag, and adds the course id as the "param1" extra.
                startActivity(PolyvPlayerActivity.newIntent(_mActivity, PolyvPlayerActivity.PlayMode.portrait,
                        info.getVid(), info.getBitrate(), true).putExtra("param1", info.getCourseId()));
            }
        });
        lv_download.setOnItemLongClickListener((parent, view, position, id) -> {
            new AlertDialog.Builder(_mActivity)
                    .setTitle("提示")
                    .setMessage("是否删除该任务")
                    .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> adapter.deleteTask(position))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            // Returning true consumes the long press, so the normal item click does not also fire.
            return true;
        });

    }

    @Override
    protected void initEventAndData() {
        initView();
        //刷新
        srlDownloadRefresh.setOnRefreshListener(refreshLayout -> {
            lists.clear();
            lists.addAll(PolyvDownloadSQLiteHelper.getInstance(_mActivity).getAll());
            adapter.notifyDataSetChanged();
            // The database reload above runs at once; finishRefresh(1000) only closes the refresh
            // indicator 1000 ms later.
            srlDownloadRefresh.finishRefresh(1000);
        });
    }

    @OnClick({R.id.fg_btn_download, R.id.iv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fg_btn_download:
                // The button's selected state is the toggle. Unselected means no bulk download was
                // started, so a tap starts every task and relabels it "pause all". Selected pauses
                // every task and restores "download all".
                if (!mFgBtnDownload.isSelected()) {
                    adapter.downloadAll();
                    mFgBtnDownload.setSelected(true);
                    mFgBtnDownload.setText("暂停全部");
                } else {
                    adapter.pauseAll();
                    mFgBtnDownload.setSelected(false);
                    mFgBtnDownload.setText("下载全部");
                }
                break;
        }
    }
}
