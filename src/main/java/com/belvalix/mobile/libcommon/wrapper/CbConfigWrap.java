/*
 * Routes configuration reads and writes, addressed by a section ID and a key within that section,
 * to a set of singleton model objects. Each public getter or setter first picks a section from
 * nID, then hands the key to a private helper that matches it against ConstantsWrap keys and calls
 * the matching model. Account sections carry their account number in the ID, which is turned into
 * a zero-based index passed to every AccountModel call. Unmatched getter requests return the
 * caller's default, while unmatched float requests and setter requests fall through to the
 * ICbMobileConfig base class. All helpers share the model references captured once when the single
 * instance is built.
 */
package com.belvalix.mobile.libcommon.wrapper;

import android.os.Handler;

import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.config.AccountModel;
import com.belvalix.mobile.libcommon.model.config.AudioModel;
import com.belvalix.mobile.libcommon.model.config.DeviceModel;
import com.belvalix.mobile.libcommon.model.config.SettingModel;
import com.belvalix.mobile.libcommon.model.config.VideoModel;
import com.belvalix.mobile.libcommon.model.media.StatusModel;
import com.belvalix.mobile.libcommon.model.net.NetModel;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.wrapper.jni.ICbMobileConfig;
import com.belvalix.mobile.libcommon.wrapper.struct.ConstantsWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.NetworkTypeWrap;

/**
 * Final, with a private constructor, so getInstance is the only way to obtain an instance and
 * every caller shares the same captured model references.
 */
public final class CbConfigWrap extends ICbMobileConfig {

    /**
     * Set by the first getInstance call and never cleared in this class, so later calls keep
     * reusing that instance and the models it captured.
     */
    private static CbConfigWrap mInstance;

    private Handler mMainHandler = null;

    /**
     * Each model reference is fetched once in the constructor. Every private helper checks the one
     * it needs for null before use and falls back to the caller's default (getters) or -1
     * (setters) instead of throwing.
     */
    private NetModel mNetModel = null;
    private StatusModel mStatusModel = null;
    private SettingModel mSettingModel = null;
    private AccountModel mAccountModel = null;
    private AudioModel mAudioModel = null;
    private VideoModel mVideoModel = null;
    private DeviceModel mDeviceModel = null;

    /**
     * Captures each model's shared instance up front, so the helpers never call getInstance
     * themselves. The one exception is the RTP key in getIntAccount, which reads
     * SharedPreferencesModel on every call.
     */
    private CbConfigWrap() {
        mNetModel = NetModel.getInstance();
        mStatusModel = StatusModel.getInstance();
        mSettingModel = SettingModel.getInstance();
        mAccountModel = AccountModel.getInstance();
        mAudioModel = AudioModel.getInstance();
        mVideoModel = VideoModel.getInstance();
        mDeviceModel = DeviceModel.getInstance();
    }

    /**
     * Check-then-create with no locking. The first call builds the instance and every later call
     * returns that same object.
     */
    public static CbConfigWrap getInstance() {
        if(null == mInstance) {
            mInstance = new CbConfigWrap();
        }
        return mInstance;
    }

    /**
     * SETTING and FEATURE IDs share one helper, and account IDs in the ACCOUNT_01..ACCOUNT_16
     * range share another. An ID matched by no branch returns defaultVal directly and is never
     * passed to the base class, unlike the setters and getFloat.
     */
    public int getInt(int nID, int nKey, int defaultVal) {
        int retval = defaultVal;
        if (ConstantsWrap.CFG_ID_STATUS == nID) {
            retval = getIntStatus(nKey, defaultVal);
        } else if (ConstantsWrap.CFG_ID_SETTING == nID || ConstantsWrap.CFG_ID_FEATURE == nID) {
            retval = getIntSetting(nKey, defaultVal);
        } else if (ConstantsWrap.CFG_ID_ACCOUNT_01 <= nID && ConstantsWrap.CFG_ID_ACCOUNT_16 >= nID) {
            // The subtraction turns the section ID into a zero-based account index.
            // CFG_ID_ACCOUNT_01 gives 0, CFG_ID_ACCOUNT_01 + 3 gives 3, and the range test keeps
            // the result between 0 and CFG_ID_ACCOUNT_16 - CFG_ID_ACCOUNT_01.
            retval = getIntAccount(nKey, defaultVal, nID - ConstantsWrap.CFG_ID_ACCOUNT_01);//account1 - account16
        } else if (ConstantsWrap.CFG_ID_NETWORK == nID) {
            retval = getIntNetwork(nKey, defaultVal);
        } else if(ConstantsWrap.CFG_ID_VOICE == nID) {
            retval = getIntVoice(nKey, defaultVal);
        } else if (ConstantsWrap.CFG_ID_VIDEO == nID) {
            retval = getIntVideo(nKey, defaultVal);
        } else if (ConstantsWrap.CFG_ID_SYSTEM == nID) {
            retval = getIntSystem(nKey, defaultVal);
        }
        return retval;
    }

