/*
 * Serializable container for one channel's alert configuration: a result code, channel number,
 * enable flag, selected index and type, and three count-plus-array pairs for model types, plans
 * and per-item enable values. Every accessor stores or returns its value unchanged, and the fields
 * are declared after the accessors.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

public class AlertConfig implements Serializable {

    public int getChanNo() {
        return chanNo;
    }

    public int getEnable() {
        return enable;
    }

    /**
     * Counts are stored apart from their arrays: setModelCount never looks at modelType, so a
     * count of 3 next to a two-element array is kept as is, and reading 3 entries from that array
     * would throw ArrayIndexOutOfBoundsException.
     */
    public int getModelCount() {
        return modelCount;
    }

    public int[] getModelType() {
        return modelType;
    }

    public int getPlanCount() {
        return planCount;
    }

    public int[] getPlanList() {
        return planList;
    }

    public int getResult() {
        return result;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public int getSelectType() {
        return selectType;
    }

    public int[] getSetEnable() {
        return setEnable;
    }

    public int getSetenableCount() {
        return setenableCount;
    }

    public void setChanNo(int chanNo) {
        this.chanNo = chanNo;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setModelCount(int modelCount) {
        this.modelCount = modelCount;
    }

    /**
     * Arrays are held by reference, so the caller's array and this object share any edits.
     */
    public void setModelType(int[] modelType) {
        this.modelType = modelType;
    }

    public void setPlanCount(int planCount) {
        this.planCount = planCount;
    }

    public void setPlanList(int[] planList) {
        this.planList = planList;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public void setSetEnable(int[] setEnable) {
        this.setEnable = setEnable;
    }

    public void setSetenableCount(int setenableCount) {
        this.setenableCount = setenableCount;
    }

    private int result;
    private int chanNo;
    private int modelCount;
    private int selectIndex;
    private int selectType;
    private int planCount;
    private int[] modelType;
    private int[] planList;
    private int setenableCount;
    private int[] setEnable;
    private int enable;

}
