/*
 * Checks the door frames BSIDataTools builds: the open-door frame byte for byte, and null instead
 * of a frame for an empty device id or a three-digit password.
 */
package com.belvalix.mobile.bsi.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BSIDataToolsTest {

    @Test
    public void openDoorFrameHasStartIdsCommandChecksumAndEnd() {
        // 45 05 | device 300 = 012c | user 1 = 0001 | command 01 | sum 0x79 | 7d
        assertArrayEquals(SystemTools.hex2bytes("4505012c000101797d"), BSIDataTools.getOpenDoorData("300", "1"));
    }

    @Test
    public void missingIdGivesNoFrame() {
        assertNull(BSIDataTools.getOpenDoorData("", "1"));
    }

    @Test
    public void aPasswordOfThreeDigitsGivesNoSetPasswordFrame() {
        assertNull(BSIDataTools.getPermanentPwdData("300", "1", 2, "123"));
    }
}
