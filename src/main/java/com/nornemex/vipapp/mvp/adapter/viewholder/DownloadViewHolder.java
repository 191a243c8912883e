/*
 * Row holder for download lists; it runs ButterKnife binding on the row view but declares no bound
 * fields.
 */
package com.nornemex.vipapp.mvp.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;

public class DownloadViewHolder extends BaseViewHolder {

    public DownloadViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
