/*
 * Drives the country picker end to end under Robolectric. A touch on the letter side bar jumps the
 * list to the "B" section. A tap on that section's second row must then publish the dialling code
 * on the default EventBus and close the screen. The test subscribes only after the activity is set
 * up, and it unsubscribes in a finally block so that a failed assert never leaves it on the shared
 * bus; onEvent collects into mCodes just the save-country-code events.
 */
package com.belvalix.mobile.libcommon.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.countrypicker.SideBar;
import com.belvalix.mobile.libcommon.utils.ContextUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountryPickActivityTest {
    /**
     * Codes received through onEvent, in arrival order. The assert compares the list's toString
     * with "[1242]", so exactly one code must arrive.
     */
    private final List<Object> mCodes = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Any other MessageEvent id posted on the shared bus during the test is ignored.
        if (event.id == MessageDefined.MSG_VIEW_TO_VIEW_SAVE_COUNTRY_CODE) {
            mCodes.add(event.object);
        }
    }

    @Test
    public void letterJumpThenTapSendsTheCountryCode() {
        // BaseApplication's part, the test application being the plain one
        ContextUtils.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountryPickActivity.class)
                .putExtra("countryId", "undefined");
        ActivityController<CountryPickActivity> controller =
                Robolectric.buildActivity(CountryPickActivity.class, intent).setup();
        CountryPickActivity activity = controller.get();
        EventBus.getDefault().register(this);
        try {
            RecyclerView list = activity.findViewById(R.id.rv_pick);
            SideBar sideBar = activity.findViewById(R.id.side);
            // The side bar has no laid-out parent here, so it is given 27 slots of 40 pixels by
            // hand. A touch at y 60 lies in the second slot, from 40 to 80.
            sideBar.layout(0, 0, 40, 27 * 40);
            // the 27 indexes are A..Z and "#": the second one is "B"
            sideBar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 60, 0));
            // The list gets a phone-sized 1080 by 1920 frame so it can lay out rows. Idling the
            // main looper then runs any work posted by the jump or the layout.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idle();

            LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
            // The row right after the first visible one is checked, so the jump must have brought
            // the B section to the top of the list.
            int first = layoutManager.findFirstVisibleItemPosition();
            View bahamas = layoutManager.findViewByPosition(first + 1);
            assertEquals("Bahamas", ((android.widget.TextView) bahamas.findViewById(R.id.tv_name)).getText().toString());

            // The click must publish 1242 on the bus and finish the activity. Idling first lets
            // any work posted by the click run.
            bahamas.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("[1242]", mCodes.toString());
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
