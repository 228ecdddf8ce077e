/*
 * Extends VOICE_PARAMS with a final class that can be built empty or seeded from another
 * VOICE_PARAMS instance. The seeding constructor copies the listed properties one at a time: it
 * reads each one through a getter on the source and writes it through the matching setter on the
 * new object. The wrapper adds no fields or methods of its own, so it can be passed wherever a
 * VOICE_PARAMS is expected.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.jni.VOICE_PARAMS;

public final class MediaParamsWrap extends VOICE_PARAMS {
    /**
     * Leaves every property at whatever defaults the VOICE_PARAMS no-argument constructor sets.
     */
    public MediaParamsWrap(){
        super();
    }
    /**
     * Each setter receives the value of the getter with the same suffix, for example
     * setMtu(data.getMtu()). A property of VOICE_PARAMS that is not named here keeps the default
     * from super(). A null data argument throws NullPointerException at the first getter call,
     * before any property is set. Values are passed on as the getters return them, so whether the
     * two objects share any referenced value depends on VOICE_PARAMS.
     */
    public MediaParamsWrap(final VOICE_PARAMS data){
        super();
        this.setAgc_recv(data.getAgc_recv());
        this.setAgc_send(data.getAgc_send());
        this.setAgc_target(data.getAgc_target());
        this.setChannel(data.getChannel());
        this.setEcho_cancellation(data.getEcho_cancellation());
        this.setCng(data.getCng());
        this.setCodec_rate(data.getCodec_rate());
        this.setColor_enh(data.getColor_enh());
        this.setDec_name(data.getDec_name());
        this.setDec_payload(data.getDec_payload());
        this.setDtmf_payload(data.getDtmf_payload());
        this.setEnc_name(data.getEnc_name());
        this.setEnc_payload(data.getEnc_payload());
        this.setFilter_forget_factor(data.getFilter_forget_factor());
        this.setFir(data.getFir());
        this.setFramerate(data.getFramerate());
        this.setH264_idr(data.getH264_idr());
        this.setH264_level(data.getH264_level());
        this.setH264_profile(data.getH264_profile());
        this.setH264_ratecontrol(data.getH264_ratecontrol());
        this.setHw_dec_accelerate(data.getHw_dec_accelerate());
        this.setHw_enc_accelerate(data.getHw_enc_accelerate());
        this.setIFrame_sipinfo(data.getIFrame_sipinfo());
        this.setImage_quality(data.getImage_quality());
        this.setLocal_bandwidth(data.getLocal_bandwidth());
        this.setLocal_ipaddr(data.getLocal_ipaddr());
        this.setLocal_rtcp_port(data.getLocal_rtcp_port());
        this.setLocal_rtcp_videoport(data.getLocal_rtcp_videoport());
        this.setLocal_rtp_port(data.getLocal_rtp_port());
        this.setLocal_rtp_videoport(data.getLocal_rtp_videoport());
        this.setLocal_video_bandwidth(data.getLocal_video_bandwidth());
        this.setMtu(data.getMtu());
        this.setNack(data.getNack());
        this.setPacketization_mode(data.getPacketization_mode());
        this.setPreview(data.getPreview());
        this.setProfile_level(data.getProfile_level());
        this.setProtection_FEC(data.getProtection_FEC());
        this.setRemote_bandwidth(data.getRemote_bandwidth());
        this.setRemote_ipaddr(data.getRemote_ipaddr());
        this.setRemote_rtcp_port(data.getRemote_rtcp_port());
        this.setRemote_rtcp_videoport(data.getRemote_rtcp_videoport());
        this.setRemote_rtp_port(data.getRemote_rtp_port());
        this.setRemote_rtp_videoport(data.getRemote_rtp_videoport());
        this.setRemote_video_bandwidth(data.getRemote_video_bandwidth());
        this.setReserved(data.getReserved());
        this.setSend_recv(data.getSend_recv());
        this.setSrtp_dec_param(data.getSrtp_dec_param());
        this.setSrtp_enc_param(data.getSrtp_enc_param());
        this.setTmmbr(data.getTmmbr());
        this.setVideo_mode(data.getVideo_mode());
        this.setVad(data.getVad());
        this.setVideo_dec_name(data.getVideo_dec_name());
        this.setVideo_dec_payload(data.getVideo_dec_payload());
        this.setVideo_enc_name(data.getVideo_enc_name());
        this.setVideo_enc_payload(data.getVideo_enc_payload());
        this.setVideo_max_br(data.getVideo_max_br());
        this.setVideo_max_mbps(data.getVideo_max_mbps());
        // This is the last property copied. A property later added to VOICE_PARAMS needs its own
        // getter-to-setter line in this constructor, or copies will carry only its default.
        this.setRtp_confuse(data.getRtp_confuse());
    }
}
