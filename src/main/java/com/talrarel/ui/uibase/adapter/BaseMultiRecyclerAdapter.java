/*
 * A recycler adapter for mixed item types, where each item reports its own view type. It can place
 * placeholder state rows (loading, empty, load error, network error) and a trailing no-more-data
 * row into the same data list. A show call builds a state bean and passes it to addViewHolder,
 * which either starts a new list holding only that bean or appends the bean. The has and hide
 * calls find these beans by class. onCreateMultiViewHolder turns the state view types into their
 * holders and hands them the shared StateHolderListener. remove is overridden so that removing an
 * expandable item also removes its expanded children and detaches the item from its parent.
 */
package com.talrarel.ui.uibase.adapter;

import android.support.annotation.DrawableRes;
import android.support.annotation.IntRange;
import android.view.ViewGroup;

import com.talrarel.ui.uibase.adapter.holder.EmptyHolder;
import com.talrarel.ui.uibase.adapter.holder.HolderConstant;
import com.talrarel.ui.uibase.adapter.holder.LoadErrorHolder;
import com.talrarel.ui.uibase.adapter.holder.LoadingHolder;
import com.talrarel.ui.uibase.adapter.holder.MiniStateHolder;
import com.talrarel.ui.uibase.adapter.holder.NetErrorHolder;
import com.talrarel.ui.uibase.adapter.holder.StateHolderListener;
import com.talrarel.ui.uibase.adapter.holder.bean.BaseHolderStateBean;
import com.talrarel.ui.uibase.adapter.holder.bean.HolderEmptyBean;
import com.talrarel.ui.uibase.adapter.holder.bean.HolderErrorBean;
import com.talrarel.ui.uibase.adapter.holder.bean.HolderLoadingBean;
import com.talrarel.ui.uibase.adapter.holder.bean.HolderNetErrorBean;
import com.talrarel.ui.uibase.adapter.holder.bean.MiniStateBean;
import com.talrarel.ui.uibase.adapter.recycler.bean.IExpandable;
import com.talrarel.ui.uibase.adapter.recycler.bean.IMultiItemBean;
import com.talrarel.ui.uibase.adapter.recycler.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class BaseMultiRecyclerAdapter<T extends IMultiItemBean, K extends BaseViewHolder> extends BaseRecyclerAdapter<T, K> {

	public static final int TYPE_NOT_FOUND = -404;
    /**
     * Equals -255. getMultiItemViewType returns it when an item's type cannot be read, and
     * setDefaultViewTypeLayout registers it.
     */
    private static final int DEFAULT_VIEW_TYPE = -0xff;
	// 布局集合
	private List<Integer> layouts;
	/**
	 * Each holder receives this listener when it is created. Set it before any state rows are
	 * shown, because holders built earlier keep whatever listener they were given.
	 */
	private StateHolderListener mStateHolderListener;

	@Override
	protected int getMultiItemViewType(int position) {
        // Any Throwable, including one thrown by an item's getViewType, falls back to
        // DEFAULT_VIEW_TYPE.
        try {
            if (position >= 0 && position < mData.size()) {
                T item = mData.get(position);
                if (item != null) {
                    return item.getViewType();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return DEFAULT_VIEW_TYPE;
	}

	protected void setDefaultViewTypeLayout() {
		addItemType(DEFAULT_VIEW_TYPE);
	}

	@Override
	protected K onCreateMultiViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
		case HolderConstant.TYPE_ERROR_HOLDER:
			return (K) new LoadErrorHolder(parent, mStateHolderListener);
		case HolderConstant.TYPE_EMPTY_HOLDER:
			return (K) new EmptyHolder(parent, mStateHolderListener);
		case HolderConstant.TYPE_LOADING_HOLDER:
			return (K) new LoadingHolder(parent, mStateHolderListener);
		case HolderConstant.TYPE_NET_ERROR_HOLDER:
			return (K) new NetErrorHolder(parent, mStateHolderListener);
        case HolderConstant.TYPE_NO_MORE_DATA_TIPS:
            return (K) new MiniStateHolder(parent);
		// Every other type, including DEFAULT_VIEW_TYPE, gets createBaseViewHolder, which returns
		// an EmptyViewHolder unless a subclass overrides it.
		default:
			return createBaseViewHolder(parent);
		}
	}

	public void setExpStateHolderListener(StateHolderListener listener) {
		mStateHolderListener = listener;
	}


    public void showLoading() {
        // A height of 0 means the row fills the parent when the data list is still null.
        showLoading(0, 0, null);
    }


    public void showLoading(int viewHeight) {
        showLoading(viewHeight, 0, null);
    }

    /**
     * @param height   如果不传，空与错误，加载占一屏高度。如果传就按传的
     * @param stateImg 状态图片
     * @param tips     状态提示
     */
    public void showLoading(int height, @DrawableRes int stateImg, String tips) {
        HolderLoadingBean holderLoadingBean = new HolderLoadingBean();
        addViewHolder(holderLoadingBean, height, stateImg, tips);
    }


    /**
     * Only a null list counts here. An empty list is not null data, so state beans get appended to
     * it with their height as passed.
     */
    private boolean isNullData() {
        if (getData() == null) {
            return true;
        } else {
            return false;
        }
    }

    public void hideLoading() {
        if (isNullData()) return;
        List<T> data = getData();
        // Unlike the other hide methods this does not stop at the first match; it walks backwards,
        // so a removal does not shift the items still to be checked.
        for (int i = data.size() - 1; i >= 0; i--) {
            T gridBean = data.get(i);
            if (gridBean instanceof HolderLoadingBean) {
                remove(i);
            }
        }
    }

    /**
     * 是否有加载展位
     */
    public boolean hasLoading() {
        if (isNullData()) return false;
        List<T> data = getData();
        for (int i = 0; i < data.size(); i++) {
            T gridBean = data.get(i);
            if (gridBean instanceof HolderLoadingBean) {
                return true;
            }
        }
        return false;
    }


    public void showEmpty() {
        showEmpty(0);
    }


    public void showEmpty(int viewHeight) {
        showEmpty(viewHeight, 0, null);
    }

    /**
     * @param height   如果不传，空与错误，加载占一屏高度。如果传就按传的
     * @param stateImg 状态图片
     * @param tips     状态提示
     */
    public void showEmpty(int height, @DrawableRes int stateImg, String tips) {
        HolderEmptyBean holderEmptyBean = new HolderEmptyBean();
        addViewHolder(holderEmptyBean, height, stateImg, tips);
    }

    /**
     * Example: with null data, showEmpty() gives a height of 0, which becomes MATCH_PARENT, and
     * the list becomes just that empty bean. With existing data, showLoading(300) appends a
     * loading bean of height 300 at the end.
     */
    private void addViewHolder(BaseHolderStateBean holderStateBean, int height, @DrawableRes int stateImg, String tips) {
        try {
            holderStateBean.setStateImg(stateImg);
            holderStateBean.setStateTips(tips);
            if (isNullData()) {
                List<T> list = new ArrayList<>();
                if (height != 0) {
                    holderStateBean.setHeight(height);
                } else {
                    holderStateBean.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                }
                list.add((T) holderStateBean);
                setData(list);
            } else {
                // Unlike the null-data case, the height is stored as given, so 0 stays 0 here.
                holderStateBean.setHeight(height);
                addData((T) holderStateBean);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public void hideEmpty() {
        if (isNullData()) return;
        List<T> data = getData();
        for (int i = 0; i < data.size(); i++) {
            T gridBean = data.get(i);
            if (gridBean instanceof HolderEmptyBean) {
                // Only the first empty bean is removed. The early return also avoids skipping the
                // item that shifts into index i.
                remove(i);
                return;
            }
        }
    }


    public boolean hasEmpty() {
        if (isNullData()) return false;
        List<T> data = getData();
        for (int i = 0; i < data.size(); i++) {
            T gridBean = data.get(i);
            if (gridBean instanceof HolderEmptyBean) {
                return true;
            }
        }
        return false;
    }



    public void showLoadError() {
        showLoadError(0);
    }


    public void showLoadError(int viewHeight) {
        showLoadError(viewHeight, 0, null);
    }


    public void showLoadError(int height, @DrawableRes int stateImg, String tips) {
        HolderErrorBean holderErrorBean = new HolderErrorBean();
        addViewHolder(holderErrorBean, height, stateImg, tips);
    }


    public void hideLoadError() {
        if (isNullData()) return;
        List<T> data = getData();
        for (int i = 0; i < data.size(); i++) {
            T gridBean = data.get(i);
            if (gridBean instanceof HolderErrorBean) {
                remove(i);
                return;
            }
        }
    }


    public boolean hasLoadError() {
        if (isNullData()) return false;
        List<T> data = getData();
        for (int i = 0; i < data.size(); i++) {
            T gridBean = data.get(i);
            if (gridBean instanceof HolderErrorBean) {
                return true;
            }
        }
        return false;
    }


    public void showNetError() {
        showNetError(0);
    }


    public void showNetError(int viewHeight) {
        showNetError(viewHeight, 0, null);
    }


    public void showNetError(int height, @DrawableRes int stateImg, String tips) {
        HolderNetErrorBean holderNetErrorBean = new HolderNetErrorBean();
        addViewHolder(holderNetErrorBean, height, stateImg, tips);
    }

    public void hideNetError() {
        if (isNullData()) return;
        // Of the hide methods, only this one catches exceptions from the scan and the removal.
        try {
            List<T> data = getData();
            for (int i = 0; i < data.size(); i++) {
                T gridBean = data.get(i);
                if (gridBean instanceof HolderNetErrorBean) {
                    remove(i);
                    return;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public boolean hasNetError() {
        if (isNullData()) return false;
        List<T> data = getData();
        for (int i = 0; i < data.size(); i++) {
            T gridBean = data.get(i);
            if (gridBean instanceof HolderNetErrorBean) {
                return true;
            }
        }
        return false;
    }


    /**
     * The trailing MiniStateBean row is not counted as an exception holder.
     */
    public boolean hasExceptionHolder() {
        return hasLoading() || hasEmpty() || hasLoadError() || hasNetError();
    }

    /**
     * 隐藏所有头部占位
     */
    public void hideAllExceptionHolder() {
        // Each hide call here except hideLoading removes only the first bean of its kind, so
        // duplicates of the other three kinds remain.
        if (hasLoading()) {
            hideLoading();
        }
        if (hasNetError()) {
            hideNetError();
        }
        if (hasLoadError()) {
            hideLoadError();
        }
        if (hasEmpty()) {
            hideEmpty();
        }
    }

    /**
     * 没有更多了
     */
    public void showNoDataEnd() {
        try {
            // An existing end row is reused, so repeated calls do not append more rows. Both
            // lookups pick the first MiniStateBean, so the notified position is that bean's row.
            if (getMiniStateBean() != null) {
                MiniStateBean miniStateBean = getMiniStateBean();
                miniStateBean.setState(SimpleLoadMoreView.STATUS_END);
                notifyItemChanged(getMiniTipsBeanPosition());
            } else {
                MiniStateBean miniStateBean = new MiniStateBean();
                miniStateBean.setState(SimpleLoadMoreView.STATUS_END);
                addData((T) miniStateBean);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 when the data is null or has no MiniStateBean.
     */
    private int getMiniTipsBeanPosition() {
        if (isNullData()) return -1;
        List<T> data = getData();
        for (int i = 0; i < data.size(); i++) {
            T gridBean = data.get(i);
            if (gridBean instanceof MiniStateBean) {
                return i;
            }
        }
        return -1;
    }

    private MiniStateBean getMiniStateBean() {
        if (isNullData()) return null;
        List<T> data = getData();
        for (int i = 0; i < data.size(); i++) {
            T gridBean = data.get(i);
            if (gridBean instanceof MiniStateBean) {
                return (MiniStateBean) gridBean;
            }
        }
        return null;
    }

    @Override
	protected K createBaseViewHolder(ViewGroup parent) {
		return (K) new EmptyViewHolder(parent);
	}

	protected void addItemType(int layResId) {
		if (layouts == null) {
			layouts = new ArrayList<>();
		}

		layouts.add(layResId);
	}

	@Override
	public void remove(@IntRange(from = 0) int position) {
		try {
			// An out-of-range position or null data is ignored without any change.
			if (mData == null || position < 0 || position >= mData.size()) {
				return;
			}
			T entity = mData.get(position);
			if (entity instanceof IExpandable) {
				IExpandable exItem = (IExpandable) entity;
				// Children come first. Example: a parent at 3 with two expanded children at 4 and
				// 5 has index 4 removed twice, and then index 3 still points at the parent.
				removeAllChild(exItem, position);
			}
			removeDataFromParent(entity);
			// The index is still correct, because only rows after it were removed.
			super.remove(position);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	protected void removeAllChild(IExpandable parent, int parentPosition) {
		try {
			if (parent.isExpanded()) {
				List<IMultiItemBean> chidChilds = parent.getSubItems();
				if (chidChilds == null || chidChilds.size() == 0) {
					return;
				}
				// The size is read once, because each removal may also take the child out of this
				// same sub-item list through removeDataFromParent.
				int childSize = chidChilds.size();
				for (int i = 0; i < childSize; i++) {
					// This goes through the overridden remove, so a child that is itself expanded
					// also loses its own children first.
					remove(parentPosition + 1);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	protected void removeDataFromParent(T child) {
		try {
			// A negative position means no parent row was found, and nothing is detached.
			int position = getParentPosition(child);
			if (position >= 0) {
				IExpandable parent = (IExpandable) mData.get(position);
				parent.getSubItems().remove(child);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
