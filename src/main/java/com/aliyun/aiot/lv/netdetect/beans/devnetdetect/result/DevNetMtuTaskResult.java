/*
 * Carries MTU detection results. The constructor tags the result with type 2. setMtuList stores
 * per-address MtuBean entries, each pairing an IP string with its measured MTU, and marks the
 * result complete.
 */
package com.aliyun.aiot.lv.netdetect.beans.devnetdetect.result;

import java.util.List;

/**
 * MTU诊断任务结果
 */
public class DevNetMtuTaskResult extends DevNetBaseResult {
    private List<MtuBean> mtuList;

    public DevNetMtuTaskResult() {
        super(2);
    }

    @Override
    public String toString() {
        return "DevNetMtuTaskResult{" +
                ", networkDetectType=" + networkDetectType +
                ", networkDetectTaskId='" + networkDetectTaskId + '\'' +
                ", state=" + state +
                ", errorMsg='" + errorMsg + '\'' +
                ", mtuList=" + mtuList +
                '}';
    }

    /**
     * The caller's list is kept by reference, so later changes to it show through getMtuList. An
     * empty or null list still sets state to 1.
     */
    public void setMtuList(List<MtuBean> mtuList) {
        this.mtuList = mtuList;
        setState(1);
    }

    public List<MtuBean> getMtuList() {
        return mtuList;
    }


    public static class MtuBean {
        private String ip; // 诊断的IP地址
        private int mtu; // MTU的检测结果

        @Override
        public String toString() {
            return "MtuBean{" +
                    "ip='" + ip + '\'' +
                    ", mtu=" + mtu +
                    '}';
        }

        public String getIp() {
            return ip;
        }

        public int getMtu() {
            return mtu;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setMtu(int mtu) {
            this.mtu = mtu;
        }
    }
}
