/*
 * Exercises BaseMultiRecyclerAdapter inside a real RecyclerView. It covers item rows mixed with
 * loading, empty and end-of-data state rows, and a list whose only row is its loading row, which
 * must not ask for another page. It also covers taps and long presses reaching the item,
 * child-click and child-long-click touch listeners, and PagerFragmentAdapter replacing a
 * ViewPager's fragment. Each item picks its holder through getViewType: RowsAdapter maps that type
 * to RowHolder or ButtonRowHolder and hands any other type to the base class, which produces the
 * state rows. Gestures are built from raw MotionEvents sent with matching down times, and the main
 * looper is idled so layout and long-press timing run.
 */
package com.talrarel.ui.uibase.adapter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrarel.ui.uibase.R;
import com.talrarel.ui.uibase.adapter.holder.EmptyHolder;
import com.talrarel.ui.uibase.adapter.holder.LoadingHolder;
import com.talrarel.ui.uibase.adapter.holder.MiniStateHolder;
import com.talrarel.ui.uibase.adapter.holder.StateHolder;
import com.talrarel.ui.uibase.adapter.holder.StateHolderListener;
import com.talrarel.ui.uibase.adapter.recycler.listener.OnItemChildClickListener;
import com.talrarel.ui.uibase.adapter.recycler.listener.OnItemChildLongClickListener;
import com.talrarel.ui.uibase.adapter.recycler.listener.OnItemLongClickListener;
import com.talrarel.ui.uibase.bean.BaseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseMultiRecyclerAdapterTest {

    /**
     * Plain item whose view type 1 makes RowsAdapter create a RowHolder, a single TextView showing
     * the text.
     */
    static class Row extends BaseBean {
        final String text;

        Row(String text) {
            this.text = text;
        }

        @Override
        public int getViewType() {
            return 1;
        }
    }

    static class RowHolder extends BaseViewHolder<Row> {
        RowHolder(ViewGroup parent) {
            super(new TextView(parent.getContext()));
            // Rows are a fixed 40 px tall, so a touch at (5, 5) in the list's coordinates lands
            // inside row 0.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
        }

        @Override
        public void updateView(Row item, int position) {
            ((TextView) itemView).setText(item.text);
        }
    }

    /**
     * A row with a button (tv_multi_view_id) that takes taps and long presses, and its text.
     */
    static class ButtonRow extends Row {
        ButtonRow(String text) {
            super(text);
        }

        @Override
        public int getViewType() {
            return 2;
        }
    }

    /**
     * Typed to Row so that ButtonRow, a Row subclass, binds through it. Child 0 is a 40 px button
     * carrying tv_multi_view_id, and child 1 is a 200 px TextView holding the row's text.
     */
    static class ButtonRowHolder extends BaseViewHolder<Row> {
        ButtonRowHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
            TextView button = new TextView(parent.getContext());
            button.setId(R.id.tv_multi_view_id);
            ((LinearLayout) itemView).addView(button, new LinearLayout.LayoutParams(40, 40));
            ((LinearLayout) itemView).addView(new TextView(parent.getContext()), new LinearLayout.LayoutParams(200, 40));
            // Only the button id is registered for click and long click. The text child is left
            // out, and the tests use it as the case that must report nothing.
            addOnClickListener(R.id.tv_multi_view_id);
            addOnLongClickListener(R.id.tv_multi_view_id);
        }

        @Override
        public void updateView(Row item, int position) {
            ((TextView) ((LinearLayout) itemView).getChildAt(1)).setText(item.text);
        }
    }

    /**
     * Types 2 and 1 get the test holders. Every other type goes to the base adapter, which the
     * tests show returns LoadingHolder, EmptyHolder and MiniStateHolder rows.
     */
    static class RowsAdapter extends BaseMultiRecyclerAdapter<BaseBean, BaseViewHolder> {
        @Override
        protected BaseViewHolder onCreateMultiViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 2) return new ButtonRowHolder(parent);
            return viewType == 1 ? new RowHolder(parent) : super.onCreateMultiViewHolder(parent, viewType);
        }
    }

    /**
     * Fragment whose view is a bare TextView, so getView is non-null once the pager has created
     * it.
     */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new TextView(inflater.getContext());
        }
    }

    /**
     * Collects the StateHolder passed to each retry callback, in order.
     */
    private final List<StateHolder> retries = new ArrayList<>();

    /**
     * Idles the main looper for 100 ms so pending layout passes run before looking up the holder.
     * The lookup yields null if that position has not been laid out.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * The list is made the content view of a set-up Activity, so it is measured and laid out as on
     * screen.
     */
    private static RecyclerView newList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        return list;
    }

    @Test
    public void showsStateRowsAmongItems() {
        RecyclerView list = newList();
        RowsAdapter adapter = new RowsAdapter();
        adapter.setExpStateHolderListener(new StateHolderListener() {
            @Override
            public void statusHolderRetry(StateHolder stateHolder) {
                retries.add(stateHolder);
            }
        });
        adapter.bindToRecyclerView(list);
        adapter.setData(new ArrayList<BaseBean>(Arrays.asList(new Row("a"), new Row("b"))));
        assertEquals("b", ((TextView) row(list, 1).itemView).getText().toString());

        // two loading rows in a row both go with one hide
        adapter.showLoading();
        adapter.showLoading();
        // The loading row appears after the two items, at position 2.
        assertTrue(row(list, 2) instanceof LoadingHolder);
        adapter.hideLoading();
        assertFalse(adapter.hasLoading());
        // After one hide no loading row remains, and getData still holds only the two items, so
        // state rows are not counted as data.
        assertEquals(2, adapter.getData().size());

        adapter.showEmpty();
        RecyclerView.ViewHolder empty = row(list, 2);
        assertTrue(empty instanceof EmptyHolder);
        assertEquals("暂无数据", ((TextView) empty.itemView.findViewById(R.id.tv_multi_view_id)).getText().toString());
        // Tapping the state layout inside the empty row calls the retry listener once, with the
        // empty state.
        empty.itemView.findViewById(R.id.state_layout).performClick();
        assertEquals(Arrays.asList(StateHolder.EMPTY), retries);
        adapter.hideEmpty();

        // The empty row was hidden first, so the end-of-data row is looked up at the same position
        // 2.
        adapter.showNoDataEnd();
        RecyclerView.ViewHolder end = row(list, 2);
        assertTrue(end instanceof MiniStateHolder);
        // The end-of-data row shows its end view and hides its loading spinner.
        assertEquals(View.VISIBLE, end.itemView.findViewById(R.id.load_more_load_end_view).getVisibility());
        assertEquals(View.GONE, end.itemView.findViewById(R.id.load_more_loading_view).getVisibility());
    }

    @Test
    public void aListShowingOnlyItsLoadingRowAsksForNoPage() {
        RecyclerView list = newList();
        RowsAdapter adapter = new RowsAdapter();
        final List<String> asked = new ArrayList<>();
        adapter.setOnLoadMoreListener(new BaseRecyclerAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                asked.add("page");
            }
        }, list);
        adapter.bindToRecyclerView(list);
        adapter.showLoading();
        assertTrue(row(list, 0) instanceof LoadingHolder);
        // The item count of 1 is just the loading row, and the load-more listener registered with
        // the list is not called even though that row is in view.
        assertEquals(1, adapter.getItemCount());
        assertTrue(asked.isEmpty());
    }

    /**
     * Builds an event at (5, 5) in the list's coordinates, which falls in row 0. Passing the same
     * downTime to DOWN and UP makes them one gesture.
     */
    private static void touch(RecyclerView list, int action, long downTime) {
        list.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 5, 5, 0));
    }

    @Test
    public void longClickListenerGetsLongPressesNotTaps() {
        RecyclerView list = newList();
        RowsAdapter adapter = new RowsAdapter();
        adapter.bindToRecyclerView(list);
        adapter.setData(new ArrayList<BaseBean>(Arrays.asList(new Row("a"), new Row("b"))));
        // Lays out the rows before the listener is attached, so the touch has a child under it.
        row(list, 0);
        final List<String> longClicked = new ArrayList<>();
        list.addOnItemTouchListener(new OnItemLongClickListener<Row, BaseViewHolder>() {
            @Override
            protected void onSimpleItemLongClick(BaseViewHolder viewHolder, Row data, View childView, int childPosition) {
                longClicked.add(data.text + childPosition);
            }
        });

        long downTime = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, downTime);
        touch(list, MotionEvent.ACTION_UP, downTime);
        // A DOWN followed at once by UP is a tap, so the long-click listener records nothing.
        assertEquals(0, longClicked.size());

        touch(list, MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis());
        // Holding the press for one second exceeds the platform long-press timeout. The listener
        // then reports row 0's text and position as "a0".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("a0"), longClicked);
    }

    /**
     * A touch at a view's top left corner, given to the window in screen coordinates.
     */
    private static void touchAt(View view, int action, long downTime) {
        // getLocationOnScreen gives the view's window position, and adding 5 keeps the point
        // inside it, since both children are 40 px tall and at least 40 px wide.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Sending the event to the root view makes it travel down through the window to the
        // RecyclerView's item touch listeners, as a real touch does.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at[0] + 5, at[1] + 5, 0));
    }

    private static void tap(View view) {
        long downTime = SystemClock.uptimeMillis();
        touchAt(view, MotionEvent.ACTION_DOWN, downTime);
        touchAt(view, MotionEvent.ACTION_UP, downTime);
    }

    private static void longPress(View view) {
        long downTime = SystemClock.uptimeMillis();
        touchAt(view, MotionEvent.ACTION_DOWN, downTime);
        // The one-second idle between DOWN and UP turns the press into a long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touchAt(view, MotionEvent.ACTION_UP, downTime);
    }

    /**
     * Binds a fresh adapter holding one ButtonRow and returns its laid-out row, with the button as
     * child 0 and the text as child 1.
     */
    private static ViewGroup buttonRow(RecyclerView list) {
        RowsAdapter adapter = new RowsAdapter();
        adapter.bindToRecyclerView(list);
        adapter.setData(new ArrayList<BaseBean>(Arrays.asList(new ButtonRow("a"))));
        return (ViewGroup) row(list, 0).itemView;
    }

    @Test
    public void childClickListenerGetsTapsOnTheChild() {
        RecyclerView list = newList();
        ViewGroup row = buttonRow(list);
        final List<String> clicked = new ArrayList<>();
        list.addOnItemTouchListener(new OnItemChildClickListener<Row, BaseViewHolder>() {
            @Override
            protected void onSimpleItemChildClick(BaseViewHolder viewHolder, Row data, View childView, int childPosition) {
                clicked.add(data.text + childPosition + childView.getId());
            }
        });

        // The text child is not registered, so tapping it reports nothing.
        tap(row.getChildAt(1));
        assertEquals(0, clicked.size());
        // The tap on the button reports data "a", position 0 and the button id, which concatenate
        // into "a0" followed by the id's number.
        tap(row.getChildAt(0));
        assertEquals(Arrays.asList("a0" + R.id.tv_multi_view_id), clicked);
    }

    @Test
    public void childLongClickListenerGetsLongPressesOnTheChild() {
        RecyclerView list = newList();
        ViewGroup row = buttonRow(list);
        final List<String> longClicked = new ArrayList<>();
        list.addOnItemTouchListener(new OnItemChildLongClickListener<Row, BaseViewHolder>() {
            @Override
            protected void onSimpleItemChildLongClick(BaseViewHolder viewHolder, Row data, View childView, int childPosition) {
                longClicked.add(data.text + childPosition + childView.getId());
            }
        });

        // A plain tap on the button must not count as a long click, and a long press on the
        // unregistered text must not either.
        tap(row.getChildAt(0));
        longPress(row.getChildAt(1));
        assertEquals(0, longClicked.size());
        longPress(row.getChildAt(0));
        assertEquals(Arrays.asList("a0" + R.id.tv_multi_view_id), longClicked);
    }

    @Test
    public void pagerShowsFragmentsSetAfterItsFirstPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // The pager gets a generated id before it is added to the activity and given the adapter.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        PagerFragmentAdapter<Fragment> adapter = new PagerFragmentAdapter<>(activity.getSupportFragmentManager());
        pager.setAdapter(adapter);
        Fragment first = new Page();
        adapter.setFragment(first);
        // Idling runs the pending fragment work and layout before the view is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(first.getView());

        Fragment second = new Page();
        adapter.setFragment(second);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(second.getView());
        // Setting a second fragment shows it and removes the first one from the activity.
        assertFalse(first.isAdded());
    }
}
