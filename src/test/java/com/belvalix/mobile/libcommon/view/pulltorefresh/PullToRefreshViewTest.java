/*
 * Drives PullToRefreshView with synthetic drags over a single child. It checks when the view calls
 * its refresh listener and where it leaves the child's top. setUp gives the view a 1080 by 1920
 * frame so that layout runs, and counts listener calls in mRefreshes. The pull helper sends a
 * down, three moves and an up at x 500. It then advances the main looper clock by one second so
 * that animations can end.
 */
package com.belvalix.mobile.libcommon.view.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshViewTest {
    private PullToRefreshView mView;
    private View mList;
    private int mRefreshes;

    @Before
    public void setUp() {
        mView = new PullToRefreshView(RuntimeEnvironment.getApplication());
        mList = new FrameLayout(RuntimeEnvironment.getApplication());
        mView.addView(mList);
        mView.setOnRefreshListener(() -> mRefreshes++);
        mView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        mView.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pull(float distance) {
        long t = SystemClock.uptimeMillis();
        // The finger starts at y 100, moves to 150, then to halfway to the target, then to the
        // target. With a drag distance D of 200 and a pull of 2D+100, the last y is 600. Event
        // times step by 10 ms from one down time, so the events form a single gesture.
        float[] ys = {100, 150, 100 + distance / 2, 100 + distance};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < ys.length; i++) {
            mView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 500, ys[i], 0));
        }
        // The up comes 50 ms after the down, at the final y, so the gesture ends where the last
        // move left it.
        mView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 500, 100 + distance, 0));
        // idleFor moves the main looper clock forward by a second, so animations started by the
        // release run to their end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pullPastTheDragDistanceRefreshesAndHoldsTheListDown() {
        // the content follows half the finger's way: twice the distance plus a margin is past it
        pull(2 * mView.getTotalDragDistance() + 100);

        // A pull past the threshold must refresh exactly once. The child must stay exactly
        // getTotalDragDistance below the top until refreshing is cleared.
        assertEquals(1, mRefreshes);
        assertEquals(mView.getTotalDragDistance(), mList.getTop());

        // Clearing refreshing must bring the child back to top 0 within the next second.
        mView.setRefreshing(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, mList.getTop());
    }

    @Test
    public void shortPullSpringsBackWithoutRefresh() {
        // A finger travel of one drag distance stays short of the threshold, so the listener must
        // not run and the child must spring back to 0.
        pull(mView.getTotalDragDistance());

        assertEquals(0, mRefreshes);
        assertEquals(0, mList.getTop());
    }
}
