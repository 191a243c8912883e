/*
 * Checks BaseActivity and BaseFragment through two small subclasses. PageActivity inflates
 * empty_base_holder, sets a toolbar title and right text in initView, and records status-layout
 * retries. TabFragment counts its onVisible calls. The tests cover the toolbar's look and its
 * placement above fl_container, switching among the loading, empty and error layouts and back,
 * startActivity with a request code, the presenter's view check across destroy, and fragment
 * visibility under hide and show. Before each test UIBaseUtil is initialised with debug turned on.
 */
package com.talrarel.ui.uibase.base;

import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.talrarel.ui.uibase.R;
import com.talrarel.ui.uibase.presenter.DefaultPresenter;
import com.talrarel.ui.uibase.utils.UIBaseUtil;
import com.talrarel.ui.uibase.widget.ToolBarView;
import com.talrarel.ui.uibase.widget.statusLayout.StatusLayoutType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    /**
     * initPresenter returns null, yet the presenter test reads a usable DefaultPresenter through
     * getPresenter.
     */
    public static class PageActivity extends BaseActivity<DefaultPresenter> {
        View retryView;
        /**
         * Both fields are filled by statusLayoutRetry: the view that was tapped and the status it
         * stood for.
         */
        StatusLayoutType retryType;

        @Override
        protected int getLayoutResId() {
            return R.layout.empty_base_holder;
        }

        @Override
        protected DefaultPresenter initPresenter() {
            return null;
        }

        @Override
        public void initView(View rootView, Bundle savedInstanceState) {
            setToolBarTitle("Orders");
            setToolBarRightText("Edit");
        }

        @Override
        public void statusLayoutRetry(View v, StatusLayoutType status) {
            retryView = v;
            retryType = status;
        }
    }

    public static class TabFragment extends BaseFragment<DefaultPresenter> {
        /**
         * Number of onVisible calls this fragment has received.
         */
        int shown;

        @Override
        protected int getLayoutResId() {
            return R.layout.empty_base_holder;
        }

        @Override
        protected DefaultPresenter initPresenter() {
            return null;
        }

        @Override
        public void initView(View rootView, Bundle savedInstanceState) {
        }

        @Override
        protected void onVisible() {
            shown++;
        }
    }

    @Before
    public void setUp() {
        UIBaseUtil.init(RuntimeEnvironment.getApplication(), true);
        UIBaseUtil.setDebug(true);
    }

    @Test
    public void showsTitleAndSwitchesStatusLayouts() {
        PageActivity activity = Robolectric.buildActivity(PageActivity.class).setup().get();
        ToolBarView toolBar = activity.findViewById(R.id.toolBarView);
        assertEquals("Orders", toolBar.getCenterText().getText().toString());
        assertTrue(toolBar.getCenterText().isShown());
        // no default back button unless the page asks for it
        assertFalse(toolBar.getLeftImage().isShown());
        // the blue toolbar at its own height, white title, the right text at the right; the page below
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.uibase_toolbar_height), toolBar.getHeight());
        assertEquals(Color.WHITE, toolBar.getCenterText().getCurrentTextColor());
        // The right text's right edge equals the toolbar width, so it sits flush against the right
        // side.
        assertEquals(toolBar.getWidth(), toolBar.getRightText().getRight());
        // The content container starts exactly where the toolbar ends, and the check below
        // requires it to have a non-zero height.
        assertEquals(toolBar.getBottom(), activity.findViewById(R.id.fl_container).getTop());
        assertTrue(activity.findViewById(R.id.fl_container).getHeight() > 0);

        View content = activity.findViewById(R.id.fl_container);
        activity.showLoadingLayout();
        // Showing the loading layout takes the content view out of its parent.
        assertNull(content.getParent());
        activity.showEmptyLayout();
        assertTrue(activity.getDefaultEmptyLayout().isShown());
        activity.showLoadErrorLayout();
        // Only one status layout shows at a time: the error layout replaces the empty one.
        assertFalse(activity.getDefaultEmptyLayout().isShown());
        assertTrue(activity.getDefaultLoadErrorLayout().isShown());

        activity.getDefaultLoadErrorLayout().performClick();
        // Tapping the error layout calls statusLayoutRetry with that same view and LOAD_ERROR.
        assertSame(activity.getDefaultLoadErrorLayout(), activity.retryView);
        assertEquals(StatusLayoutType.LOAD_ERROR, activity.retryType);

        activity.hideStatusLayout();
        // Hiding the status layout puts the content back on screen and detaches the error layout.
        assertTrue(content.isShown());
        assertNull(activity.getDefaultLoadErrorLayout().getParent());
    }

    @Test
    public void startActivityWithRequestCodeAsksForResult() {
        PageActivity activity = Robolectric.buildActivity(PageActivity.class).setup().get();
        activity.startActivity(PageActivity.class, 7);
        // Passing the request code 7 makes the start go out as a start-for-result carrying code 7.
        assertEquals(7, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void presenterCallsADestroyedPageUnsafe() {
        ActivityController<PageActivity> controller = Robolectric.buildActivity(PageActivity.class).setup();
        DefaultPresenter presenter = controller.get().getPresenter();
        // The check holds while the activity lives and fails once the controller has destroyed it.
        assertTrue(presenter.checkViewSafe());
        controller.destroy();
        assertFalse(presenter.checkViewSafe());
    }

    @Test
    public void hiddenFragmentIsNotVisibleUntilShown() {
        PageActivity activity = Robolectric.buildActivity(PageActivity.class).setup().get();
        TabFragment first = new TabFragment();
        TabFragment second = new TabFragment();
        // commitNow runs the transaction at once. The first fragment, added visible, gets one
        // onVisible call; the second, added hidden, gets none.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fl_container, first)
                .add(R.id.fl_container, second).hide(second).commitNow();
        assertEquals(1, first.shown);
        assertEquals(0, second.shown);
        activity.getSupportFragmentManager().beginTransaction().hide(first).show(second).commitNow();
        // Showing the second fragment gives its first onVisible call.
        assertEquals(1, second.shown);
    }
}
