/*
 * Static helpers that turn a CallActivityParams into display strings and flags for the call
 * screen, each tolerating null input. String getters return null without Resources and a fallback
 * resource string without params; flag getters return false and getSrtpStatus returns -1. The
 * compound checks reuse isIncomingCall and isAudioTalkingCall, so their answers depend on
 * callStatus and isVideo.
 */
package com.belvalix.mobile.module.media.utils;

import android.content.res.Resources;

import com.belvalix.mobile.libcommon.params.CallActivityParams;
import com.belvalix.mobile.libcommon.wrapper.struct.CallStatusWrap;
import com.belvalix.mobile.module.media.R;

public class CallActivityParamsTools {

    public static String getRemoteDisplayname(Resources resources, CallActivityParams params) {
        if (null == resources) {
            return null;
        }
        if (null == params) {
            return resources.getString(R.string.unknown);
        }
        // A null or empty display name falls back to the username, which may itself be null.
        if (null == params.remoteDisplayname || params.remoteDisplayname.isEmpty()) {
            return params.remoteUsername;
        }
        return params.remoteDisplayname;
    }


    public static String getRemoteUsername(Resources resources, CallActivityParams params) {
        if(null == resources) {
            return null;
        }
        if (null == params) {
            return resources.getString(R.string.unknown);
        }
        return params.remoteUsername;
    }

    public static String getStatusDescription(Resources resources, CallActivityParams params) {
        if(null == resources) {
            return null;
        }

        if (null == params) {
            return resources.getString(R.string.call_calling);
        }

        // Only the talking status shows the talking text; incoming, trying, ringback and any other
        // status show the calling text.
        if (CallStatusWrap.CALL_STATUS_TALKING == params.callStatus) {
            return resources.getString(R.string.call_talking);
        }

        return resources.getString(R.string.call_calling);
    }

    public static boolean isIncomingCall(CallActivityParams params) {
        if (null == params) {
            return false;
        }

        return CallStatusWrap.CALL_STATUS_INCOMING == params.callStatus;
    }

    public static boolean isOutgoingCall(CallActivityParams params) {
        if (null == params) {
            return false;
        }

        int callStatus = params.callStatus;
        // Outgoing covers only the trying and ringback states; incoming and talking both give
        // false.
        return CallStatusWrap.CALL_STATUS_TRYING == callStatus || CallStatusWrap.CALL_STATUS_RINGBACK == callStatus;
    }

    public static boolean isPreviewCall(CallActivityParams params) {
        if (null == params) {
            return false;
        }
        return params.isPreview;
    }

    public static boolean isVideoTalkingCall(CallActivityParams params) {
        if (null == params) {
            return false;
        }

        // Among talking calls, this and isAudioTalkingCall are exact complements split by isVideo;
        // any non-talking call gives false for both.
        return params.callStatus == CallStatusWrap.CALL_STATUS_TALKING && params.isVideo;
    }

    public static boolean isAudioTalkingCall(CallActivityParams params) {
        if (null == params) {
            return false;
        }

        return params.callStatus == CallStatusWrap.CALL_STATUS_TALKING && !params.isVideo;
    }

    public static boolean isUnlockEnable(CallActivityParams params) {
        if (null == params) {
            return false;
        }

        // The flag alone is not enough: with isUnlockEnable true but unlockDtmf null or "", the
        // result is false.
        return params.isUnlockEnable && null != params.unlockDtmf && !params.unlockDtmf.isEmpty();
    }

    public static boolean isIncomingInRtsp(CallActivityParams params) {
        if (null == params) {
            return false;
        }

        // True only while the call is still incoming and RTSP is set for preview; once the call is
        // answered this turns false.
        return  isIncomingCall(params) && params.isRtspUsageInPreview;
    }

    public static boolean isAudioTalkInRtsp(CallActivityParams params) {
        if (null == params) {
            return false;
        }

        // The RTSP audio flag is read only during an audio talk; video talks and calls not yet
        // answered return false whatever the flag says.
        if (isAudioTalkingCall(params)) {
            return params.isRtspUsageInAudioTalk;
        }

        return false;
    }

    /**
     * Gets the status of srtp.
     *
     * @return the encrypt type of the call, or -1 when params is null
     */
    public static int getSrtpStatus(CallActivityParams params) {
        if (null == params) {
            return -1;
        }

        return params.encryptType;
    }

    public static boolean isAuthorizeCall(CallActivityParams params) {
        if (null == params) {
            return false;
        }

        return params.isAuthorizeCall;
    }

    /**
     * TODO 录制功能
     */
    public static boolean isRecordEnable(CallActivityParams params) {
        // Returns false for every input, including null params.
        return false;
    }
}
