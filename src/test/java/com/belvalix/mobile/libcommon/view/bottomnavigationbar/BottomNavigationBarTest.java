/*
 * Builds a two-tab bottom navigation bar by hand and checks two things. Selections must go through
 * the tab-selected listener, whose boolean return decides whether a tab is taken. Badges must
 * follow setNotification. The listener here accepts only tab 0, so the user's tap on tab 1 is
 * reported but refused.
 */
package com.belvalix.mobile.libcommon.view.bottomnavigationbar;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.view.bottomnavigationbar.notification.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomNavigationBarTest {

    @Test
    public void tapsAskTheListenerAndBadgesFollowTheCount() {
        BottomNavigationBar bar = new BottomNavigationBar(RuntimeEnvironment.getApplication());
        bar.addItems(Arrays.asList(
                new BottomNavigationBarItem(R.string.records, R.mipmap.ic_group, R.color.white, R.mipmap.ic_personnel),
                new BottomNavigationBarItem(R.string.reports, R.mipmap.ic_group, R.color.white, R.mipmap.ic_personnel)));
        bar.setAccentColor(Color.BLUE);
        final List<String> calls = new ArrayList<>();
        // The listener's second argument tells a tap apart from a setCurrentItem call, and
        // returning true accepts the selection.
        bar.setOnTabSelectedListener((position, byUser) -> {
            calls.add(position + (byUser ? " by user" : " by code"));
            return position == 0;
        });

        // Expected trace: setCurrentItem(0) gives "0 by code" and is accepted, then the click on
        // child 1 gives "1 by user" and is refused.
        bar.setCurrentItem(0);
        bar.getChildAt(1).performClick();
        assertEquals("[0 by code, 1 by user]", calls.toString());
        // the refused tab stays unselected
        TextView secondTitle = bar.getChildAt(1).findViewById(R.id.tv_bottom_navigation_title);
        TextView firstTitle = bar.getChildAt(0).findViewById(R.id.tv_bottom_navigation_title);
        // The accepted tab's title takes the accent colour set above, and the refused tab's title
        // stays Color.GRAY.
        assertEquals(Color.BLUE, firstTitle.getCurrentTextColor());
        assertEquals(Color.GRAY, secondTitle.getCurrentTextColor());

        TextView badge = bar.getChildAt(1).findViewById(R.id.tv_bottom_navigation_badge);
        // A count string for position 1 shows that tab's badge, with the text in white.
        bar.setNotification("5", 1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());
        assertEquals(Color.WHITE, badge.getCurrentTextColor());
        // A new Notification with nothing set hides the badge as GONE, not just INVISIBLE.
        bar.setNotification(new Notification(), 1);
        assertEquals(View.GONE, badge.getVisibility());
    }
}
