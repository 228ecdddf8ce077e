/*
 * Carries port detection results. The base is built with type code 1, and setPortList stores the
 * per-target PortBean list and moves state from 0 to 1. Each PortBean records an IP, a port number
 * and whether it was reachable, all set through separate setters.
 */
package com.aliyun.aiot.lv.netdetect.beans.devnetdetect.result;

import java.util.List;

/**
 * 端口诊断任务结果
 */
public class DevNetPortTaskResult extends DevNetBaseResult {
    private List<PortBean> portList;

    public DevNetPortTaskResult() {
        super(1);
    }


    @Override
    public String toString() {
        return "DevNetPortTaskResult{" +
                ", networkDetectType=" + networkDetectType +
                ", networkDetectTaskId='" + networkDetectTaskId + '\'' +
                ", state=" + state +
                ", errorMsg='" + errorMsg + '\'' +
                ", portList=" + portList +
                '}';
    }

    /**
     * The list is kept by reference, not copied. The state change happens even for an empty or
     * null list, so state 1 means the list was delivered, not that any port was reachable.
     */
    public void setPortList(List<PortBean> portList) {
        this.portList = portList;
        setState(1);
    }

    public List<PortBean> getPortList() {
        return portList;
    }

    public static class PortBean {
        private String ip;//指定诊断的IP地址
        private int port;//指定诊断的端口号
        private boolean reachable;//端口诊断结果，true：可达 false：不可达

        @Override
        public String toString() {
            return "PortBean{" +
                    "ip='" + ip + '\'' +
                    ", port=" + port +
                    ", reachable=" + reachable +
                    '}';
        }

        public String getIp() {
            return ip;
        }

        public int getPort() {
            return port;
        }

        public boolean isReachable() {
            return reachable;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public void setReachable(boolean reachable) {
            this.reachable = reachable;
        }
    }


}
