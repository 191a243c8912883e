/*
 * Adds section header rows to the multi-type adapter. Items of view type 1092 get their holder
 * from createHeaderViewHolder, count as a fixed view type and are bound full-span through
 * updateView. Every other type goes through the parent's handling.
 */
package com.talrarel.ui.uibase.adapter;

import android.view.ViewGroup;

import com.talrarel.ui.uibase.adapter.recycler.bean.IMultiItemBean;

/**
 * 带分组头部的多条目Adapter，头部类型为1092。
 */
public abstract class BaseSectionRecyclerAdapter<T extends IMultiItemBean, K extends BaseViewHolder> extends BaseMultiRecyclerAdapter<T, K> {


	@Override
	protected int getMultiItemViewType(int position) {
		// Unlike the parent, this has no try/catch, and an out-of-range position gives 0 rather
		// than DEFAULT_VIEW_TYPE.
		if (position >= 0 && position < mData.size()) {
			return mData.get(position).getViewType();
		}
		return 0;
	}


	@Override
	protected K onCreateMultiViewHolder(ViewGroup parent, int viewType) {
		if (viewType == 1092) {
			return createHeaderViewHolder(parent);
		}
		return super.onCreateMultiViewHolder(parent, viewType);
	}

	protected K createBaseViewHolder(ViewGroup parent) {
		return (K) new EmptyViewHolder(parent);
	}


	protected K createHeaderViewHolder(ViewGroup parent) {
		return (K) new EmptyViewHolder(parent);
	}


	@Override
	protected boolean isFixedViewType(int type) {
		return super.isFixedViewType(type) || type == 1092;
	}

	@Override
	public void onBindViewHolder(K holder, int position) {
		int viewType = holder.getViewType(position);
		if (viewType != 1092) {
			super.onBindViewHolder(holder, position);
		} else {
			// Header rows skip super.onBindViewHolder and are bound only by updateView after being
			// set to span the full row.
			setFullSpan(holder);
			super.updateView(holder, position);
		}
	}


}
