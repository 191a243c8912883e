/*
 * Lists downloadable course files, showing each file's name and a human-readable size.
 */
package com.nornemex.vipapp.mvp.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.core.bean.CourseIdFileBean;
import com.nornemex.vipapp.utils.FileUtils;

import java.util.List;

public class DownloadAdapter extends BaseQuickAdapter<CourseIdFileBean, BaseViewHolder> {

    public DownloadAdapter(int layoutResId, @Nullable List<CourseIdFileBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseIdFileBean item) {
        helper.setText(R.id.download_name, item.getFileName());
        // The stored size is multiplied by 1000 before formatting. intValue() drops any fraction,
        // so 2.5 becomes 2 and is formatted as 2000, and values above 2,147,483 overflow the int
        // product.
        helper.setText(R.id.download_size, FileUtils.formartFileSize(item.getFileSize().intValue() * 1000));
    }
}
