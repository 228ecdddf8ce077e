/*
 * Holds one relay's status numbers, DTMF code, id and door name, along with display and enable
 * flags that are kept as strings.
 */
package com.belvalix.mobile.libcommon.bean;

public class RelayData {
    public int relay_status;
    public int door_relay_status = 2;//默认为2   继电器本地状态   0 is close,1 is open,2 is abnormal
    public String dtmf;
    public String relay_id;
    public String door_name;

    public String show_home;
    public String enable;     //继电器使能状态（0代表禁用，1代表启用）

    public String show_talking;  //对话界面是否显示

}
