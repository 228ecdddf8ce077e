/*
 * Carries the state of one alarm output as a serializable pair, a channel number and a status,
 * written through setters and read through getters.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

/**=================================================================.
 * @Description：告警输出，对应TDAlarmOutStatus
 ===================================================================*/
public class TDAlarmOutStatus implements Serializable
{
    public int getAlarmOutChannelNo()
    {
        return alarmOutChannelNo;
    }

    public int getStatus()
    {
        return status;
    }

    /**
     * Both fields start at 0 and take any int, since the setters check nothing.
     */
    private int alarmOutChannelNo;
    private int status;

    public void setAlarmOutChannelNo(int alarmOutChannelNo)
    {
        this.alarmOutChannelNo = alarmOutChannelNo;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }
}
