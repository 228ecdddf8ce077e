/*
 * Plain holder for audio processing on/off flags and an integer AGC target.
 */
package com.belvalix.mobile.libcommon.bean;

public class AudioData {
    public boolean isCNG;
    public boolean isVAD;
    public boolean isAGCSendingSide;
    public boolean isAGCReceivingSide;
    public boolean isEchoCancellation;
    public int agcTarget;
}
