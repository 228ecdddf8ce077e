/*
 * Lazily created singleton that reads and writes the NFC command interval, which is kept in the
 * static NfcData.TIME_INTERVEL field. A negative value is refused with -1 and leaves the field
 * unchanged.
 */
package com.belvalix.mobile.libcommon.control;

import com.belvalix.mobile.libcommon.bean.NfcData;

public class BelvalixControl {

    public static BelvalixControl mRef;

    public static BelvalixControl getInstance(){
        if(mRef == null){
            mRef = new BelvalixControl();
        }

        return mRef;
    }

    /********************************************************************************************************
     函数功能: 设置 nfc   指令间隔时间，小于 0 时返回 -1
     ********************************************************************************************************/
    public int setTimeInterval(int time){
       // Zero is accepted and only negatives are refused; for example -5 returns -1 and the
       // earlier interval stays in place.
       if(time < 0){
           return -1;
       }else{
           NfcData.TIME_INTERVEL = time;
           return 0;
       }
    }

    /********************************************************************************************************
     函数功能: 获取 nfc  指令间隔时间
     ********************************************************************************************************/
    public int getTimeInterval(){
        return NfcData.TIME_INTERVEL;
    }

}
