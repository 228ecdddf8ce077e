/*
 * Two parallel tables for H.264 levels: an index from 0 to 15 in level order, and the level number
 * as a float. Index and float constants with the same suffix belong together, so LEVEL_3_1 (9)
 * pairs with LEVEL_3_1_VALUE (3.1f).
 */
package com.belvalix.mobile.libcommon.defined;

public final class H264ProfileDefined {
    public static final int LEVEL_1_0=0;
    public static final int LEVEL_1_b=1;
    public static final int LEVEL_1_1=2;
    public static final int LEVEL_1_2=3;
    public static final int LEVEL_1_3=4;
    public static final int LEVEL_2_0=5;
    public static final int LEVEL_2_1=6;
    public static final int LEVEL_2_2=7;
    public static final int LEVEL_3_0=8;
    public static final int LEVEL_3_1=9;
    public static final int LEVEL_3_2=10;
    public static final int LEVEL_4_0=11;
    public static final int LEVEL_4_1=12;
    public static final int LEVEL_4_2=13;
    public static final int LEVEL_5_0=14;
    public static final int LEVEL_5_1=15;

    public static final float LEVEL_1_0_VALUE=1.0f;
    /**
     * Level 1b shares 1.0f with level 1.0, so mapping a float back to an index cannot tell index 0
     * from index 1.
     */
    public static final float LEVEL_1_b_VALUE=1.0f;
    /**
     * Values such as 1.1f are not exact in binary, so equality checks hold only against these same
     * constants, not against computed sums like 1.0f + 0.1f.
     */
    public static final float LEVEL_1_1_VALUE=1.1f;
    public static final float LEVEL_1_2_VALUE=1.2f;
    public static final float LEVEL_1_3_VALUE=1.3f;
    public static final float LEVEL_2_0_VALUE=2.0f;
    public static final float LEVEL_2_1_VALUE=2.1f;
    public static final float LEVEL_2_2_VALUE=2.2f;
    public static final float LEVEL_3_0_VALUE=3.0f;
    public static final float LEVEL_3_1_VALUE=3.1f;
    public static final float LEVEL_3_2_VALUE=3.2f;
    public static final float LEVEL_4_0_VALUE=4.0f;
    public static final float LEVEL_4_1_VALUE=4.1f;
    public static final float LEVEL_4_2_VALUE=4.2f;
    public static final float LEVEL_5_0_VALUE=5.0f;
    public static final float LEVEL_5_1_VALUE=5.1f;
}
