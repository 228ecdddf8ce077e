package com.mobile.basesdk.bean;

/**
 * A device date and time; a field of -1 leaves that part unchanged on the device.
 */
public class Client_DVR_TIME {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;

    /**
     * Parses "yyyy-MM-dd HH:mm:ss"; parts that are missing or not numbers stay 0.
     */
    public Client_DVR_TIME(String time) {
        if (time == null) {
            return;
        }
        String[] parts = time.trim().split("[-: ]+");
        int[] values = new int[6];
        for (int i = 0; i < parts.length && i < values.length; i++) {
            try {
                values[i] = Integer.parseInt(parts[i]);
            } catch (NumberFormatException e) {
                values[i] = 0;
            }
        }
        year = values[0];
        month = values[1];
        day = values[2];
        hour = values[3];
        minute = values[4];
        second = values[5];
    }
}
