/*
 * Carries ping detection results. Type code 8 goes to the base. setPingList stores one PingBean
 * per target, each pairing an address or host name with its delay values, then sets state to 1.
 */
package com.aliyun.aiot.lv.netdetect.beans.devnetdetect.result;

import java.util.List;

/**
 * Ping诊断任务结果
 */
public class DevNetPingTaskResult extends DevNetBaseResult {
    private List<PingBean> pingList;

    public DevNetPingTaskResult() {
        super(8);
    }

    @Override
    public String toString() {
        return "DevNetPingTaskResult{" +
                ", networkDetectType=" + networkDetectType +
                ", networkDetectTaskId='" + networkDetectTaskId + '\'' +
                ", state=" + state +
                ", errorMsg='" + errorMsg + '\'' +
                ", pingList=" + pingList +
                '}';
    }

    /**
     * The state change is unconditional, so an empty or null list also counts as finished. The
     * list is kept by reference.
     */
    public void setPingList(List<PingBean> pingList) {
        this.pingList = pingList;
        setState(1);
    }

    public List<PingBean> getPingList() {
        return pingList;
    }

    public static class PingBean {
        //ping的IP地址或域名
        private String ip;
        //时延统计
        private List<Integer> delay;


        @Override
        public String toString() {
            return "PingBean{" +
                    "ip='" + ip + '\'' +
                    ", delay=" + delay +
                    '}';
        }

        /**
         * Returns null if setDelay was never called.
         */
        public List<Integer> getDelay() {
            return delay;
        }

        public String getIp() {
            return ip;
        }

        public void setDelay(List<Integer> delay) {
            this.delay = delay;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }
    }
}
