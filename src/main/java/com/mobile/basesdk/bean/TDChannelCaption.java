/*
 * Ties a channel's string id and number to its caption text. The three fields are public as well
 * as exposed through getters and setters, so callers may read or change them directly, and no
 * accessor adds checks.
 */
package com.mobile.basesdk.bean;

/**=================================================================.
 * @Description：    NST_rChannelCaption 对应TDChannelCaption
 ===================================================================*/

public class TDChannelCaption
{
    public String getChannelCaption() {
        return channelCaption;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getStrId() {
        return strId;
    }

    public String strId;

    public int channelNo;

    public String channelCaption;

    public void setChannelCaption(String channelCaption) {
        this.channelCaption = channelCaption;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }
}
