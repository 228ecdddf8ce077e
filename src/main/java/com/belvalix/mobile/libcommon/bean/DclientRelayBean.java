/*
 * Holds one door device's relay state: its mac, a packed local status value, and a list of relay
 * items whose count is kept separately in relayItemSum.
 */
package com.belvalix.mobile.libcommon.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DclientRelayBean {//门厅机继电器数据

    public String mac;
    public long localStatus;  //mac拼接0x，执行or：  0x000000FF  可以控制8路继电器 (1)
    public ArrayList<RelayItem> item;
    public int relayItemSum;

    public boolean isUpdateLocalRelay; //是否本地修改继电器状态，进行状态的更新 默认为false


    /**
     * Gson fills these fields from the JSON keys named in SerializedName, so renaming a field does
     * not change the wire format.
     */
    public static class RelayItem{
        @SerializedName("RelayType")
        public String relayType; //下发的继电器类型，区分继电器的命令。
        @SerializedName("RelayIndex")
        public int relayId;      //继电器索引
        @SerializedName("Action")
        public int action;       // (0) 关闭  (1) 打开动作
        @SerializedName("Status")
        public int status;       // (0) 关闭  (1) 打开状态

        @Override
        public String toString() {
            return "RelayItem{" +
                    "relayId=" + relayId +
                    ", action=" + action +
                    ", status=" + status +
                    ", relayType='" + relayType + '\'' +
                    '}';
        }
    }

    /**
     * Prints mac, status and sum, then the items through RelayItem.toString.
     */
    @Override
    public String toString() {
        return "DclientRelayBean{" +
                "mac='" + mac + '\'' +
                ", localStatus=" + localStatus +
                ", item=" + item +
                ", relayItemSum=" + relayItemSum +
                '}';
    }
}
