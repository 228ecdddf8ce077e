/*
 * Plain holder for two strings, a channel, a type and an integer list, with no logic of its own.
 */
package com.mobile.basesdk.bean;

import java.util.List;

public class TFCardInfo {
    private String strParam1;
    private String strParam2;
    /**
     * Numbers start at 0 and the strings and list at null until set.
     */
    private int Chn;
    private int Type;
    private List<Integer> Param;

    public int getChn() {
        return Chn;
    }

    public List<Integer> getParam() {
        return Param;
    }

    public String getStrParam1() {
        return strParam1;
    }

    public String getStrParam2() {
        return strParam2;
    }

    public int getType() {
        return Type;
    }

    public void setChn(int chn) {
        Chn = chn;
    }

    /**
     * Stores the given list reference, and the getter returns that same list, so changes through
     * either are shared.
     */
    public void setParam(List<Integer> param) {
        Param = param;
    }

    public void setStrParam1(String strParam1) {
        this.strParam1 = strParam1;
    }

    public void setStrParam2(String strParam2) {
        this.strParam2 = strParam2;
    }

    public void setType(int type) {
        Type = type;
    }
}
