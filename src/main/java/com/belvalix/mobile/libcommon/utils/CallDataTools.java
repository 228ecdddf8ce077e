/*
 * Static predicates classify a CallDataWrap by its status, type, flag, transfer id, conference id,
 * mute value, video mode and voice preview flag. Two helpers read the remote party's names. Each
 * predicate returns false for a null call, so callers can test a missing call without checking
 * first. Status tests compare the int from getStatus against CallStatusWrap constants, and the
 * transfer tests also require a positive trans_cid.
 */
package com.belvalix.mobile.libcommon.utils;

import android.content.res.Resources;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.wrapper.struct.CallDataWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.CallStatusWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.CallVideoModeWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.ConstantsWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.MediaParamsWrap;

public final class CallDataTools {

    public static boolean isIncomingCall(CallDataWrap callDataWrap){
        boolean result = false;

        if(callDataWrap == null){
            return false;
        }

        if(CallStatusWrap.CALL_STATUS_INCOMING == callDataWrap.getStatus()){
            result = true;
        }

        return result;
    }

    public static boolean isReCall(CallDataWrap callDataWrap){
        boolean result = false;

        if(callDataWrap == null){
            return false;
        }

        if(ConstantsWrap.CALL_TYPE_TRANSFER_RECALL == callDataWrap.getType()){
            result = true;
        }

        return result;
    }

    public static boolean isOutgoingCall(CallDataWrap callDataWrap){
        boolean result = false;

        if(callDataWrap == null){
            return false;
        }

        int status = callDataWrap.getStatus();

        // A call counts as outgoing only while its status is TRYING or RINGBACK. Once it reaches
        // TALKING this returns false.
        if(CallStatusWrap.CALL_STATUS_TRYING == status ||
                CallStatusWrap.CALL_STATUS_RINGBACK == status){
            result = true;
        }

        return result;
    }

    public static boolean isTransOutgoingCall(CallDataWrap callDataWrap){
        boolean result = false;

        if(callDataWrap == null){
            return false;
        }

        int status = callDataWrap.getStatus();
        int transCid = callDataWrap.getTrans_cid();

        // Same status test as isOutgoingCall, but a trans_cid of zero or below fails it. For
        // example, trans_cid 4 with RINGBACK gives true, and trans_cid 0 with RINGBACK gives
        // false.
        if(transCid > 0 &&
                (CallStatusWrap.CALL_STATUS_TRYING == status ||
                        CallStatusWrap.CALL_STATUS_RINGBACK == status)){
            result = true;
        }

        return result;
    }

    public static boolean isTalkingCall(CallDataWrap callDataWrap){
        boolean result = false;

        if(callDataWrap == null){
            return false;
        }

        if(CallStatusWrap.CALL_STATUS_TALKING == callDataWrap.getStatus()){
            result = true;
        }

        return result;
    }

    public static boolean isHoldingCall(CallDataWrap callDataWrap){
        boolean result = false;

        if(callDataWrap == null){
            return false;
        }

        int status = callDataWrap.getStatus();

        // Either HOLD or HELD counts here. The next two methods each test just one of these
        // statuses.
        if(CallStatusWrap.CALL_STATUS_HOLD == status ||
                CallStatusWrap.CALL_STATUS_HELD == status){
            result = true;
        }

        return result;
    }

    public static boolean isLocalHoldingCall(CallDataWrap callDataWrap){
        boolean result = false;

        if(callDataWrap == null){
            return false;
        }

        if(CallStatusWrap.CALL_STATUS_HOLD == callDataWrap.getStatus()){
            result = true;
        }

        return result;
    }

    public static boolean isRemoteHoldingCall(CallDataWrap callDataWrap){
        boolean result = false;

        if(callDataWrap == null){
            return false;
        }

        if(CallStatusWrap.CALL_STATUS_HELD == callDataWrap.getStatus()){
            result = true;
        }

        return result;
    }

