/*
 * Checks the joystick's state-change callback mode with eight directions. A drag through six
 * points must call onStart once, then direction only when the direction changes, and then onFinish
 * on release. The view has no window, so it is measured and laid out by hand at 200 by 200, which
 * puts its centre at (100,100). The touch helper feeds raw events straight into onTouchEvent.
 */
package com.belvalix.mobile.libcommon.view;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JoyStickTest {

    @Test
    public void dragReportsEachNewDirectionOnceThenFinishes() {
        JoyStick joyStick = new JoyStick(RuntimeEnvironment.getApplication());
        joyStick.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        joyStick.layout(0, 0, 200, 200);
        final List<String> calls = new ArrayList<>();
        joyStick.setCallBackMode(JoyStick.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        joyStick.setOnShakeListener(JoyStick.DirectionMode.DIRECTION_8, new JoyStick.OnShakeListener() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void direction(JoyStick.Direction direction) {
                calls.add(direction.name());
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        });

        // centre (100,100): a touch near it points nowhere; y grows downwards
        float[][] points = {{105, 100}, {180, 110}, {190, 95}, {30, 30}, {100, 190}, {160, 160}};
        // Trace of the expected list: (105,100) is next to the centre and adds only start;
        // (180,110) is right; (190,95) stays right, so no call repeats; (30,30) is up-left;
        // (100,190) is down; (160,160) is down-right.
        touch(joyStick, MotionEvent.ACTION_DOWN, points[0]);
        for (int i = 1; i < points.length; i++) {
            touch(joyStick, MotionEvent.ACTION_MOVE, points[i]);
        }
        touch(joyStick, MotionEvent.ACTION_UP, points[points.length - 1]);

        assertEquals("[start, DIRECTION_RIGHT, DIRECTION_UP_LEFT, DIRECTION_DOWN, DIRECTION_DOWN_RIGHT, finish]",
                calls.toString());
    }

    /**
     * Builds a one-pointer event at the point's x and y, with zero times and no meta state. It
     * hands the event to onTouchEvent directly, skipping dispatch.
     */
    private static void touch(View view, int action, float[] point) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, point[0], point[1], 0));
    }
}
