/*
 * Converts detection-time values between the server's numbers and the list positions used by the
 * UI: 5, 10, 15, 20, 25, 30, 35, 40, 50 and 60 map to positions 0 through 9. The two methods are
 * exact inverses over those ten pairs. Values outside the table fall back to position 1 and value
 * 10, which map to each other, so a server value of 45 shows as position 1 and saves back as 10.
 */
package com.belvalix.mobile.libcommon.utils;

public class CloudChangeValueTools {
    private static CloudChangeValueTools mInstance;

    /**
     * Creates the instance on the first call and returns that same object afterward; the class
     * holds no other state.
     */
    public static CloudChangeValueTools getInstance() {
        if (mInstance == null) {
            mInstance = new CloudChangeValueTools();
        }
        return mInstance;
    }

    /**
     * Map the server value to the ui value.
     */
    public int getDetectionTimePosition(int mainValue) {
        int mainPosition;
        switch (mainValue) {
            case 5:
                mainPosition = 0;
                break;
            case 10:
                mainPosition = 1;
                break;
            case 15:
                mainPosition = 2;
                break;
            case 20:
                mainPosition = 3;
                break;
            case 25:
                mainPosition = 4;
                break;
            case 30:
                mainPosition = 5;
                break;
            case 35:
                mainPosition = 6;
                break;
            case 40:
                mainPosition = 7;
                break;
            case 50:
                mainPosition = 8;
                break;
            case 60:
                mainPosition = 9;
                break;
            // Unlisted values, such as 45 or 0, select position 1, the entry for 10.
            default:
                mainPosition = 1;
                break;
        }
        return mainPosition;
    }

    /**
     * Map the ui value to the server value.
     */
    public int getDetectionTimeValue(int position) {
        int returnValue;
        switch (position) {
            case 0:
                returnValue = 5;
                break;
            case 1:
                returnValue = 10;
                break;
            case 2:
                returnValue = 15;
                break;
            case 3:
                returnValue = 20;
                break;
            case 4:
                returnValue = 25;
                break;
            case 5:
                returnValue = 30;
                break;
            case 6:
                returnValue = 35;
                break;
            case 7:
                returnValue = 40;
                break;
            case 8:
                returnValue = 50;
                break;
            case 9:
                returnValue = 60;
                break;
            // Positions outside 0 to 9 save as 10, matching the fallback above.
            default:
                returnValue = 10;
                break;
        }
        return returnValue;
    }
}
