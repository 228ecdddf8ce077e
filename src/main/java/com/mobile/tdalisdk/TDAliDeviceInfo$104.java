/*
 * Wraps one panel property read in an Observable. Each subscription issues a new getProperties
 * call, and TDAliDeviceInfo$104$1 completes or fails the emitter from the reply, reading the flag
 * kept here.
 */
package com.mobile.tdalisdk;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class TDAliDeviceInfo$104
    implements ObservableOnSubscribe<Object>
{
    public final TDAliDeviceInfo this$0;
    public final boolean val$flag;

    public TDAliDeviceInfo$104(TDAliDeviceInfo tdalideviceinfo, boolean flag)
    {
        this$0 = tdalideviceinfo;
        val$flag = flag;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> observableemitter)
    {
        this$0.devicePannel.getProperties(new TDAliDeviceInfo$104$1(this, observableemitter));
    }
}
