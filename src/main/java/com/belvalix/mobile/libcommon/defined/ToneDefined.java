/*
 * Assigns ids 0, 1 and 2 to the dial, busy and ringback tones.
 */
package com.belvalix.mobile.libcommon.defined;

public final class ToneDefined
{
    //分配TONE资源ID
    public static final int TONE_ID_DIAL = 0;  //拨号音
    public static final int TONE_ID_BUSY = 1;  //忙音
    public static final int TONE_ID_RINGBACK = 2; //回铃音
}
