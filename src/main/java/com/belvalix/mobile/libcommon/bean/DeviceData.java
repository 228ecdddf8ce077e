package com.belvalix.mobile.libcommon.bean;

import java.util.HashMap;

/**
 * DEVICE TABLE
 * -------- BASE  ---------
 * Account         Account Id
 * Name            device name
 * Number          device number
 * Type            device type
 * IsPublic        0:  private；1: public
 * Mac             device mac
 * Status          device status
 * Firmware        firmware version
 * -------- FEATURE ----------
 * IsUnlockEnable   0:  Disable; 1: Enable
 * UnlockDtmf       unlock DTMF
 * -------- VIDEO ----------
 * IsVideoPreview   0:  Disable; 1: Enable
 * -------- RSTP -----------
 * IsRstpEnable        0:  Disable; 1: Enable
 * IsAudioRstpEnable   0:  Disable; 1: Enable
 * IsVideoRstpEnable   0:  Disable; 1: Enable
 * IsRtspUsageInAudioTalk  0:  Disable; 1: Enable
 * IsRtspUsageInIncoming   0:  Disable; 1: Enable
 * RTSP            RTSP Url
 * RtspPassWd      rtsp password
 * RtspNonce       rtsp nonce
 * RTSPIpv6        RTSPIpv6
 * --------- RELAY----------
 * IsRelay0Enable    0:  Disable; 1: Enable
 * IsRelay1Enable    0:  Disable; 1: Enable
 * IsRelay2Enable    0:  Disable; 1: Enable
 * Relay0Name        relay0 name
 * Relay1Name        relay1 name
 * Relay2Name        relay2 name
 * Relay0Dtmf      relay0 dtmf
 * Relay1Dtmf      relay1 dtmf
 * Relay2Dtmf      relay2 dtmf
 * IsRelay0ShowHome  0:  Disable; 1: Enable
 * IsRelay1ShowHome  0:  Disable; 1: Enable
 * IsRelay2ShowHome  0:  Disable; 1: Enable
 * IsRelay0ShowTalking  0:  Disable; 1: Enable
 * IsRelay1ShowTalking  0:  Disable; 1: Enable
 * IsRelay2ShowTalking  0:  Disable; 1: Enable
 * RelayJSONArray  RelayJSONArray,json
 * --------- OTHER -----------
 * isBinded        0:  No; 1: binded
 * isArmingFuntion 0:  No; 1: support ArmingFuntion
 * forceCallVideoMode  forced call video mode
 * isUnlockEnable  0:  disable  1:enable
 */
public class DeviceData {

    /**
     * Holds the text columns of the device table; keys exist from construction with null values,
     * while flag columns live in the boolean fields below.
     */
    public  HashMap<String, String> stringMap;
    public boolean isBinded = false;
    public boolean isRelay0Enable = false;
    public boolean isRelay1Enable = false;
    public boolean isRelay2Enable = false;
    public boolean isRelay0ShowHome = false;
    public boolean isRelay1ShowHome = false;
    public boolean isRelay2ShowHome = false;
    /**
     * The field names spell ShowTaking, while the table above names the column
     * IsRelayNShowTalking; match on these names when reading or writing.
     */
    public boolean isRelay0ShowTaking = false;
    public boolean isRelay1ShowTaking = false;
    public boolean isRelay2ShowTaking = false;
    /**
     * Starts at -1, a value distinct from any mode set later, so callers can tell whether a forced
     * mode was ever assigned.
     */
    public int forceCallVideoMode  = -1;
    public boolean isArmingFuntion = false;
    public boolean isUnlockEnable;
    public boolean isRtspAudioEnable;
    public boolean isRtspVideoEnable;
    public boolean isRtspEnable;
    public boolean isVideoPreview;
    public boolean isRtspUsageInIncoming;
    public boolean isRtspUsageInAudioTalk;
    public int status;
    public int id;

    public String accountDisplayName;
    public boolean isNeedMonitor;
    public boolean isRepost;
    public boolean allowHoldDoor;
    public int cameraNum;
    public boolean isFavor;

    /**
     * Instantiates a new Device data.
     */
    public DeviceData(){
        // Only these keys are prefilled; a lookup of any other key also returns null, but
        // containsKey then differs.
        stringMap =  new HashMap<>();
        stringMap.put("Account", null);
        stringMap.put("Name", null);
        stringMap.put("Number", null);
        stringMap.put("Type", null);
        stringMap.put("IsPublic", null);
        stringMap.put("UnlockDtmf", null);
        stringMap.put("Mac", null);
        stringMap.put("RTSP", null);
        stringMap.put("RtspPassWd", null);
        stringMap.put("RtspNonce", null);
        stringMap.put("RTSPIpv6", null);
        stringMap.put("Relay0Name", null);
        stringMap.put("Relay1Name", null);
        stringMap.put("Relay2Name", null);
        stringMap.put("Relay0Dtmf", null);
        stringMap.put("Relay1Dtmf", null);
        stringMap.put("Relay2Dtmf", null);
        stringMap.put("Firmware", null);
        stringMap.put("RelayJSONArray",null);
        stringMap.put("SecurityRelayJSONArray", null);
    }
}
