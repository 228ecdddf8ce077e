/*
 * Opens the simple web screen with a Base64-encoded page address and a title resource in the
 * extras the screen reads. It then checks the navigation bar and when the screen closes. The open
 * helper builds the intent, sets the activity up and idles the main looper, so posted start-up
 * work has run before any assert.
 */
package com.belvalix.mobile.libcommon.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.EncryptTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimpleWebActivityTest {

    @Before
    public void setUp() {
        // BaseApplication's part, the test application being the plain one
        ContextUtils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * The url is Base64-encoded before it is put in the "pageUrl" extra, and the title goes in as
     * a resource id.
     */
    private SimpleWebActivity open(String url, int titleRes) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleWebActivity.class)
                .putExtra("pageUrl", EncryptTools.Base64Encode(url))
                .putExtra("pageTitle", titleRes);
        SimpleWebActivity activity = Robolectric.buildActivity(SimpleWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void tempKeyPageShowsItsAddButtonAndBackClosesTheFirstPage() {
        // With this address and the temp-key title, the screen must stay open and show its right
        // navigation button.
        SimpleWebActivity activity = open("http://127.0.0.1:1/tempkey", R.string.temp_key);
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_navigationbar_right).getVisibility());

        // On the first page there is nothing to go back to, so a tap on the left button must
        // finish the activity.
        activity.findViewById(R.id.iv_navigationbar_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageWithoutUrlCloses() {
        // An empty address, once encoded, must make the screen finish during setup.
        assertTrue(open("", R.string.notification).isFinishing());
    }
}
