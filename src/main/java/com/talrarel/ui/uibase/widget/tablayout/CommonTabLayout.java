/*
 * Builds one TextView per tab entity in a horizontal row, each given an equal share of the width,
 * and keeps the selected index in mCurrentTab. setTabData rebuilds the children and their click
 * handlers, then updateTabs repaints each child's icon, selected state and text colour from
 * mCurrentTab; setCurrentTab repaints the same way. Children and entities are matched by position,
 * so updateTabs needs mTabEntities to be the list the children were built from.
 */
package com.talrarel.ui.uibase.widget.tablayout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrarel.ui.uibase.R;
import com.talrarel.ui.uibase.widget.tablayout.listener.CustomTabEntity;
import com.talrarel.ui.uibase.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of equally wide tabs, each a title with an optional icon above it. The current tab is
 * drawn selected; a tap on another tab selects it and reports onTabSelect, a tap on the current
 * one reports onTabReselect.
 */
public class CommonTabLayout extends LinearLayout {
    /**
     * Kept so updateTabs can look up each child's entity by its index; setTabData replaces the
     * reference with the caller's list.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private OnTabSelectListener mListener;
    /**
     * setCurrentTab stores any index it is given; an index with no tab leaves every tab drawn
     * unselected.
     */
    private int mCurrentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        mTabEntities = tabEntities;
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(tabEntities.get(i).getTabTitle());
            // Copied into a final local so each click handler captures its own tab's index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compared with mCurrentTab at tap time, so the check follows later
                    // setCurrentTab calls.
                    if (position == mCurrentTab) {
                        if (mListener != null) mListener.onTabReselect(position);
                    } else {
                        // The selection is redrawn before the listener is told, so the listener
                        // already sees the new tab drawn as selected.
                        setCurrentTab(position);
                        if (mListener != null) mListener.onTabSelect(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly; three tabs each get a third.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The old selection survives when the new list still has that index: tab 3 is kept with 5
        // entries but reset to 0 with 2, and an empty list also resets it to 0.
        if (mCurrentTab >= tabEntities.size()) {
            mCurrentTab = 0;
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntities.get(i);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            // Icon 0 means a title-only tab.
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            tab.setSelected(selected);
            tab.setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.uibase_tab_selected : R.color.uibase_tab_unselected));
        }
    }
}