    /**
     * Only status, network, account, feature and setting IDs are routed. Any other ID, for example
     * voice or video, returns defaultVal unchanged, and so does any key a helper does not
     * recognise.
     */
    public String getString(int nID, int nKey, String defaultVal) {
        String retval = defaultVal;
        if (ConstantsWrap.CFG_ID_STATUS == nID) {
            retval = getStringStatus(nKey, defaultVal);
        } else if (ConstantsWrap.CFG_ID_NETWORK == nID) {
            retval = getStringNetwork(nKey, defaultVal);
        } else if (ConstantsWrap.CFG_ID_ACCOUNT_01 <= nID && ConstantsWrap.CFG_ID_ACCOUNT_16 >= nID) {
            // Uses the same zero-based account index derivation as getInt, so the first account
            // section maps to index 0.
            retval = getStringAccount(nKey, defaultVal, nID - ConstantsWrap.CFG_ID_ACCOUNT_01);
        }else if (ConstantsWrap.CFG_ID_FEATURE == nID || ConstantsWrap.CFG_ID_SETTING == nID) {
            retval = getStringFeature(nKey, defaultVal);
        }
        return retval;
    }

    /**
     * Only the FEATURE section is answered here. Every other ID is left to the base class
     * implementation.
     */
    public double getFloat(int nID, int nKey, double defaultVal) {
        if (ConstantsWrap.CFG_ID_FEATURE == nID) {
            // The default is narrowed to float before the lookup and the float result is widened
            // back to double on return. A default of 0.1 therefore comes back as about
            // 0.10000000149 when the key is not matched.
            return getFloatFeature(nKey, (float)defaultVal);
        }
        return super.getFloat(nID, nKey, defaultVal);
    }

    /**
     * Account IDs write account strings, and DOORSETTING writes create a device record. Any other
     * ID is delegated to the base class.
     */
    public int setString(int nID, int nKey, String strVal) {
        if (ConstantsWrap.CFG_ID_ACCOUNT_01 <= nID && ConstantsWrap.CFG_ID_ACCOUNT_16 >= nID) {
            return setStringAccount(nKey, strVal, nID - ConstantsWrap.CFG_ID_ACCOUNT_01);
        } else if (ConstantsWrap.CFG_ID_DOORSETTING == nID) {
            return setStringDevice(nKey, strVal);
        }
        return super.setString(nID, nKey, strVal);
    }

    /**
     * Only status and account IDs are handled here. Every other ID is passed to super.setInt, and
     * an unhandled key inside a handled section returns -1 from its helper.
     */
    public int setInt(int nID, int nKey, int lnVal){
        if (nID == ConstantsWrap.CFG_ID_STATUS) {
            // Logged at error level on every status write, not only on failure, so each line
            // status change shows up in the error log.
            Log.e("CbConfig setAccountStatus = " + lnVal);
            return setIntStatus(nKey, lnVal);
        } else if (ConstantsWrap.CFG_ID_ACCOUNT_01 <= nID && ConstantsWrap.CFG_ID_ACCOUNT_16 >= nID) {
            return setIntAccount(nKey, lnVal, nID - ConstantsWrap.CFG_ID_ACCOUNT_01);
        }
        return super.setInt(nID, nKey, lnVal);
    }

    /**
     * No sections are intercepted, so every float write reaches the base class unchanged.
     */
    public int setFloat(int nID, int nKey, double dVal){
        return super.setFloat(nID, nKey, dVal);
    }

    @Override
    public int isPortReserved(int port) {
        // A missing setting model reports the port as not reserved.
        if (null == mSettingModel) {
            return ConstantsWrap.FALSE;
        }
        return mSettingModel.isPortReserved()? ConstantsWrap.TRUE : ConstantsWrap.FALSE;
    }

    @Override
    public String getUserAgent() {
        // A missing setting model yields an empty string rather than null.
        if (null == mSettingModel) {
            return "";
        }
        return mSettingModel.getUserAgent();
    }

    /**
     * Both the status model and the network model must be present, even for keys that use only one
     * of them. If either is missing, every status key returns lnDefault.
     */
    private int getIntStatus(int nKey, int lnDefault) {
        if (null == mStatusModel || null == mNetModel) {
            return lnDefault;
        }

        if (ConstantsWrap.STATUS_KEY_ACCOUNT_01 <= nKey
                && ConstantsWrap.STATUS_KEY_ACCOUNT_01 + ConstantsWrap.SIP_ACCOUNT_NUM_MAX >= nKey) {
            return mStatusModel.getLineStatus(nKey - ConstantsWrap.STATUS_KEY_ACCOUNT_01);
        }

        if (ConstantsWrap.STATUS_KEY_NETWORK_LANLINK == nKey) {
            // A connected link reports ConstantsWrap.ON and a disconnected one reports
            // ConstantsWrap.FALSE.
            return mNetModel.isConnected()?ConstantsWrap.ON:ConstantsWrap.FALSE;
        } else if (ConstantsWrap.STATUS_KEY_NETWORK_TYPE == nKey) {
            // Reported as a fixed constant without consulting the network model.
            return NetworkTypeWrap.NETWORK_TYPE_NORMAL;
        } else if (ConstantsWrap.NETWORK_KEY_IP_TYPE == nKey) {
            // This network key is answered inside the status section by reading the network
            // model's IP type directly.
            return mNetModel.getIpType();
        }
        return lnDefault;
    }

