/*
 * Drives the picker dialogs the way a user would under Robolectric. Each test shows a picker,
 * finds its wheel and its "确定" button in the dialog's view tree, and drags the wheel with
 * synthetic touch events. It then clicks the button and compares what the pick listener collected.
 * drag and find are the shared helpers, and drag also runs the main looper so the wheel has
 * settled before the click.
 */
package com.utils.picker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.utils.picker.entity.Province;
import com.utils.picker.picker.AddressPicker;
import com.utils.picker.picker.SinglePicker;
import com.utils.picker.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelPickerTest {

    @Test
    public void submitHandsBackTheItemTheWheelWasDraggedTo() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Four items, so index 2 is the third one, "2026".
        SinglePicker<String> picker = new SinglePicker<>(activity, new String[]{"2024", "2025", "2026", "2027"});
        List<Object> picked = new ArrayList<>();
        // The listener appends the index and then the item, so one confirm adds exactly two
        // entries and the whole list can be compared at once.
        picker.setOnItemPickListener((index, item) -> picked.addAll(Arrays.asList(index, item)));
        picker.setItemMatch();
        picker.show();
        // show puts the picker in a dialog, and that dialog's decor view is the root searched for
        // both the wheel and the button.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();

        // a little less than two rows (40dp each), slowly, then let go
        drag((WheelView) find(root, WheelView.class, null), 75);
        find(root, TextView.class, "确定").performClick();

        // A drag of 75 is 1.875 rows of 40, so the test expects the wheel to settle on the nearer
        // row, two down from index 0, rather than stop one row down.
        assertEquals(Arrays.<Object>asList(2, "2026"), picked);
    }

    @Test
    public void addressPickerOpensOnTheGivenNamesAndResetsCitiesOnAnotherProvince() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Gson reads this text, with its unquoted keys and values, into two provinces. The first
        // has two cities, the second of which has two counties; the other has one city with one
        // county.
        ArrayList<Province> provinces = new Gson().fromJson("[{areaName:福建省,cities:["
                + "{areaName:厦门市,counties:[{areaName:思明区}]},"
                + "{areaName:福州市,counties:[{areaName:鼓楼区},{areaName:晋安区}]}]},"
                + "{areaName:浙江省,cities:[{areaName:杭州市,counties:[{areaName:西湖区}]}]}]",
                new TypeToken<ArrayList<Province>>() {}.getType());
        AddressPicker picker = new AddressPicker(activity, provinces);
        List<String> picked = new ArrayList<>();
        picker.setOnLinkageListener((province, city, county) -> picked.addAll(Arrays.asList(
                province.getAreaName(), city.getAreaName(), county.getAreaName())));
        // The preselection is given by shorter names, and the assertion expects the full names of
        // the first province, its second city and that city's second county.
        picker.setSelectedItem("福建", "福州", "晋安");
        picker.show();
        // The first confirm comes with no drag, so it must report the preselected province, city
        // and county.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定").performClick();
        // The same picker is shown again, and the search starts from the newest dialog.
        picker.show();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // find returns the first WheelView in tree order, which here is the province wheel; a 40
        // drag moves it one row, to the second province.
        drag((WheelView) find(root, WheelView.class, null), 40);
        find(root, TextView.class, "确定").performClick();

        // The last three names are the second province's only city and county, so changing the
        // province must reset the city and county wheels instead of keeping the earlier positions.
        assertEquals(Arrays.asList("福建省", "福州市", "晋安区", "浙江省", "杭州市", "西湖区"), picked);
    }

    /** Drags the wheel up by the distance, slowly, lets go and waits for it to settle. */
    private static void drag(WheelView wheel, int distance) {
        // The base time that every event shares as its down time.
        long t = SystemClock.uptimeMillis();
        // Each row holds an action and a y, while x stays at 50. The finger goes up from 150 in
        // two equal steps and is lifted where the last move ended, so the release adds no travel.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 150}, {MotionEvent.ACTION_MOVE, 150 - distance / 2},
                {MotionEvent.ACTION_MOVE, 150 - distance}, {MotionEvent.ACTION_UP, 150 - distance}};
        for (int i = 0; i < moves.length; i++) {
            // Events are 400 ms apart, so for a distance of 75 the gesture takes 1200 ms from down
            // to up.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 400 * i, moves[i][0], 50, moves[i][1], 0));
        }
        // The main looper is paused under Robolectric, so advancing it one second runs the posted
        // and delayed work that brings the wheel to rest before the caller clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * A depth-first, pre-order search that returns the first view of the type whose text equals
     * the given text, when one is given. The cast means text should only be passed with TextView
     * or a subclass. It returns null when nothing matches.
     */
    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
