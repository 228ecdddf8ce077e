/*
 * DTMF tone codes: each digit maps to its own value, star and pound follow as 10 and 11, and -1
 * marks an invalid tone.
 */
package com.belvalix.mobile.libcommon.defined;

public final class DtmfDefined {
    public static final int DTMF_INVALID=-1;
    public static final int DTMF_0=0;
    public static final int DTMF_1=1;
    public static final int DTMF_2=2;
    public static final int DTMF_3=3;
    public static final int DTMF_4=4;
    public static final int DTMF_5=5;
    public static final int DTMF_6=6;
    public static final int DTMF_7=7;
    public static final int DTMF_8=8;
    public static final int DTMF_9=9;
    public static final int DTMF_STAR=0x0a;
    public static final int DTMF_POUND=0x0b;

}