    /**
     * Serves both the SETTING and FEATURE sections because getInt routes both IDs here. Boolean
     * settings are reported as ConstantsWrap.TRUE or FALSE, and numeric settings are passed
     * through from the model.
     */
    private int getIntSetting(int nKey, int lnDefault) {
        if (null == mSettingModel) {
            return lnDefault;
        }

        if (ConstantsWrap.SETTING_KEY_LOG_LEVEL == nKey) {
            // A fixed value that ignores stored settings. It is still reached only after the null
            // check above, so a missing setting model yields lnDefault instead of 7.
            return 7;
        } else if (ConstantsWrap.SETTING_KEY_GENERAL_DIRECTIP == nKey) {
            return mSettingModel.isDirectIpEnable()?ConstantsWrap.TRUE:ConstantsWrap.FALSE;
        } else if (ConstantsWrap.SETTING_KEY_SIP_DNS_CACHE_LEVEL == nKey) {
            return mSettingModel.getDnsCacheLevel();
        } else if (ConstantsWrap.SETTING_KEY_SECURITY_ONLY_ACCEPT_TRUSTED == nKey) {
            return mSettingModel.getAcceptTrusted();
        } else if (ConstantsWrap.FEATURE_KEY_SIP_STAR_ESCAPED == nKey) {
            return mSettingModel.isStarEscapedEnable()?ConstantsWrap.TRUE:ConstantsWrap.FALSE;
        } else if (ConstantsWrap.FEATURE_KEY_SIP_CONNECTING_TIMEOUT == nKey) {
            return mSettingModel.getSipConnectingTimeout();
        }

        return lnDefault;
    }

