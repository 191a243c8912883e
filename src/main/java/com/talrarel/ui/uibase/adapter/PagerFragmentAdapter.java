/*
 * Feeds a ViewPager from an in-memory list of fragments through FragmentStatePagerAdapter, with
 * optional page titles taken from a list or an array. Each add or set method changes the list and
 * then calls notifyDataSetChanged, which makes the pager ask getItemPosition about each fragment
 * it holds and rebuild the pages whose fragment has left the list. getCount and getItem read the
 * same list, so pages appear in the order the fragments were added.
 */
package com.talrarel.ui.uibase.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * fragment的pager adapter
 */
public class PagerFragmentAdapter<T extends Fragment> extends FragmentStatePagerAdapter {
    private ArrayList<T> mFragments = new ArrayList<>();
    private String[] mTitles;
    private List<String> mTitleList;

    public PagerFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public PagerFragmentAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        // The given list is stored as is, not copied, so later changes to it change the titles
        // shown.
        mTitleList = titles;
    }

    public PagerFragmentAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        mTitles = titles;
    }


    public void addFragment(T fragment) {
        if (fragment == null || mFragments == null) {
            return;
        }
        mFragments.add(fragment);
        notifyDataSetChanged();
    }

    public void setFragment(T fragment) {
        if (fragment == null || mFragments == null) {
            return;
        }
        // Replaces every page with this single fragment.
        mFragments.clear();
        mFragments.add(fragment);
        notifyDataSetChanged();
    }

    public void addFragments(ArrayList<T> fragments) {
        if (mFragments == null || fragments == null) {
            return;
        }
        mFragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list takes priority over the array. Neither is checked against the page count,
        // so a position beyond the titles throws instead of returning a default.
        if (mTitleList != null) {
            return mTitleList.get(position);
        }
        if (mTitles != null) {
            return mTitles[position];
        }
        return "";
    }


    public void setFragments(ArrayList<T> fragments) {
        if (mFragments == null || fragments == null) {
            return;
        }
        mFragments.clear();
        mFragments.addAll(fragments);
        notifyDataSetChanged();
    }

    /**
     * A fragment no longer in the list is dropped by the pager, so a new one set at its position
     * is shown; the others keep their places.
     */
    @Override
    public int getItemPosition(Object object) {
        int index = mFragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position returns null instead of throwing.
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return mFragments.get(position);
    }
}
