/*
 * Groups what an unlock action needs for one call: the call id, an unlock count, the device MAC, a
 * local-preview flag and the list of relays.
 */
package com.belvalix.mobile.libcommon.params;

import com.belvalix.mobile.libcommon.bean.RelayBean;

import java.util.ArrayList;

public class UnlockParams {
        
        public int    callId;
        public int    unlockCount;
        public String deviceMac;
        public boolean isPreview; //本地预览
        /**
         * The field is declared as ArrayList rather than List, so callers must supply that
         * concrete type. It stays null until it is assigned.
         */
        public ArrayList<RelayBean> relayList;

}
