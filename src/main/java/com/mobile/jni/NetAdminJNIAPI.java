/*
 * The native LAN device administration library (NetAdmin): searching the LAN for devices and
 * changing their network settings and passwords. Results come back to NetAdminController's
 * MainNotifyCallback and FindServerNotifyFun.
 */
package com.mobile.jni;

import com.mobile.wiget.callback.NetAdminController;

public class NetAdminJNIAPI {
    private static NetAdminJNIAPI instance;

    public static synchronized NetAdminJNIAPI GetInstance() {
        if (instance == null) {
            instance = new NetAdminJNIAPI();
        }
        return instance;
    }

    public native int NetAdmin_Startup();

    public native int NetAdmin_Startup_Set_SearchMode(int mode);

    public native int NetAdmin_SetNotify(NetAdminController controller);

    public native int NetAdmin_SetNotifyFunction(NetAdminController controller);

    public native int NetAdmin_SeekServers();

    public native int NetAdmin_SetDevConfig(int command, Object config);

    public native int NetAdmin_ChangeIP(String mac, String ip, String mask, String gateway, String dns);

    public native int NetAdmin_Closeup();
}
