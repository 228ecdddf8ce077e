/*
 * Extends RTSPC_WRAP_MEDIA_PARAMS with a final class that is built either empty or as a
 * property-by-property copy of another instance. It adds no members, so it works wherever the
 * parent type is expected.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.rtspc.jni.RTSPC_WRAP_MEDIA_PARAMS;

public final class MonitorDataWrap extends RTSPC_WRAP_MEDIA_PARAMS {
    public MonitorDataWrap(){
        super();
    }
    /**
     * Copies sixteen properties by getter and matching setter, covering ports, payloads, profile,
     * bit-rate limits, addresses, decoder names and SPS/PPS data. Any other parent property keeps
     * its super() default, and a null data argument throws NullPointerException at the first
     * getter call.
     */
    public MonitorDataWrap(final RTSPC_WRAP_MEDIA_PARAMS data) {
        super();
        this.setLocal_rtp_videoport(data.getLocal_rtp_videoport());
        this.setRemote_rtp_videoport(data.getRemote_rtp_videoport());
        this.setVideo_payload(data.getVideo_payload());
        this.setLocal_rtp_audioport(data.getLocal_rtp_audioport());
        this.setRemote_rtp_audioport(data.getRemote_rtp_audioport());
        this.setAudio_payload(data.getAudio_payload());
        this.setProfile_level(data.getProfile_level());
        this.setPacketization_mode(data.getPacketization_mode());
        this.setVideo_max_br(data.getVideo_max_br());
        this.setVideo_max_mbps(data.getVideo_max_mbps());
        this.setCodec_rate(data.getCodec_rate());
        this.setLocal_ipaddr(data.getLocal_ipaddr());
        this.setRemote_ipaddr(data.getRemote_ipaddr());
        this.setAudio_dec_name(data.getAudio_dec_name());
        this.setVideo_dec_name(data.getVideo_dec_name());
        this.setVideo_h264_sps_pps(data.getVideo_h264_sps_pps());
    }
}
