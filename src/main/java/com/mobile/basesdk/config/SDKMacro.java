/*
 * Engine macros: the audio sample rates the talk path supports, the playback control commands of
 * sdkHardplayControl, and the channel states reported by getChannelsStatus (1 online, as the
 * device's own state code and the app's channel list read it).
 */
package com.mobile.basesdk.config;

public class SDKMacro {
    public static final int[] ALI_AUDIO_SAMPLE_ARR = {8000, 16000};

    public static final int HARD_PLAYER_GET_PLAT_TIME = 12;
    public static final int HARD_PLAYER_BY_TIME_PLAY_TIME_EX = 13;

    public enum TDChannelStatusType {
        TDChanneOffLine(0), TDChanneOnLine(1), TDChanneFree(2);
        private final int type;
        TDChannelStatusType(int type) { this.type = type; }
        public int getType() { return type; }
    }
}
