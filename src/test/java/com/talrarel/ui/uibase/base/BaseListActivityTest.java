/*
 * Checks BaseListActivity's paging through RowsActivity, whose doHttpRequest records each
 * requested page and posts its answer to the main looper. Pages 1 and 2 each return ten rows,
 * delivered through setAdapterData and then loadComplete. Page 3 and later return none and end
 * paging with loadMoreEnd. Each test triggers a refresh or a load-more, then settle idles the
 * looper for 500 ms so the posted answer and the layout finish. The tests cover a first refresh,
 * loading the next page by scrolling, stopping at an empty page, a refresh that starts over, a
 * refresh after autoLoadMore, and a list bound without its refresh layout.
 */
package com.talrarel.ui.uibase.base;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrarel.ui.uibase.R;
import com.talrarel.ui.uibase.adapter.BaseViewHolder;
import com.talrarel.ui.uibase.adapter.DefaultRecyclerAdapter;
import com.talrarel.ui.uibase.presenter.DefaultPresenter;
import com.talrarel.ui.uibase.utils.UIBaseUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseListActivityTest {

    static class RowHolder extends BaseViewHolder<String> {
        RowHolder(ViewGroup parent) {
            super(new TextView(parent.getContext()));
            // A fixed 100 px height gives every row a size, so the list can lay out and scroll.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        }

        @Override
        public void updateView(String item, int position) {
            ((TextView) itemView).setText(item);
        }
    }

    static class RowAdapter extends DefaultRecyclerAdapter<String, RowHolder> {
        @Override
        protected RowHolder createBaseViewHolder(ViewGroup parent) {
            return new RowHolder(parent);
        }
    }

    /**
     * Serves two pages of ten rows, answering on the next main-loop turn like a network call.
     */
    public static class RowsActivity extends BaseListActivity<RowAdapter, DefaultPresenter> {
        /**
         * pages lists every requested page number in order. round tags the row text, so rows from
         * a later refresh differ, as in "r1-p1-0".
         */
        final List<Integer> pages = new ArrayList<>();
        int round;

        @Override
        protected DefaultPresenter initPresenter() {
            return null;
        }

        @Override
        public RowAdapter initRecyclerAdapter() {
            return new RowAdapter();
        }

        @Override
        protected void doHttpRequest(final int page) {
            pages.add(page);
            final List<String> rows = new ArrayList<>();
            // For page 3 the condition fails on the first check and rows stays empty. Page 2
            // yields "r0-p2-0" through "r0-p2-9".
            for (int i = 0; page <= 2 && i < 10; i++) {
                rows.add("r" + round + "-p" + page + "-" + i);
            }
            // The answer is posted instead of applied directly, so it arrives on a later looper
            // turn after doHttpRequest has returned.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (rows.isEmpty()) {
                        loadMoreEnd();
                    } else {
                        setAdapterData(rows);
                        loadComplete();
                    }
                }
            });
        }
    }

    /**
     * The same list bound without its refresh layout.
     */
    public static class PlainRowsActivity extends RowsActivity {
        @Override
        public void initView(View rootView, Bundle savedInstanceState) {
            // Only the RecyclerView is bound; the refresh layout is not passed to bindView.
            bindView((RecyclerView) rootView.findViewById(R.id.recyclerView));
        }
    }

    @Before
    public void setUp() {
        UIBaseUtil.init(RuntimeEnvironment.getApplication(), true);
        UIBaseUtil.setDebug(true);
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void scrollToEnd(RowsActivity activity) {
        // Scrolling to the last position brings the list end into view, which is what triggers the
        // next page request.
        activity.getRecyclerView().scrollToPosition(activity.getAdapter().getItemCount() - 1);
        settle();
    }

    @Test
    public void listsRefreshesAndLoadsNextPage() {
        RowsActivity activity = Robolectric.buildActivity(RowsActivity.class).setup().get();
        activity.autoRefresh();
        settle();
        assertEquals(Arrays.asList(1), activity.pages);
        assertEquals(10, activity.getAdapter().getData().size());
        assertFalse(activity.getSmartRefreshLayout().isRefreshing());
        assertEquals("r0-p1-0", ((TextView) activity.getRecyclerView().getChildAt(0)).getText().toString());

        scrollToEnd(activity);
        assertEquals(Arrays.asList(1, 2), activity.pages);
        // Index 19 is the last of twenty rows, which is page 2's row 9.
        assertEquals("r0-p2-9", activity.getAdapter().getData().get(19));

        // the third page is empty: no more pages are asked for, and a pull refreshes again
        scrollToEnd(activity);
        scrollToEnd(activity);
        // Page 3 appears only once, so the second scroll after the empty page asked for nothing.
        assertEquals(Arrays.asList(1, 2, 3), activity.pages);
        assertTrue(activity.getSmartRefreshLayout().isEnabled());

        // a refresh starts over from the first page and replaces the rows
        activity.round = 1;
        activity.autoRefresh();
        settle();
        // The refresh asks for page 1 again.
        assertEquals(Arrays.asList(1, 2, 3, 1), activity.pages);
        assertEquals(Arrays.asList("r1-p1-0", "r1-p1-9"), Arrays.asList(
                activity.getAdapter().getData().get(0), activity.getAdapter().getData().get(9)));
        // Ten rows, not thirty, so the refresh replaced the earlier rows instead of appending to
        // them.
        assertEquals(10, activity.getAdapter().getData().size());
    }

    @Test
    public void aRefreshAfterAutoLoadMoreEndsItsSpinner() {
        RowsActivity activity = Robolectric.buildActivity(RowsActivity.class).setup().get();
        activity.autoLoadMore();
        settle();
        activity.autoRefresh();
        settle();
        // autoLoadMore before any data asks for page 1, and the refresh asks for page 1 again,
        // giving [1, 1].
        assertEquals(Arrays.asList(1, 1), activity.pages);
        assertFalse(activity.getSmartRefreshLayout().isRefreshing());
    }

    @Test
    public void aListWithoutRefreshLayoutLoadsItsPage() {
        PlainRowsActivity activity = Robolectric.buildActivity(PlainRowsActivity.class).setup().get();
        // The no-argument doHttpRequest loads the first ten rows with no refresh layout bound.
        activity.doHttpRequest();
        settle();
        assertEquals(10, activity.getAdapter().getData().size());
    }
}