    public static boolean isTransferringCall(CallDataWrap callDataWrap){
        boolean result = false;

        if(callDataWrap == null){
            return false;
        }

        int status = callDataWrap.getStatus();
        int transCid = callDataWrap.getTrans_cid();

        // Needs a positive trans_cid and one of five statuses. For example, trans_cid 3 with
        // status INCOMING gives false, and trans_cid 3 with HELD gives true.
        if(transCid > 0 &&
                (CallStatusWrap.CALL_STATUS_TALKING == status ||
                        CallStatusWrap.CALL_STATUS_TRYING == status ||
                        CallStatusWrap.CALL_STATUS_RINGBACK == status ||
                        CallStatusWrap.CALL_STATUS_HOLD == status ||
                        CallStatusWrap.CALL_STATUS_HELD == status)){
            result = true;
        }

        return result;
    }

    public static boolean isMuteCall(CallDataWrap callDataWrap){
        boolean result = false;

        if(callDataWrap == null){
            return false;
        }

        // The mute value is an int compared with ConstantsWrap.TRUE, so any other value counts as
        // not muted.
        if(ConstantsWrap.TRUE == callDataWrap.getMute()){
            result = true;
        }

        return result;
    }

    public static boolean isVideoCall(CallDataWrap callDataWrap){
        boolean result = false;

        if(callDataWrap == null){
            return false;
        }

        // Only the video-with-audio mode counts, so any other video mode value returns false.
        if(CallVideoModeWrap.CALL_VIDEO_MODE_VIDEO_WITH_AUDIO == callDataWrap.getVideo_mode()){
            result = true;
        }

        return result;
    }

    public static boolean isPreviewCall(CallDataWrap callDataWrap){
        boolean result = false;

        if(callDataWrap == null){
            return false;
        }

        // The voice media data is wrapped in a new MediaParamsWrap on each call, and its preview
        // value must equal ConstantsWrap.TRUE.
        MediaParamsWrap voice = new MediaParamsWrap(callDataWrap.getVoice());

        if(ConstantsWrap.TRUE == voice.getPreview()){
            result = true;
        }

        return result;
    }

    public static boolean isConfCall(CallDataWrap callDataWrap){
        boolean result = false;

        if(callDataWrap == null){
            return false;
        }

        // Any conference id above zero marks a conference call. Zero or negative does not.
        if(callDataWrap.getConf_id() > 0){
            result = true;
        }

        return result;
    }

    public static boolean isAuthorizeCall(CallDataWrap callDataWrap){
        boolean result = false;

        if(callDataWrap == null){
            return false;
        }

        if(ConstantsWrap.CALLDATA_FLAG_VISITORCALL == callDataWrap.getFlag()){
            result = true;
        }

        return result;
    }

    public static String getRemoteDisplayname(Resources res, CallDataWrap callDataWrap){
        String remoteDisName = null;

        // A null Resources returns null even when the call is present. A null call returns the
        // localized "unknown" string instead.
        if(res == null){
            return remoteDisName;
        }

        if(callDataWrap == null){
            remoteDisName = res.getString(R.string.unknown);
            return remoteDisName;
        }

        remoteDisName = callDataWrap.getRemote_displayname();

        // When the display name is null or empty, the username is used instead. That username can
        // itself be null or empty.
        if(remoteDisName == null || remoteDisName.isEmpty()){
            remoteDisName = callDataWrap.getRemote_username();
        }

        return remoteDisName;
    }

    /**
     * Follows the same null rules as getRemoteDisplayname, but returns the username directly with
     * no fallback.
     */
    public static String getRemoteUsername(Resources res, CallDataWrap callDataWrap){
        String remoteUsername = null;

        if(res == null){
            return remoteUsername;
        }

        if(callDataWrap == null){
            remoteUsername = res.getString(R.string.unknown);
            return remoteUsername;
        }

        remoteUsername = callDataWrap.getRemote_username();
        return remoteUsername;
    }
}
