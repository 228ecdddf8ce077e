/*
 * Answers every static call in the ave_VoE_, ave_ViE_, ave_ and udp_log_ groups at once, ignoring
 * its arguments and keeping nothing between calls. So both create-channel calls hand out the same
 * id 0, no setter changes what a later getter reads, and stop or delete calls succeed whether or
 * not the matching start or create ran.
 */
package org.media.engine;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Stand-in for the device's audio and video engine (the maker's native mediaengine library and
 * its Java class): it has no engine behind it. Every call answers 0, so channel ids are 0 and
 * every step reports success; no sound or picture is made.
 */
public class av {
    public static int ave_ViE_AddRemoteRenderer(int channel, SurfaceView view) {
        return 0;
    }

    public static int ave_ViE_ConnectCamera(int channel, int camera) {
        return 0;
    }

    public static int ave_ViE_Create(Object activity, Context context) {
        return 0;
    }

    public static int ave_ViE_CreateChannel(int audioChannel) {
        return 0;
    }

    public static int ave_ViE_DeleteChannel(int channel) {
        return 0;
    }

    public static int ave_ViE_DisableZSRTPSend(int channel) {
        return 0;
    }

    public static int ave_ViE_DisconectCamera(int channel) {
        return 0;
    }

    public static int ave_ViE_DynamicRateControl(int enable, int minFps, int maxFps) {
        return 0;
    }

    public static int ave_ViE_EnableColorEnhancement(int channel, int enable) {
        return 0;
    }

    public static int ave_ViE_EnableNACK(int channel, int enable) {
        return 0;
    }

    public static int ave_ViE_EnablePLI(int channel, int enable) {
        return 0;
    }

    public static int ave_ViE_EnableRtpConfuse(int channel, int enable) {
        return 0;
    }

    public static int ave_ViE_EnableZSRTPRecv(int channel) {
        return 0;
    }

    public static int ave_ViE_EnableZSRTPSend(int channel) {
        return 0;
    }

    /**
     * ave_ViE_SetRotation stores nothing, so the orientation read here is 0 for any camera.
     */
    public static int ave_ViE_GetCameraOrientation(int camera) {
        return 0;
    }

    /**
     * No snapshot file is written at filePath, although the call still reports 0.
     */
    public static int ave_ViE_GetRenderSnapshot(int channel, String filePath) {
        return 0;
    }

    public static int ave_ViE_H264PackageMode(int mode) {
        return 0;
    }

    public static int ave_ViE_Resolution(int resolution) {
        return 0;
    }

    public static int ave_ViE_SendIFrame(int channel) {
        return 0;
    }

    public static int ave_ViE_SetCallback(int channel) {
        return 0;
    }

    public static int ave_ViE_SetErrorCancel(int enable) {
        return 0;
    }

    public static int ave_ViE_SetExternalDecoder(int channel, int payload, String name, int startBitrate, int maxBitrate, int minBitrate, int width, int height, int frameRate, int hwAccelerate) {
        return 0;
    }

    public static int ave_ViE_SetExternalEncoder(int channel, int payload, String name, int startBitrate, int maxBitrate, int minBitrate, int width, int height, int frameRate, int hwAccelerate) {
        return 0;
    }

    public static int ave_ViE_SetH264Param(int idrInterval, float level, int profile, int rateControl) {
        return 0;
    }

    public static int ave_ViE_SetKeyFrameRequestMethod(int channel, int method) {
        return 0;
    }

    public static int ave_ViE_SetLocalReceiver(int channel, int port) {
        return 0;
    }

    public static int ave_ViE_SetMtu(int channel, int mtu) {
        return 0;
    }

    public static int ave_ViE_SetRPSI(int enable) {
        return 0;
    }

    public static int ave_ViE_SetRembStatus(int channel, int send, int receive) {
        return 0;
    }

    public static int ave_ViE_SetRotation(int camera, int degrees) {
        return 0;
    }

    public static int ave_ViE_SetSendDestination(int channel, int port, String address) {
        return 0;
    }

    public static int ave_ViE_SetTMMBRStatus(int channel, int enable) {
        return 0;
    }

    public static int ave_ViE_SetVideoQuality(int quality) {
        return 0;
    }

    public static int ave_ViE_StartCamera(int channel, int camera) {
        return 0;
    }

    public static int ave_ViE_StartPlayFile(String fileName, int channel, int loop) {
        return 0;
    }

    public static int ave_ViE_StartReceive(int channel) {
        return 0;
    }

    public static int ave_ViE_StartRender(int channel) {
        return 0;
    }

    public static int ave_ViE_StartSend(int channel) {
        return 0;
    }

    public static int ave_ViE_StopCamera(int camera, int mode) {
        return 0;
    }

    public static int ave_ViE_StopPlayFile(int fileId) {
        return 0;
    }

    public static int ave_ViE_StopReceive(int channel) {
        return 0;
    }

    public static int ave_ViE_StopRender(int channel) {
        return 0;
    }

