/*
 * Public-field request for playback or download from a device: the target device and endpoint,
 * channel and stream settings, and a time window. The window is given both as Client_DVR_TIME
 * start and stop objects and as long start_time and end_time. It also carries decode and
 * decryption options. Callers write the fields directly, and m_iType picks playback (0) or
 * download (1).
 */
package com.mobile.common.po;

import com.mobile.basesdk.bean.Client_DVR_TIME;

public class HardPlayInfo {
    public String deviceId;  // 非推送回放使用
    public String endpoint; // 端域名地址
    public int m_iChannel; // 通道
    public int m_iFrameRate;
    public int m_iIFrameRate;
    public int m_iBitRate;
    public int m_iRetransmit;
    public int m_iVideoSize;
    public int iFileLocation;   // SDK返回当前播放的文件位置 1 星历  2厂商
    public long m_lHwnd; // SurfaceView描述符
    public int m_iSize;  // 边框
    public int m_iStreamNo;  // 流编号，跟通道有关系
    public int m_iType; // 回放or下载  0：回放 1:下载
    /**
     * Both are null until a caller assigns them, because this class creates no Client_DVR_TIME
     * objects.
     */
    public Client_DVR_TIME m_iStarttime;
    public Client_DVR_TIME m_iStoptime;
    public int m_iStreamType;// 存储类型  1 2
    public int m_iAlarmType;  // 报警类型  0x01 0x02  0x04 0x08  0x10
    public int conn_type;// 连接类型
    public int one_hole_enable;// 单洞开关  0：不打开，1：打开
    public int no_skip_i_frame; // 是否投屏
    public long start_time;
    public long end_time;
    public String filename;
    public int m_iDecodeType;   // 解码类型 0：SDK  1:第三方
    public String decrypt_pwd;  //解密因子
    public int factory_index;  //创建是第三方哪个厂商
    public int m_iVideoQuality;  // 视频质量
    public long seek_time;

}