    /**
     * idx is the zero-based account index computed by the caller. Flag keys are turned into
     * ConstantsWrap.TRUE or FALSE, numeric keys return the model value unchanged, and a key
     * matched by no branch returns lnDefault.
     */
    private int getIntAccount(int key, int lnDefault, int idx) {

        if (null == mAccountModel) {
            return lnDefault;
        }

        if (ConstantsWrap.ACCOUNT_KEY_ESCAPE_ENABLE == key) {
            return mAccountModel.isSipEscapeEnable(idx)?ConstantsWrap.TRUE : ConstantsWrap.FALSE;
        } else if (ConstantsWrap.ACCOUNT_KEY_GENERAL_ENABLE == key) {
            return mAccountModel.isAccountEnable(idx)?ConstantsWrap.TRUE : ConstantsWrap.FALSE;
        } else if (ConstantsWrap.ACCOUNT_KEY_SIP_PORT == key) {
            return mAccountModel.getSipServerPort(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_SIP_PORT_2 == key) {
            return mAccountModel.getSipBakServerPort(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_REG_TIMEOUT == key) {
            return mAccountModel.getSipServerRegTimeout(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_REG_TIMEOUT_2 == key) {
            return mAccountModel.getSipBakServerRegTimeout(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_SIP_LISTENPORT_MIN == key) {
            return mAccountModel.getSipListenerPortMin(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_SIP_LISTENPORT_MAX == key) {
            return mAccountModel.getSipListenerPortMax(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_ENCRYPTION_SRTPENC == key) {
            return mAccountModel.getSalMediaProtoMode(idx);
        }

        else if (ConstantsWrap.ACCOUNT_KEY_SUBSCRIBE_MWI == key) {
            return mAccountModel.isMWIEnable(idx) ? ConstantsWrap.TRUE:ConstantsWrap.FALSE;
        } else if (ConstantsWrap.ACCOUNT_KEY_SUBSCRIBE_MWIEXPIRE == key) {
            return mAccountModel.getMWIExpire(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_CALL_PTIME == key) {
            return mAccountModel.getPtime(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_OUTPROXY_ENABLE == key) {
            return mAccountModel.isSipOutProxyEnable(idx)?ConstantsWrap.TRUE:ConstantsWrap.FALSE;
        } else if (ConstantsWrap.ACCOUNT_KEY_OUTPROXY_PORT == key) {
            return mAccountModel.getSipOutProxyPort(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_OUTPROXY_BAKPORT == key) {
            return mAccountModel.getSipBakOutProxyPort(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_SUBSCRIBE_PERIOD == key) {
            return mAccountModel.getSubscribePeriod(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_SUBSCRIBE_REGISTER == key) {
            return mAccountModel.isSubscribeRegisterEnable(idx)?ConstantsWrap.TRUE:ConstantsWrap.FALSE;
        } else if (ConstantsWrap.ACCOUNT_KEY_OUTPROXY_DHCPOPTION == key) {
            return mAccountModel.getOutProxyDHCPOption(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_ANONYMOUS_ENABLE == key) {
            return mAccountModel.isAnonymousEnable(idx)?ConstantsWrap.TRUE:ConstantsWrap.FALSE;
        } else if (ConstantsWrap.ACCOUNT_KEY_REJANONYMOUS_ENABLE == key) {
            return mAccountModel.isRejectAnonymousEnable(idx)?ConstantsWrap.TRUE:ConstantsWrap.FALSE;
        }else if (ConstantsWrap.ACCOUNT_KEY_BLF_SUBSCRIBEPERIOD == key) {
            return mAccountModel.getBLFSubscribePeriod(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_CALL_ENABLE100REL == key) {
            return mAccountModel.is100RelEnable(idx)?ConstantsWrap.TRUE:ConstantsWrap.FALSE;
        } else if (ConstantsWrap.ACCOUNT_KEY_SIP_TRANSTYPE == key) {
            return mAccountModel.getSipTransType(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_SUBSCRIBE_ACDEXPIRE == key) {
            return mAccountModel.getACDExpire(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_CALL_USERPHONE == key) {
            return mAccountModel.isUserPhoneEnalbe(idx) ? ConstantsWrap.TRUE : ConstantsWrap.FALSE;
        } else if (ConstantsWrap.ACCOUNT_KEY_CALL_USERPHONE_REG == key) {
            return mAccountModel.isUserPhoneRegisterEnable(idx) ? ConstantsWrap.TRUE : ConstantsWrap.FALSE;
        } else if (ConstantsWrap.ACCOUNT_KEY_SESSION_ENABLETIMER == key) {
            return mAccountModel.isSessionTimerEnable(idx)? ConstantsWrap.TRUE:ConstantsWrap.FALSE;
        } else if (ConstantsWrap.ACCOUNT_KEY_SESSION_INTERVAL == key) {
            return mAccountModel.getSessionTimerInterval(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_SESSION_REFRESHER == key) {
            return mAccountModel.getSessionTimerRefresher(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_CALL_CIDSOURCE == key) {
            return mAccountModel.getCallerSrcFrom(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_CALL_TRIM_SIGN_OF_NUMBER == key) {
            return mAccountModel.isTrimSignOfNumberEnable(idx)?ConstantsWrap.TRUE:ConstantsWrap.FALSE;
        } else if (ConstantsWrap.ACCOUNT_KEY_CALL_RDRINFODETECTION == key) {
            return mAccountModel.getRdrInfoDetection(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_CALL_PREVENTSIPHACKING == key) {
            return mAccountModel.isPreventSipHacking(idx)?ConstantsWrap.TRUE:ConstantsWrap.FALSE;
        } else if (ConstantsWrap.ACCOUNT_KEY_CALL_USEREMOTECODEC == key) {
            return mAccountModel.isUseRemoteCodecEnable(idx)? ConstantsWrap.TRUE:ConstantsWrap.FALSE;
        } else if (ConstantsWrap.ACCOUNT_KEY_DTMF_TYPE == key) {
            return mAccountModel.getDTMFType(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_DTMF_PAYLOAD == key) {
            return mAccountModel.getDTMFPayload(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_DTMF_INFOTYPE == key) {
            return mAccountModel.getDTMFInfoType(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_DTMF_DURATION == key) {
            return mAccountModel.getDTMFDuration(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_DTMF_POWER == key) {
            return mAccountModel.getDTMFPower(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_NAT_UDPKEEPENABLE == key) {
            return mAccountModel.isUDPKeepAliveEnable(idx)?ConstantsWrap.TRUE:ConstantsWrap.FALSE;
        } else if (ConstantsWrap.ACCOUNT_KEY_NAT_UDPKEEPINTERVAL == key) {
            return mAccountModel.getUDPKeepAliveInterval(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_NAT_RPORT == key) {
            return mAccountModel.isRportEnable(idx)?ConstantsWrap.TRUE:ConstantsWrap.FALSE;
        } else if (ConstantsWrap.ACCOUNT_KEY_STUN_ENABLE == key) {
            return mAccountModel.isSTUNEnable(idx)?ConstantsWrap.TRUE:ConstantsWrap.FALSE;
        } else if (ConstantsWrap.ACCOUNT_KEY_STUN_PORT == key) {
            return mAccountModel.getSTUNServicePort(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_UACSTA_CONTROL_ACCOUNTID == key) {
            return mAccountModel.getUACSTAControlAccountId(idx);
        } else if (ConstantsWrap.ACCOUNT_KEY_BLF_NOTIFY_PARSE_TYPE == key) {
            return mAccountModel.getBLFNotifyParseType(idx);
        }

        else if (ConstantsWrap.ACCOUNT_KEY_AUDIO00_ENABLE == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO01_ENABLE == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO02_ENABLE == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO03_ENABLE == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO04_ENABLE == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO05_ENABLE == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO06_ENABLE == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO07_ENABLE == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO08_ENABLE == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO09_ENABLE == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO10_ENABLE == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO11_ENABLE == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO12_ENABLE == key) {
            // Turns the key into the codec's position by dividing its distance from entry 00 by
            // the spacing between entries 00 and 01. With entries spaced 2 apart, a key 10 above
            // AUDIO00_ENABLE gives 10 / 2 = 5. This matches the constant list only while all
            // thirteen keys are evenly spaced.
            int idx_codec = (key - ConstantsWrap.ACCOUNT_KEY_AUDIO00_ENABLE)
                    / (ConstantsWrap.ACCOUNT_KEY_AUDIO01_ENABLE
                    - ConstantsWrap.ACCOUNT_KEY_AUDIO00_ENABLE);

            return mAccountModel.isAudioCodecEnable(idx, idx_codec)?ConstantsWrap.TRUE:ConstantsWrap.FALSE;

        } else if(ConstantsWrap.ACCOUNT_KEY_AUDIO00_PRIORITY == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO01_PRIORITY == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO02_PRIORITY == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO03_PRIORITY == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO04_PRIORITY == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO05_PRIORITY == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO06_PRIORITY == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO07_PRIORITY == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO08_PRIORITY == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO09_PRIORITY == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO10_PRIORITY == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO11_PRIORITY == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO12_PRIORITY == key)
        {
            // Same spacing rule as the enable keys. For example, the key for entry 00 gives 0 /
            // spacing = 0, so priority is read for the first codec slot.
            int idx_codec = (key - ConstantsWrap.ACCOUNT_KEY_AUDIO00_PRIORITY)
                    / (ConstantsWrap.ACCOUNT_KEY_AUDIO01_PRIORITY
                    - ConstantsWrap.ACCOUNT_KEY_AUDIO00_PRIORITY);

            return mAccountModel.getAudioCodecPriority(idx, idx_codec);

        } else if(ConstantsWrap.ACCOUNT_KEY_AUDIO00_PAYLOAD == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO01_PAYLOAD == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO02_PAYLOAD == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO03_PAYLOAD == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO04_PAYLOAD == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO05_PAYLOAD == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO06_PAYLOAD == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO07_PAYLOAD == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO08_PAYLOAD == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO09_PAYLOAD == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO10_PAYLOAD == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO11_PAYLOAD == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO12_PAYLOAD == key)
        {
            // Same even-spacing rule, applied to payload keys. AUDIO12_PAYLOAD gives 12 spacings /
            // spacing = 12, the last slot.
            int idx_codec = (key - ConstantsWrap.ACCOUNT_KEY_AUDIO00_PAYLOAD)
                    / (ConstantsWrap.ACCOUNT_KEY_AUDIO01_PAYLOAD
                    - ConstantsWrap.ACCOUNT_KEY_AUDIO00_PAYLOAD);

            return mAccountModel.getAudioCodecPayload(idx, idx_codec);

        //////////// videocodec ////////////
        }  else if(ConstantsWrap.ACCOUNT_KEY_VIDEO00_ENABLE == key
                || ConstantsWrap.ACCOUNT_KEY_VIDEO01_ENABLE == key)
        {
            // Only video entries 00 and 01 exist, so idx_codec is always 0 or 1 here and in the
            // other video codec branches.
            int idx_codec = (key - ConstantsWrap.ACCOUNT_KEY_VIDEO00_ENABLE)
                    / (ConstantsWrap.ACCOUNT_KEY_VIDEO01_ENABLE - ConstantsWrap.ACCOUNT_KEY_VIDEO00_ENABLE);

            return mAccountModel.isVideoCodecEnable(idx, idx_codec)?ConstantsWrap.TRUE:ConstantsWrap.FALSE;

        } else if(ConstantsWrap.ACCOUNT_KEY_VIDEO00_PRIORITY == key
                || ConstantsWrap.ACCOUNT_KEY_VIDEO01_PRIORITY == key)
        {
            int idx_codec = (key - ConstantsWrap.ACCOUNT_KEY_VIDEO00_PRIORITY)
                    / (ConstantsWrap.ACCOUNT_KEY_VIDEO01_PRIORITY - ConstantsWrap.ACCOUNT_KEY_VIDEO00_PRIORITY);

            return mAccountModel.getVideoCodecPriority(idx, idx_codec);

        } else if(ConstantsWrap.ACCOUNT_KEY_VIDEO00_PAYLOAD == key
                || ConstantsWrap.ACCOUNT_KEY_VIDEO01_PAYLOAD == key)
        {
            int idx_codec = (key - ConstantsWrap.ACCOUNT_KEY_VIDEO00_PAYLOAD)
                    / (ConstantsWrap.ACCOUNT_KEY_VIDEO01_PAYLOAD - ConstantsWrap.ACCOUNT_KEY_VIDEO00_PAYLOAD);

            return mAccountModel.getVideoCodecPayload(idx, idx_codec);

        } else if(ConstantsWrap.ACCOUNT_KEY_VIDEO00_PROF_LEVEL == key
                || ConstantsWrap.ACCOUNT_KEY_VIDEO01_PROF_LEVEL == key)
        {
            int idx_codec = (key - ConstantsWrap.ACCOUNT_KEY_VIDEO00_PROF_LEVEL)
                    / (ConstantsWrap.ACCOUNT_KEY_VIDEO01_PROF_LEVEL - ConstantsWrap.ACCOUNT_KEY_VIDEO00_PROF_LEVEL);

            return mAccountModel.getVideoCodecProfileLevel(idx, idx_codec);

        } else if(ConstantsWrap.ACCOUNT_KEY_VIDEO00_PACK_MODE == key
                || ConstantsWrap.ACCOUNT_KEY_VIDEO01_PACK_MODE == key)
        {
            int idx_codec = (key - ConstantsWrap.ACCOUNT_KEY_VIDEO00_PACK_MODE)
                    / (ConstantsWrap.ACCOUNT_KEY_VIDEO01_PACK_MODE - ConstantsWrap.ACCOUNT_KEY_VIDEO00_PACK_MODE);

            return mAccountModel.getVideoCodecPackageMode(idx, idx_codec);

        } else if(ConstantsWrap.ACCOUNT_KEY_VIDEO00_MAXBR == key
                || ConstantsWrap.ACCOUNT_KEY_VIDEO01_MAXBR == key)
        {
            int idx_codec = (key - ConstantsWrap.ACCOUNT_KEY_VIDEO00_MAXBR)
                    / (ConstantsWrap.ACCOUNT_KEY_VIDEO01_MAXBR - ConstantsWrap.ACCOUNT_KEY_VIDEO00_MAXBR);

            return mAccountModel.getVideoCodecMaxBR(idx, idx_codec);

        } else if(ConstantsWrap.ACCOUNT_KEY_VIDEO00_BANDWIDTH == key
                || ConstantsWrap.ACCOUNT_KEY_VIDEO01_BANDWIDTH == key)
        {
            int idx_codec = (key - ConstantsWrap.ACCOUNT_KEY_VIDEO00_BANDWIDTH)
                    / (ConstantsWrap.ACCOUNT_KEY_VIDEO01_BANDWIDTH - ConstantsWrap.ACCOUNT_KEY_VIDEO00_BANDWIDTH);

            return mAccountModel.getVideoCodecBandwidth(idx, idx_codec);

        } else if(ConstantsWrap.ACCOUNT_KEY_NAT_USERECEIVED == key) {
            return mAccountModel.isUseReceived(idx)?ConstantsWrap.TRUE:ConstantsWrap.FALSE;
        }else if(ConstantsWrap.ACCOUNT_KEY_RTPCONFUSE_ENABLE == key) {
            // Read from SharedPreferencesModel rather than the account model, and idx is not
            // passed in, so every account reports the same value.
            return SharedPreferencesModel.getInstance().isRtpConfuse()
                    ?ConstantsWrap.TRUE:ConstantsWrap.FALSE;
        }

        return lnDefault;
    }

    /**
     * Only the enable flag, primary and backup SIP server ports, and their registration timeouts
     * can be written. Any other key, or a missing account model, returns -1. Otherwise the model's
     * own return code is passed back.
     */
    private int setIntAccount(int nKey, int lnVal, int idx) {
        if (null == mAccountModel) {
            return -1;
        }

        if (ConstantsWrap.ACCOUNT_KEY_GENERAL_ENABLE == nKey) {
            // Only an exact ConstantsWrap.TRUE enables the account. Any other integer is stored as
            // disabled.
            return mAccountModel.setAccountEnable(idx, lnVal==ConstantsWrap.TRUE);
        } else if (ConstantsWrap.ACCOUNT_KEY_SIP_PORT == nKey) {
            return mAccountModel.setSipServerPort(idx, lnVal);
        } else if (ConstantsWrap.ACCOUNT_KEY_SIP_PORT_2 == nKey) {
            return mAccountModel.setSipBakServerPort(idx, lnVal);
        } else if (ConstantsWrap.ACCOUNT_KEY_REG_TIMEOUT == nKey) {
            return mAccountModel.setSipServerRegTimeout(idx, lnVal);
        } else if (ConstantsWrap.ACCOUNT_KEY_REG_TIMEOUT_2 == nKey) {
            return mAccountModel.setSipBakServerRegTimeout(idx, lnVal);
        }
        return -1;
    }

    /**
     * Only the RTP port bounds are served. Other network keys return lnDefault even though
     * getString handles DNS and gateway keys for this section.
     */
    private int getIntNetwork(int nKey, int lnDefault) {
        if (null == mNetModel) {
            return lnDefault;
        }

        if (ConstantsWrap.NETWORK_KEY_RTPPORT_MAX == nKey) {
            return mNetModel.getRtpPortMax();
        } else if (ConstantsWrap.NETWORK_KEY_RTPPORT_MIN == nKey) {
            return mNetModel.getRtpPortMin();
        }

        return lnDefault;
    }

    /**
     * The VAD and CNG flags are reported as ConstantsWrap.TRUE or FALSE. Any other voice key
     * returns lnDefault.
     */
    private int getIntVoice(int nKey, int lnDefault) {
        if (null == mAudioModel) {
            return lnDefault;
        }
        if (ConstantsWrap.VOICE_KEY_GENERAL_VAD == nKey) {
            return mAudioModel.isVadEnable()?ConstantsWrap.TRUE: ConstantsWrap.FALSE;
        } else if (ConstantsWrap.VOICE_KEY_GENERAL_CNG == nKey) {
            return mAudioModel.isCngEnable()?ConstantsWrap.TRUE: ConstantsWrap.FALSE;
        }
        return lnDefault;
    }

    /**
     * Both acceleration keys read the same model flag, so they always report the same value.
     */
    private int getIntVideo(int nKey, int lnDefault) {
        if (null == mVideoModel) {
            return lnDefault;
        }
        if (ConstantsWrap.VIDEO_KEY_GENERAL_ENDEC_ACCELERATION == nKey) {
            return mVideoModel.isHwAccelerationEnable()
                    ?ConstantsWrap.TRUE: ConstantsWrap.FALSE;
        } else if (ConstantsWrap.VIDEO_KEY_GENERAL_DECODE_ACCELERATION == nKey) {
            return mVideoModel.isHwAccelerationEnable()
                    ?ConstantsWrap.TRUE: ConstantsWrap.FALSE;
        }
        return lnDefault;
    }

    private int setIntStatus(int key, int lnVal) {
        if (null == mStatusModel) {
            Log.e("mStatusModel is null");
            return -1;
        }
        if (ConstantsWrap.STATUS_KEY_ACCOUNT_01 <= key
                && ConstantsWrap.STATUS_KEY_ACCOUNT_06 >= key) {
            // The same offset-to-line mapping as getIntStatus, so a value written here is read
            // back by the matching status key.
            return mStatusModel.setLineStatus(key - ConstantsWrap.STATUS_KEY_ACCOUNT_01, lnVal);
        } else if (ConstantsWrap.STATUS_KEY_GENERAL_SIPRUN == key){
            return mStatusModel.setSipRunStatus(lnVal);
        }
        return -1;
    }

    /**
     * Both the network and setting models must be present. If either is missing, even the model
     * and firmware keys, which use only SystemTools, return strDefault.
     */
    private String getStringStatus(int nKey, String strDefault) {
        if (null == mNetModel || null == mSettingModel) {
            return strDefault;
        }

        if (ConstantsWrap.STATUS_KEY_NETWORK_LANIPADDR == nKey) {
            return mNetModel.getIpAddr();
        } else if (ConstantsWrap.STATUS_KEY_GENERAL_MODEL == nKey) {
            // Model and firmware strings come from SystemTools, not from any captured model.
            return SystemTools.getSDKModel();

        } else if (ConstantsWrap.STATUS_KEY_GENERAL_FIRMWARE == nKey){
            return SystemTools.getSDKFirmware();

        } else if (ConstantsWrap.STATUS_KEY_GENERAL_VENDOR == nKey){
            // Joins the SDK vendor and the configured user agent with one space. A vendor "V" and
            // user agent "UA" produce "V UA".
            return SystemTools.getSDKVendor() + " " + mSettingModel.getUserAgent();
        } else if (ConstantsWrap.STATUS_KEY_NETWORK_LAN6IPADDR == nKey) {
            return mNetModel.getIpAddrIpv6();
        } else if(ConstantsWrap.STATUS_KEY_PHONE_CERT_DIR == nKey) {
            return mSettingModel.getStringCACertPath();
        } else if (ConstantsWrap.STATUS_KEY_CLIENT_CERT_FILE == nKey) {
            return mSettingModel.getStringClientCertPath();
        }

        return strDefault;
    }

    /**
     * Serves the IPv4 DNS and gateway keys and the IPv6 DNS keys from the network model. Any other
     * key returns strDefault.
     */
    private String getStringNetwork(int nKey, String strDefault) {
        if (null == mNetModel) {
            return strDefault;
        }

        if (ConstantsWrap.NETWORK_KEY_LAN_DNS1 == nKey) {
            return mNetModel.getPriDns();
        } else if (ConstantsWrap.NETWORK_KEY_LAN_DNS2 == nKey) {
            return mNetModel.getBakDns();
        } else if (ConstantsWrap.NETWORK_KEY_LAN_GATEWAY == nKey) {
            return mNetModel.getGateway();
        }else if (ConstantsWrap.NETWORK_KEY_LAN6_DNS1 == nKey) {
            return mNetModel.getPriDnsIpv6();
        } else if (ConstantsWrap.NETWORK_KEY_LAN6_DNS2 == nKey) {
            return mNetModel.getBakDnsIpv6();
        }
        return strDefault;
    }

    /**
     * nIdx is the zero-based account index. The strings come straight from the account model,
     * including the stored password for the PWD key.
     */
    private String getStringAccount(int key, String strDefault, int nIdx) {
        if (null == mAccountModel) {
            return strDefault;
        }

        if (ConstantsWrap.ACCOUNT_KEY_GENERAL_LABEL == key) {
            return mAccountModel.getLabel(nIdx);
        } else if (ConstantsWrap.ACCOUNT_KEY_GENERAL_DISPLAYNAME == key) {
            return mAccountModel.getDisplayName(nIdx);
        } else if (ConstantsWrap.ACCOUNT_KEY_GENERAL_USERNAME == key) {
            return mAccountModel.getUserName(nIdx);
        } else if (ConstantsWrap.ACCOUNT_KEY_GENERAL_AUTHNAME == key) {
            return mAccountModel.getAuthName(nIdx);
        } else if (ConstantsWrap.ACCOUNT_KEY_GENERAL_PWD == key) {
            return mAccountModel.getPassword(nIdx);
        } else if (ConstantsWrap.ACCOUNT_KEY_GENERAL_USERAGENT == key) {
            return mAccountModel.getUserAgent(nIdx);
        } else if (ConstantsWrap.ACCOUNT_KEY_SIP_SERVER == key) {
            return mAccountModel.getSipServerAddr(nIdx);
        } else if (ConstantsWrap.ACCOUNT_KEY_SIP_SERVER_2 == key) {
            return mAccountModel.getSipBakServerAddr(nIdx);
        }

        else if (ConstantsWrap.ACCOUNT_KEY_GENERAL_PROXYREQUIRE == key) {
            // The proxy-require key is recognised but echoes the caller's default back instead of
            // reading the model.
            return strDefault;
        } else if (ConstantsWrap.ACCOUNT_KEY_OUTPROXY_SERVER == key) {
            return mAccountModel.getSipOutProxyAddr(nIdx);
        } else if (ConstantsWrap.ACCOUNT_KEY_OUTPROXY_BAKSERVER == key) {
            return mAccountModel.getSipBakOutProxyAddr(nIdx);
        } else if (ConstantsWrap.ACCOUNT_KEY_ANONYMOUS_PRIVACY_HEADER_VALUE == key) {
            return mAccountModel.getAnonymousPrivaceHeaderName(nIdx);
        } else if (ConstantsWrap.ACCOUNT_KEY_STUN_SERVER == key) {
            return mAccountModel.getSTUNServiceAddr(nIdx);
        } else if (ConstantsWrap.ACCOUNT_KEY_REMOTE_USER_AGENT_SEPARATOR == key) {
            return mAccountModel.getRemoteUserAgentSeperator(nIdx);
        } else if (ConstantsWrap.ACCOUNT_KEY_REMOTE_USER_AGENT_DOORPHONE == key){
            return mAccountModel.getRemoteUserAgentDoorphone(nIdx);
        } else if (ConstantsWrap.ACCOUNT_KEY_REMOTE_NUMBLIST_DOORPHONE == key){
            return mAccountModel.getRemoteDoorphoneNumberList(nIdx);
        }

        else if (ConstantsWrap.ACCOUNT_KEY_AUDIO00_NAME == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO01_NAME == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO02_NAME == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO03_NAME == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO04_NAME == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO05_NAME == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO06_NAME == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO07_NAME == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO08_NAME == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO09_NAME == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO10_NAME == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO11_NAME == key
                || ConstantsWrap.ACCOUNT_KEY_AUDIO12_NAME == key) {
            // Same even-spacing division as the integer codec keys. Codec names at entries 00 to
            // 12 map to slots 0 to 12.
            int idx_codec = (key - ConstantsWrap.ACCOUNT_KEY_AUDIO00_NAME)
                    / (ConstantsWrap.ACCOUNT_KEY_AUDIO01_NAME - ConstantsWrap.ACCOUNT_KEY_AUDIO00_NAME);
            return mAccountModel.getAudioCodecName(nIdx, idx_codec);
        } else if (ConstantsWrap.ACCOUNT_KEY_VIDEO00_NAME == key
                || ConstantsWrap.ACCOUNT_KEY_VIDEO01_NAME == key) {
            // Only two video name keys exist, so the slot is 0 or 1.
            int idx_codec = (key - ConstantsWrap.ACCOUNT_KEY_VIDEO00_NAME)
                    / (ConstantsWrap.ACCOUNT_KEY_VIDEO01_NAME - ConstantsWrap.ACCOUNT_KEY_VIDEO00_NAME);
            return mAccountModel.getVideoCodecName(nIdx, idx_codec);
        }

        return strDefault;
    }

    /**
     * Writes only label, display name, user name, auth name, password and the two SIP server
     * addresses. Every other key returns -1 without touching the model.
     */
    private int setStringAccount(int nKey, String strVal, int nIdx) {
        if (null == mAccountModel) {
            return -1;
        }

        if (ConstantsWrap.ACCOUNT_KEY_GENERAL_LABEL == nKey) {
            return mAccountModel.setAccountLabel(nIdx, strVal);
        } else if (ConstantsWrap.ACCOUNT_KEY_GENERAL_DISPLAYNAME == nKey) {
            return mAccountModel.setDisplayName(nIdx, strVal);
        } else if (ConstantsWrap.ACCOUNT_KEY_GENERAL_USERNAME == nKey) {
            return mAccountModel.setUserName(nIdx, strVal);
        } else if (ConstantsWrap.ACCOUNT_KEY_GENERAL_AUTHNAME == nKey) {
            return mAccountModel.setAuthName(nIdx, strVal);
        } else if (ConstantsWrap.ACCOUNT_KEY_GENERAL_PWD == nKey) {
            return mAccountModel.setPassword(nIdx, strVal);
        } else if (ConstantsWrap.ACCOUNT_KEY_SIP_SERVER == nKey) {
            return mAccountModel.setSipServerAddr(nIdx, strVal);
        } else if (ConstantsWrap.ACCOUNT_KEY_SIP_SERVER_2 == nKey) {
            return mAccountModel.setSipBakServerAddr(nIdx, strVal);
        }

        return -1;
    }

    /**
     * Creates a door device record rather than updating a setting. A missing device model, an
     * empty value or an unrecognised key each return -1, and in those cases insertData is not
     * called.
     */
    private int setStringDevice(int key, String strVal) {
        if (null == mDeviceModel) {
            return -1;
        }
        // The empty-value check runs before any record is built, so an empty number never reaches
        // the device model.
        if (SystemTools.isEmpty(strVal)) {
            return -1;
        }

        // The record is filled with fixed values before the key is checked. Only Type and Name
        // depend on the key, and every RTSP and preview flag starts off while unlock and binding
        // start on.
        DeviceData deviceData = new DeviceData();
        deviceData.stringMap.put("Number", strVal);
        deviceData.isUnlockEnable = true;
        deviceData.stringMap.put("UnlockDtmf", "0");
        deviceData.isVideoPreview = false;
        deviceData.isRtspEnable = false;
        deviceData.isRtspAudioEnable = false;
        deviceData.isRtspVideoEnable = false;
        deviceData.isBinded = true;
        deviceData.isRtspUsageInIncoming = false;
        deviceData.isRtspUsageInAudioTalk = false;

        // Type and Name are both set to the same label. The return code from insertData is passed
        // back to setString's caller.
        if (ConstantsWrap.DOORSETTING_KEY_SPEEDDIAL_INDOOR == key) {
            deviceData.stringMap.put("Type", "Indoor");
            deviceData.stringMap.put("Name", "Indoor");
            return mDeviceModel.insertData(deviceData);
        } else if (ConstantsWrap.DOORSETTING_KEY_SPEEDDIAL_OUTDOOR == key) {
            deviceData.stringMap.put("Type", "Outdoor");
            deviceData.stringMap.put("Name", "Outdoor");
            return mDeviceModel.insertData(deviceData);
        } else {
            // For an unrecognised key, the record built above is dropped without being inserted.
            return -1;
        }
    }

    /**
     * Serves the SETTING and FEATURE sections for strings. Only the video profile key is matched,
     * answered with the video model's resolution string, and every other key returns strDefault.
     */
    private String getStringFeature(int nKey, String strDefault) {
        if (null == mVideoModel) {
            return strDefault;
        }
        if (ConstantsWrap.FEATURE_KEY_VIDEO_PROFILE_LEVEL == nKey) {
            return mVideoModel.getIpDirectVideoResolution();
        }
        return strDefault;
    }

    /**
     * Returns the SIP T1 or T2 value as a float, which getFloat widens back to double. A missing
     * setting model or any other key returns the narrowed default.
     */
    private float getFloatFeature(int key, float fDefault) {
        if (null == mSettingModel) {
            return fDefault;
        }

        if (ConstantsWrap.FEATURE_KEY_SIP_SESSION_TIMER1 == key) {
            return mSettingModel.getSipDefaultT1();
        } else if (ConstantsWrap.FEATURE_KEY_SIP_SESSION_TIMER2 == key) {
            return mSettingModel.getSipDefaultT2();
        }
        return fDefault;
    }

    /**
     * The SYSTEM section has no keys, so every request returns the caller's default.
     */
    private int getIntSystem(int key, int defaultVal) {
        return defaultVal;
    }


}
