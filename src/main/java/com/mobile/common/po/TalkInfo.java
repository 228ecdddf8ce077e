package com.mobile.common.po;

/**
 * A two-way talk request for the native library.
 */
public class TalkInfo {
    public int factory_index;
    public int m_blCapture;
    public int m_blPlay;
    public int one_hole_enable;
    public int bit_per_sample;
    public int channels;
    public int samples_per_sec;
    public int audio_encode;
    public int conn_type;
    public String endpoint_stream;
    public String endpoint_talk;
}
