/*
 * Sets smart abilities by sending a StrategyInput XML body with a maxRank value and an InputList
 * of ActiveStrategy entries. It implements Serializable, so Java serialization of a filled request
 * also needs the list's entries to be serializable.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.List;

/**
 * 设置智能能力
 */
@XStreamAlias("StrategyInput")
public class CGIStrategyRequestBean implements Serializable {

    private int maxRank;
    /**
     * Aliased so the element is InputList while the field keeps the name strategyList.
     */
    @XStreamAlias("InputList")
    private List<ActiveStrategy> strategyList;

    public int getMaxRank() {
        return maxRank;
    }

    public List<ActiveStrategy> getStrategyList() {
        return strategyList;
    }

    public void setMaxRank(int maxRank) {
        this.maxRank = maxRank;
    }

    public void setStrategyList(List<ActiveStrategy> strategyList) {
        this.strategyList = strategyList;
    }

}
