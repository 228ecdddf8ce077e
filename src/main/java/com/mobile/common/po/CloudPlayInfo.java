/*
 * Mutable set of public fields describing one cloud recording to play or download. Callers assign
 * the fields directly, and is_download and decode_type pick the mode as their comments state.
 */
package com.mobile.common.po;

/**
 *  云端录像播放信息
 */
public class CloudPlayInfo {
    public String server_id;
    public long m_lHwnd;
    public String filename;
    public String savefilename;
    public int start_time;
    public int end_time;
    public long seek_time; // seek绝对时间
    public int offset;  // 远程文件偏移量
    public String decrypt_pwd;  // 解密因子
    public int is_download; // 是否下载  0 播放    1下载
    public int factory_index; //层厂商
    public String imagePath; // 下载图片路径
    public float speed;
    public int decode_type; // 是否解码  0 播放（默认） 1 不解码


}