    public static int ave_ViE_StopSend(int channel) {
        return 0;
    }

    public static int ave_ViE_Terminate() {
        return 0;
    }

    public static int ave_ViE_removeRemoteRenderer(int channel) {
        return 0;
    }

    public static int ave_VoE_Create(Object vm, Object env, Context context) {
        return 0;
    }

    public static int ave_VoE_CreateChannel() {
        return 0;
    }

    public static int ave_VoE_Delete() {
        return 0;
    }

    public static int ave_VoE_DeleteChannel(int channel) {
        return 0;
    }

    public static int ave_VoE_DisableSRTPRecv(int channel) {
        return 0;
    }

    public static int ave_VoE_DisableSRTPSend(int channel) {
        return 0;
    }

    public static int ave_VoE_DisableZSRTPSend(int channel) {
        return 0;
    }

    public static int ave_VoE_EnableRtpConfuse(int channel, int enable) {
        return 0;
    }

    /**
     * The key and cipher settings are dropped, so no SRTP protection is set up on the channel.
     */
    public static int ave_VoE_EnableSRTPRecv(int channel, int cipherType, int cipherKeyLength, int authType, int authKeyLength, int authTagLength, int securityLevel, byte[] key, boolean useForRtcp) {
        return 0;
    }

    public static int ave_VoE_EnableSRTPSend(int channel, int cipherType, int cipherKeyLength, int authType, int authKeyLength, int authTagLength, int securityLevel, byte[] key, boolean useForRtcp) {
        return 0;
    }

    public static int ave_VoE_EnableZSRTPRecv(int channel) {
        return 0;
    }

    public static int ave_VoE_EnableZSRTPSend(int channel) {
        return 0;
    }

    /**
     * The volume given to ave_VoE_SetSpkeakerVolume is not kept, so this always answers 0.
     */
    public static int ave_VoE_GetSpkeakerVolume() {
        return 0;
    }

    public static int ave_VoE_Init() {
        return 0;
    }

    public static int ave_VoE_SendDtmf(int channel, int event, int payload, int playout) {
        return 0;
    }

    public static int ave_VoE_SetAGCStatus(int mode) {
        return 0;
    }

    public static int ave_VoE_SetCallback(int channel) {
        return 0;
    }

    public static int ave_VoE_SetDtmfPlayoutStatus(int channel, int enable) {
        return 0;
    }

    public static int ave_VoE_SetECStatus(int mode, int level) {
        return 0;
    }

    public static int ave_VoE_SetLocalReceiver(int channel, int port) {
        return 0;
    }

    public static int ave_VoE_SetLoudspeakerStatus(int enable) {
        return 0;
    }

    public static int ave_VoE_SetMultipartyCall(boolean enable) {
        return 0;
    }

    public static int ave_VoE_SetMute(int channel, int enable) {
        return 0;
    }

    public static int ave_VoE_SetNSStatus(int enable) {
        return 0;
    }

    public static int ave_VoE_SetNetEQParams(NetEQParams params) {
        return 0;
    }

    public static int ave_VoE_SetRecDynamicCodec(int channel, String name, int payload, int frequency, int packetTime, int rate, int channels) {
        return 0;
    }

    public static int ave_VoE_SetRxAGCStatus(int channel, int mode, int target) {
        return 0;
    }

    public static int ave_VoE_SetSendCodecExt(int channel, String name, int payload, int frequency, int packetTime, int rate, int channels, int cng, int vad) {
        return 0;
    }

    public static int ave_VoE_SetSendDestination(int channel, int port, String address) {
        return 0;
    }

    public static int ave_VoE_SetSpkeakerVolume(int volume) {
        return 0;
    }

    public static int ave_VoE_StartListen(int channel) {
        return 0;
    }

    public static int ave_VoE_StartPlayout(int channel) {
        return 0;
    }

    public static int ave_VoE_StartSend(int channel) {
        return 0;
    }

    public static int ave_VoE_StopListen(int channel) {
        return 0;
    }

    public static int ave_VoE_StopPlayout(int channel) {
        return 0;
    }

    public static int ave_VoE_StopRecording(int channel) {
        return 0;
    }

    public static int ave_VoE_StopSend(int channel) {
        return 0;
    }

    public static int ave_VoE_Terminate() {
        return 0;
    }

    public static int ave_VoE_ToneStart(int tone, int loop) {
        return 0;
    }

    public static int ave_VoE_ToneStop() {
        return 0;
    }

    public static int ave_init(int mode) {
        return 0;
    }

    public static int ave_native_init() {
        return 0;
    }

    /**
     * The callback is not stored, so none of its methods is ever called from here.
     */
    public static int setCallbackObject(Callback callback) {
        return 0;
    }

    public static int udp_log_deinit() {
        return 0;
    }

    public static int udp_log_enable(boolean enable) {
        return 0;
    }

    public static int udp_log_init() {
        return 0;
    }

    public static int udp_log_server(String address, int port) {
        return 0;
    }
}
