/*
 * Describes one recorded file entry. It holds a file name, a long handle value, channel, type,
 * size, decode and file-type codes, and start and stop date and time as separate strings. Most
 * fields are public and also have accessors, while id and dataIcon are private and reachable only
 * through their getters and setters. The class is Serializable with a fixed version id.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

public class HardPlayFile  implements Serializable {
    /**
     * A fixed serialVersionUID keeps the stream version stable when the class changes. Without it,
     * Java derives a value from the class shape, and any field edit would make older serialized
     * instances fail to load.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String dataIcon;

    public String m_strfilename;
    public long m_lHwnd;
    public int m_iChannel;
    public int m_iType;
    public int m_iSize;
    public int m_iDecodeType;
    public int m_iFileType;

    /**
     * Dates and times stay as raw strings. Nothing parses them, orders them, or checks that the
     * stop comes after the start.
     */
    public String m_strStartDate;
    public String m_strStartTime;
    public String m_strStopDate;
    public String m_strStopTime;

    /**
     * Leaves out id and m_iFileType, so two entries that differ only in those fields print
     * identically.
     */
    @Override
    public String toString() {
        return "Video [dataIcon=" + dataIcon + ",m_iChannel=" + m_iChannel + ",m_iType=" + m_iType + ",m_iSize=" + m_iSize + ",m_strStopDate=" + m_strStopDate + ",m_strStoptime=" + m_strStopTime + ",m_strStartDate=" + m_strStartDate + ",m_strStarttime=" + m_strStartTime + ",m_strfilename=" + m_strfilename + ",m_lHwnd=" + m_lHwnd + ",m_iDecodeType=" + m_iDecodeType + "]";
    }

    public String getM_strfilename() {
        return m_strfilename;
    }

    public void setM_strfilename(String m_strfilename) {
        this.m_strfilename = m_strfilename;
    }

    public long getM_lHwnd() {
        return m_lHwnd;
    }

    public void setM_lHwnd(long m_lHwnd) {
        this.m_lHwnd = m_lHwnd;
    }

    public int getM_iChannel() {
        return m_iChannel;
    }

    public void setM_iChannel(int m_iChannel) {
        this.m_iChannel = m_iChannel;
    }

    public int getM_iType() {
        return m_iType;
    }

    public void setM_iType(int m_iType) {
        this.m_iType = m_iType;
    }

    public int getM_iSize() {
        return m_iSize;
    }

    public void setM_iSize(int m_iSize) {
        this.m_iSize = m_iSize;
    }

    public int getM_iDecodeType() {
        return m_iDecodeType;
    }

    public void setM_iDecodeType(int m_iDecodeType) {
        this.m_iDecodeType = m_iDecodeType;
    }

    public int getM_iFileType() {
        return m_iFileType;
    }

    public void setM_iFileType(int m_iFileType) {
        this.m_iFileType = m_iFileType;
    }

    public String getM_strStartDate() {
        return m_strStartDate;
    }

    public void setM_strStartDate(String m_strStartDate) {
        this.m_strStartDate = m_strStartDate;
    }

    public String getM_strStartTime() {
        return m_strStartTime;
    }

    public void setM_strStartTime(String m_strStartTime) {
        this.m_strStartTime = m_strStartTime;
    }

    public String getM_strStopDate() {
        return m_strStopDate;
    }

    public void setM_strStopDate(String m_strStopDate) {
        this.m_strStopDate = m_strStopDate;
    }

    public String getM_strStopTime() {
        return m_strStopTime;
    }

    public void setM_strStopTime(String m_strStopTime) {
        this.m_strStopTime = m_strStopTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getDataIcon() {
        return dataIcon;
    }

    public void setDataIcon(String dataIcon) {
        this.dataIcon = dataIcon;
    }

}
