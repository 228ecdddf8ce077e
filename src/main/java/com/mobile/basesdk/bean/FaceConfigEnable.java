/*
 * Reports face alarm capability as a return code, an ability array and three support flags, with
 * plain accessors.
 */
package com.mobile.basesdk.bean;

public class FaceConfigEnable {
    /**
     * The array is stored and returned by reference, so edits by any holder show through every
     * getter call.
     */
    private int[] faceAlarmConfigAbilityArr;
    /**
     * The explicit false initialisers match Java's boolean default. A new instance reports no
     * support until a setter runs.
     */
    private boolean isSupportFaceAlarmConfig = false;
    private boolean isSupportNewAbility = false;
    private boolean isSupportShowFaceSetting = false;
    private int ret;

    public int[] getFaceAlarmConfigAbilityArr() {
        return this.faceAlarmConfigAbilityArr;
    }

    public int getRet() {
        return this.ret;
    }

    public boolean isSupportFaceAlarmConfig() {
        return this.isSupportFaceAlarmConfig;
    }

    public boolean isSupportNewAbility() {
        return this.isSupportNewAbility;
    }

    public boolean isSupportShowFaceSetting() {
        return this.isSupportShowFaceSetting;
    }

    public void setFaceAlarmConfigAbilityArr(int[] faceAlarmConfigAbilityArr) {
        this.faceAlarmConfigAbilityArr = faceAlarmConfigAbilityArr;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setSupportFaceAlarmConfig(boolean isSupportFaceAlarmConfig) {
        this.isSupportFaceAlarmConfig = isSupportFaceAlarmConfig;
    }

    public void setSupportNewAbility(boolean isSupportNewAbility) {
        this.isSupportNewAbility = isSupportNewAbility;
    }

    public void setSupportShowFaceSetting(boolean isSupportShowFaceSetting) {
        this.isSupportShowFaceSetting = isSupportShowFaceSetting;
    }

    @Override
    public String toString() {
        // Only the three flags are printed. ret and the ability array are left out, so a log line
        // never shows them.
        StringBuilder sBuilder = new StringBuilder("FaceConfigEnable{isSupportNewAbility=");
        sBuilder.append(this.isSupportNewAbility);
        sBuilder.append(", isSupportFaceAlarmConfig=").append(this.isSupportFaceAlarmConfig);
        sBuilder.append(", isSupportShowFaceSetting=").append(this.isSupportShowFaceSetting);
        sBuilder.append('}');
        return sBuilder.toString();
    }
}
