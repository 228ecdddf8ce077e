/*
 * Plain holder for one channel's status: a channel number, a stream type and an int array of state
 * values, with accessors and a toString that prints the array contents.
 */
package com.mobile.common.po;

import java.util.Arrays;

public class ChannelStatus {
    private int channel;
    private int streamType;
    private int[] chnState;

    @Override
    public String toString() {
        return "ChannelStatus [channel=" + channel + ", streamType="
                + streamType + ", chnState=" + Arrays.toString(chnState) + "]";
    }

    public int getChannel() {
        return channel;
    }

    /**
     * Returns the stored array, not a copy, so a caller's changes are seen here too.
     */
    public int[] getChnState() {
        return chnState;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setChnState(int[] chnState) {
        this.chnState = chnState;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

}
