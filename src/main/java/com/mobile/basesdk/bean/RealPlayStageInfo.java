/*
 * Fixed progress stages, each with a lower bound, an upper bound and a maximum number of steps;
 * RealPlayProgressInfo reads the upper bound and the step count while advancing.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

public enum  RealPlayStageInfo implements Serializable {

    TEST_STAGE_INFO(0,30,20),

    STAGE_STATE_BUFFERING(30,95,30);

    /**
     * Arguments come in the order lower, upper, max.
     */
    RealPlayStageInfo(int lowerLimitValue, int upperLimitValue, int maxAddCount) {
        this.upperLimitValue = upperLimitValue;
        this.lowerLimitValue = lowerLimitValue;
        this.maxAddCount = maxAddCount;
    }

    private int upperLimitValue;// 此阶段进度 取值范围

    private int lowerLimitValue;

    private int maxAddCount; // 阶段内最大变更次数


    public int getLowerLimitValue() {
        return lowerLimitValue;
    }

    public int getMaxAddCount() {
        return maxAddCount;
    }

    public int getUpperLimitValue() {
        return upperLimitValue;
    }

    /**
     * The setters change the shared enum constant itself, so every user of that stage sees the
     * change for the rest of the process.
     */
    public void setLowerLimitValue(int lowerLimitValue) {
        this.lowerLimitValue = lowerLimitValue;
    }

    public void setMaxAddCount(int maxAddCount) {
        this.maxAddCount = maxAddCount;
    }

    public void setUpperLimitValue(int upperLimitValue) {
        this.upperLimitValue = upperLimitValue;
    }
}
