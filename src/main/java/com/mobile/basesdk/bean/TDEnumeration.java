/*
 * Enumerations of the engine. ConnType and DevType carry the same integers as
 * basesdk.config.Enum.ConnType and the public opensdk Enum.ConnectType and Enum.DevType, since
 * the three are compared with one another (ALI 1, P2P 2, P2PPRO 3, as OpenAppUtil's CONN_TYPE
 * constants and QR device types 1..3).
 */
package com.mobile.basesdk.bean;

public class TDEnumeration {

    public enum ConnType {
        ALI(1, "ALI"), P2P(2, "P2P"), P2PPRO(3, "P2PPRO"), DDNS(4, "DDNS"), MS(5, "MS");
        private final int value;
        private final String name;
        ConnType(int value, String name) { this.value = value; this.name = name; }
        public int getValue() { return value; }
        public String getName() { return name; }
    }

    public enum DevType {
        UnKnownType(0), IpCamera(1), NetVideoServer(2);
        private final int value;
        DevType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /**
     * Record kinds of a playback search; a found file's own type is 0 for manual and 2 for
     * scheduled recording, any other for alarm recording.
     */
    public enum RecordType {
        RecordManual(0), RecordTime(2), RecordAll(255);
        private final int value;
        RecordType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum SearchType {
        SearchByDay(0), SearchByTime(1), SearchByUTCTime(2);
        private final int value;
        SearchType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum SubConnTypeEnum {
        IP_DOMAIN(0), MY_VIDEO(1), ACTIVE(2);
        private final int value;
        SubConnTypeEnum(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /**
     * A channel permission that is not granted; 1 grants. The values are those of the
     * TDMessageCode errors the players report for them (TD_DEVICE_NOT_SET_AUTH,
     * TD_DEVICE_NOT_HAVE_AUTH).
     */
    public enum TDChannelAuthStatus {
        TDChannelNotSetAuth(-100), TDChannelNoAuth(-101);
        private final int value;
        TDChannelAuthStatus(int value) { this.value = value; }
        public int getValue() { return value; }
    }
}
