/*
 * Backs a ListView of video downloads with a list of download records, drawing each row from its
 * record and from the SDK downloader looked up by vid and bitrate. Each time downloader() fetches
 * a downloader it attaches a new ProgressListener bound to that record, so progress, success and
 * failure callbacks save the record's progress through the SQLite helper and redraw only that
 * record's row when it is on screen. downloadAll, pauseAll and deleteTask act on downloaders and
 * then call notifyDataSetChanged to redraw the whole list. The list passed in is kept as it is, so
 * deleteTask also removes from the caller's list.
 */
package com.nornemex.vipapp.polyv.demand.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.polyv.bean.PolyvDownloadInfo;
import com.nornemex.vipapp.polyv.database.PolyvDownloadSQLiteHelper;
import com.nornemex.vipapp.utils.FileUtils;
import com.nornemex.vipapp.utils.polyv.PolyvErrorMessageUtils;

import java.util.List;

/**
 * The video downloads: each row shows its progress, which the row's downloader reports and this
 * adapter saves.
 */
public class PolyvDownloadListViewAdapter extends BaseAdapter {
    /**
     * The caller's list itself; row positions are indexes into it, and deleteTask removes from it.
     */
    private final List<PolyvDownloadInfo> mData;
    private final Context mContext;
    /**
     * Kept so updateRow can reach a single visible row view without redrawing the whole list.
     */
    private final ListView mListView;

    public PolyvDownloadListViewAdapter(List<PolyvDownloadInfo> data, Context context, ListView listView) {
        mData = data;
        mContext = context;
        mListView = listView;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public PolyvDownloadInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; bind sets every field the row shows, so nothing from
        // its earlier record remains.
        View row = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.list_item_polyv_download, parent, false);
        PolyvDownloadInfo info = mData.get(position);
        // Fetching the downloader here also attaches a fresh listener for this record every time
        // the row is drawn.
        bind(row, info, downloader(info));
        return row;
    }

    /**
     * Progress is percent * 100 / total, so 512 of 2048 gives 25; a total of 0 shows 0 rather than
     * dividing by zero. A finished record reads as done, and any other record reads as downloading
     * or paused depending on its downloader.
     */
    private void bind(View row, PolyvDownloadInfo info, PolyvDownloader downloader) {
        ((TextView) row.findViewById(R.id.polyv_download_title)).setText(info.getTitle());
        ((TextView) row.findViewById(R.id.polyv_download_size)).setText(FileUtils.formartFileSize(info.getFilesize()));
        ((ProgressBar) row.findViewById(R.id.polyv_download_progress)).setProgress(
                info.getTotal() == 0 ? 0 : (int) (info.getPercent() * 100 / info.getTotal()));
        ((TextView) row.findViewById(R.id.polyv_download_status)).setText(
                info.isFinished() ? "已完成" : downloader.isDownloading() ? "下载中" : "已暂停");
    }

    /**
     * The info's downloader, reporting to this adapter.
     */
    private PolyvDownloader downloader(PolyvDownloadInfo info) {
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate());
        // Replaces whatever listener the downloader had before, so its callbacks reach a listener
        // bound to this record.
        downloader.setPolyvDownloadProressListener(new ProgressListener(info));
        return downloader;
    }

    /**
     * Starts every download not finished.
     */
    public void downloadAll() {
        for (PolyvDownloadInfo info : mData) {
            // Finished records are skipped so they are not started again.
            if (!info.isFinished()) {
                downloader(info).start(mContext);
            }
        }
        // Redraws every row so the new downloading status shows.
        notifyDataSetChanged();
    }

    public void pauseAll() {
        for (PolyvDownloadInfo info : mData) {
            // Stop is called on every record, finished ones included.
            downloader(info).stop();
        }
        notifyDataSetChanged();
    }

    /**
     * Stops the download, deletes its files and its record.
     */
    public void deleteTask(int position) {
        // The record leaves the list first, so the listener that downloader(info) attaches next
        // finds indexOf -1 in updateRow and redraws nothing.
        PolyvDownloadInfo info = mData.remove(position);
        downloader(info).deleteVideo();
        PolyvDownloadSQLiteHelper.getInstance(mContext).delete(info);
        notifyDataSetChanged();
    }

    /**
     * Shows the info's progress again in its row if the row is on screen; its downloader already
     * reports to this adapter.
     */
    private void updateRow(PolyvDownloadInfo info) {
        // Found through PolyvDownloadInfo.equals; gives -1 once the record has been deleted.
        int position = mData.indexOf(info);
        // The child index is the position minus the first visible position, so position 12 with 10
        // first on screen is child 2; getChildAt gives null for an index outside the visible
        // children, and those rows are skipped.
        View row = mListView.getChildAt(position - mListView.getFirstVisiblePosition());
        if (position >= 0 && row != null) {
            // Goes to the manager directly instead of downloader(), so a new listener is not
            // attached on every progress report.
            bind(row, info, PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate()));
        }
    }

    private class ProgressListener implements IPolyvDownloaderProgressListener {
        private final PolyvDownloadInfo mInfo;

        ProgressListener(PolyvDownloadInfo info) {
            mInfo = info;
        }

        @Override
        public void onDownload(long current, long total) {
            // Saves the reported progress, then redraws the row from mInfo.
            PolyvDownloadSQLiteHelper.getInstance(mContext).update(mInfo, current, total);
            updateRow(mInfo);
        }

        @Override
        public void onDownloadSuccess() {
            // An unknown total (0) is stored as 1, so the download still counts as finished.
            long total = mInfo.getTotal() == 0 ? 1 : mInfo.getTotal();
            // Saves the download as complete, with current equal to total.
            PolyvDownloadSQLiteHelper.getInstance(mContext).update(mInfo, total, total);
            updateRow(mInfo);
        }

        @Override
        public void onDownloadFail(@NonNull PolyvDownloaderErrorReason errorReason) {
            // The message is picked by error type; the record is not updated, so its saved
            // progress stays where it was.
            Toast.makeText(mContext, PolyvErrorMessageUtils.getDownloaderErrorMessage(errorReason.getType()), Toast.LENGTH_LONG).show();
            updateRow(mInfo);
        }
    }
}
