/*
 * Holds a do-not-disturb flag with start and end time strings.
 */
package com.belvalix.mobile.libcommon.bean;

public class DndData implements Cloneable{
    public boolean status;
    public String startTime;
    public String endTime;
}
