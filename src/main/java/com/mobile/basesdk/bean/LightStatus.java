/*
 * Holds a count, a size value and an int array, all private with plain accessors. Nothing keeps
 * ledcnt or ledvaluesize consistent with ledvalue.length. Being Serializable without a fixed
 * serialVersionUID, the runtime computes one, so changing fields breaks reading older data.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

public class LightStatus implements Serializable {
    private int ledcnt;
    private int ledvaluesize;
    private int[] ledvalue;

    public int getLedcnt() {
        return ledcnt;
    }

    public void setLedcnt(int ledcnt) {
        this.ledcnt = ledcnt;
    }

    public int getLedvaluesize() {
        return ledvaluesize;
    }

    public void setLedvaluesize(int ledvaluesize) {
        this.ledvaluesize = ledvaluesize;
    }

    public int[] getLedvalue() {
        return ledvalue;
    }

    public void setLedvalue(int[] ledvalue) {
        this.ledvalue = ledvalue;
    }
}
