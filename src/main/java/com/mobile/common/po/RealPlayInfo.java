/*
 * Public-field request for live preview: channel, stream and decode type, the window handle and
 * endpoint, plus m_count and m_channels for split-screen layouts, where the array lists the
 * channels shown.
 */
package com.mobile.common.po;

/**
 * 实时预览信息
 *
 * @functionName: RealPlayInfo
 */
public class RealPlayInfo {
    public int m_iChannel; // 通道号
    public int m_iStream_type;
    public int m_iDecode_type; // 解码类型 0：SDK  1:第三方
    public long m_lHwnd; // SurfaceView描述符
    public String endpoint; // 端域名地址
    public int factory_index;  //创建是第三方哪个厂商
    public int conn_type;// 连接类型 0代理连接
    public int m_count;   // 单屏 4分屏 9分屏
    public int[] m_channels; // 这里是分屏显示的通道
    public int show_last_frame; // 1 显示黑屏 0 最后一帧
}
