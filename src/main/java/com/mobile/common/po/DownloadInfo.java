/*
 * Request record whose public fields callers fill directly; it has no accessors, defaults or
 * checks, so unset fields stay 0 or null.
 */
package com.mobile.common.po;

/**
 * A recording download request for the native library.
 */
public class DownloadInfo {
    public int loginfd;
    public int channel;
    public int stream_type;
    public int type;
    public int from;
    public int record_type;
    public long start_time;
    public long end_time;
    public long seek_time;
    public int speed;
    public int conn_type;
    public String endpoint;
    public String saveFilename;
}
