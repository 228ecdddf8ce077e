/*
 * Keeps one snapshot of the active network (MAC, addresses, mask, gateway and DNS) in a NetData
 * object guarded by mModelSelfLock. updateNetData refreshes it from ConnectivityManager,
 * WifiManager and shell commands for the route table and DNS properties. It also starts a thread
 * whose getLocalIps fills in the addresses afterwards and then announces the change through
 * EventBus and mNetChangeFlag. Connect state goes to mNetConnectStatusChangeFlag. The singleton
 * runs init, and so a first refresh, inside its constructor; before a snapshot exists, the getters
 * fall back to null, -1 or false.
 */
package com.belvalix.mobile.libcommon.model.net;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.bean.NetData;
import com.belvalix.mobile.libcommon.datastruct.BaseLiveData;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SharedPreferencesTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class NetModel extends BaseNetModel {

    private static NetModel mInstance;
    /**
     * Set to true only by getLocalIps after it stores new addresses; nothing here resets it.
     */
    private BaseLiveData<Boolean> mNetChangeFlag = new BaseLiveData<>();      // 网络改变标志
    /**
     * Starts at true; every updateNetData call that gets past its setup check posts false when no
     * connected network is active and true otherwise.
     */
    private BaseLiveData<Boolean> mNetConnectStatusChangeFlag = new BaseLiveData<>(true);      // 网络连接状态改变标志

    public BaseLiveData<Boolean> getNetChangeFlag() {
        return mNetChangeFlag;
    }

    public BaseLiveData<Boolean> getNetConnectStatusChangeFlag(){
        return mNetConnectStatusChangeFlag;
    }

    /**
     * Runs getLocalIps off the caller's thread; an exception thrown before its store is logged and
     * dropped, leaving the previous addresses in place.
     */
    public class GetIpRunnable implements Runnable {

        @Override
        public void run() {
            try {
                getLocalIps();
            } catch (Exception e) {
                Log.e("Catch an exception:" + e.toString());
            }
        }
    }

    /**
     * Replaced on each refresh by the active network from ConnectivityManager; null when there is
     * none, which isConnected reports as false.
     */
    NetworkInfo mNetworkInfo = null;                    // 网络状态
    /**
     * Created on the first refresh and then overwritten in place, so fields a later refresh does
     * not reach keep older values; deInit sets it to null.
     */
    NetData     mNetData = null;

    /**
     * Always null; the backup IPv6 DNS value is kept in mNetData.bakDnsIpv6, but this getter does
     * not read it.
     */
    @Override
    public String getBakDnsIpv6(){
        return null;
    }

    /**
     * Fixed RTP port range of 20000 to 54000, independent of the network snapshot.
     */
    public int getRtpPortMin(){
        return 20000;
    }

    public int getRtpPortMax(){
        return 54000;
    }

    /**
     * Falls back to the application Context from ContextUtils when mApplicationContext is unset,
     * then calls init, which also runs the first updateNetData.
     */
    private NetModel() {
        if (null == mApplicationContext ) {
            mApplicationContext = ContextUtils.getApp().getApplicationContext();
        }
        init(mApplicationContext);
    }

    /**
     * Synchronized on the class, so concurrent first calls construct and refresh only once.
     */
    public static synchronized NetModel getInstance() {
        if (null == mInstance) {
            mInstance = new NetModel();
        }

        return  mInstance;
    }

    @Override
    public void init(Context context) {
        // super.init must come first because it sets mConManager; without it, updateNetData
        // returns -1 at once.
        super.init(context);
        updateNetData();
    }

    @Override
    protected int deInit() {
        // Clears the snapshot under the lock, so a getLocalIps thread still running finds mNetData
        // null and returns without storing or notifying.
        synchronized (mModelSelfLock) {
            mNetworkInfo = null;
            mNetData = null;
        }
        return super.deInit();
    }

    /**
     * Reports the state captured at the last updateNetData, not a fresh query.
     */
    @Override
    public boolean isConnected() {
        synchronized (mModelSelfLock) {
            if (null == mNetworkInfo) {
                Log.e("net disconnect,mNetworkInfo is null");
                return false;
            } else {
                return mNetworkInfo.isConnected();
            }
        }
    }

    /**
     * Returns the shared instance itself, so callers can see its fields change when updateNetData
     * or getLocalIps run again.
     */
    @Override
    public NetData getNetData() {
        synchronized (mModelSelfLock) {
            return mNetData;
        }

    }

    @Override
    public String getMac() {
        synchronized (mModelSelfLock) {
            if (null == mNetData) {
                return null;
            } else {
                return  mNetData.mac;
            }
        }
    }

    @Override
    public String getIpAddr() {
        synchronized (mModelSelfLock) {
            if (null == mNetData) {
                return null;
            } else {
                return  mNetData.ipAddr;
            }
        }
    }

    @Override
    public String getIpAddrIpv6() {
        synchronized (mModelSelfLock) {
            if (null == mNetData) {
                return null;
            } else {
                return  mNetData.ipAddrIpv6;
            }
        }
    }

    /**
     * isIpv4 is written by getLocalIps, so right after a refresh this can still reflect the
     * previous address enumeration.
     */
    @Override
    public int getIpType() {
        synchronized (mModelSelfLock) {
            if (null == mNetData) {
                return -1;
            } else {
                if (mNetData.isIpv4) {
                    return 1;
                } else {
                    return 2;
                }
            }
        }
    }

    @Override
    public Boolean getIsIpv4() {
        synchronized (mModelSelfLock) {
            if (null == mNetData) {
                return false;
            } else {
                return  mNetData.isIpv4;
            }
        }
    }

    @Override
    public String getNetmask() {
        synchronized (mModelSelfLock) {
            if (null == mNetData) {
                return null;
            } else {
                return  mNetData.netmask;
            }
        }
    }

    @Override
    public String getNetmaskIpv6() {
        synchronized (mModelSelfLock) {
            if (null == mNetData) {
                return null;
            } else {
                return  mNetData.netmaskIpv6;
            }
        }
    }

    @Override
    public String getGateway() {
        synchronized (mModelSelfLock) {
            if (null == mNetData) {
                return null;
            } else {
                return  mNetData.gateway;
            }
        }
    }

    @Override
    public String getGatewayIpv6() {
        synchronized (mModelSelfLock) {
            if (null == mNetData) {
                return null;
            } else {
                return  mNetData.gatewayIpv6;
            }
        }
    }

    @Override
    public String getPriDns() {
        synchronized (mModelSelfLock) {
            if (null == mNetData) {
                return null;
            } else {
                return  mNetData.priDns;
            }
        }
    }

    @Override
    public String getPriDnsIpv6() {
        synchronized (mModelSelfLock) {
            if (null == mNetData) {
                return null;
            } else {
                return  mNetData.priDnsIpv6;
            }
        }
    }

    @Override
    public String getBakDns() {
        synchronized (mModelSelfLock) {
            if (null == mNetData) {
                return null;
            } else {
                return  mNetData.bakDns;
            }
        }
    }

    /**
     * Returns -1 when init has not supplied mConManager and a Context, or when no connected
     * network is active; in the second case only isEnable changes. Otherwise it returns 0 once the
     * synchronous fields are set, while the addresses arrive later from the thread. The whole
     * refresh, including the shell commands, holds mModelSelfLock, so the getters block until it
     * finishes.
     */
    public int updateNetData() {
        synchronized (mModelSelfLock) {
            if ((null == mConManager) || (null == mApplicationContext)) {
                Log.e("mConManager is null or mApplicationContext is null");
                return -1;
            }

            if (null == mNetData) {
                mNetData = new NetData();
            }

            mNetworkInfo = mConManager.getActiveNetworkInfo();

            if ((null == mNetworkInfo) || (!mNetworkInfo.isConnected())) {
                mNetData.isEnable = false;
                mNetConnectStatusChangeFlag.postValue(false);
                return -1;
            }
            mNetConnectStatusChangeFlag.postValue(true);
            mNetData.isEnable = true;
            // Stores NetworkInfo's network type constant, not an IP version; getIpType reads
            // isIpv4 instead.
            mNetData.ipType = mNetworkInfo.getType();

            // The MAC is taken from the Wi-Fi connection info whatever the active network type is.
            WifiManager wifiManager  = (WifiManager) mApplicationContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            mNetData.mac =wifiInfo.getMacAddress();

            String routeCmd = "ip route show";
            String routeResult = SystemTools.execCommand(routeCmd);

            // The thread writes ipAddr, ipAddrIpv6 and isIpv4 under mModelSelfLock and
            // may finish after this method returns.
            GetIpRunnable ipRunnable = new GetIpRunnable();
            // getLocalIps writes under mModelSelfLock, which this method holds until it returns,
            // so the thread's addresses always land after the fields set below.
            Thread threadGetIp = new Thread(ipRunnable);
            threadGetIp.start();

            // These logs print the addresses from the previous enumeration, because the new thread
            // cannot store its results before the lock is released.
            Log.e("############### mNetData.ipAddr = " + mNetData.ipAddr);
            Log.e("############### mNetData.ipAddrIpv6 = " + mNetData.ipAddrIpv6);

            // Takes the first "a.b.c.d/len" found in the route table and converts its prefix
            // length to a mask. The address after "default via" goes in the gateway fields.
            Pattern r = Pattern.compile("(\\d{1,3}\\.){3}\\d{1,3}/\\d{1,2}");
            Pattern g = Pattern.compile("default via ((\\d{1,3}\\.){3}\\d{1,3})");
            try {
                Matcher m = r.matcher(routeResult);
                Matcher gm = g.matcher(routeResult);
                // The gateway is matched on its own and is null without a "default via" line; it
                // is stored only when an address/prefix match is also found.
                String strGateway = gm.find() ? gm.group(1) : null;
                if (m.find()) {
                    String strIpMaskInfor = m.group(0);

                    String[] strInfo = strIpMaskInfor.split("/");
                    mNetData.gateway = strGateway;
                    mNetData.netmask = lengthToMask(Integer.parseInt(strInfo[1]));

                    // The IPv6 gateway and mask fields receive the same IPv4-derived values.
                    mNetData.gatewayIpv6 = strGateway;
                    mNetData.netmaskIpv6 = lengthToMask(Integer.parseInt(strInfo[1]));
                }
            } catch (Exception e) {
                // Any exception from matching or parsing is logged here, and gateway and mask keep
                // their earlier values.
                Log.e("Catch an exception: " + e.toString());
            }

            String priDNSCmd = "getprop net.dns1";
            String bakDNSCmd = "getprop net.dns2";
            // Each DNS value is read with getprop; the same two commands run again for the IPv6
            // fields, so those fields get the values these commands return.
            mNetData.priDns = SystemTools.execCommand(priDNSCmd);
            mNetData.bakDns = SystemTools.execCommand(bakDNSCmd);

            mNetData.priDnsIpv6 = SystemTools.execCommand(priDNSCmd);
            mNetData.bakDnsIpv6 = SystemTools.execCommand(bakDNSCmd);

            Log.e(mNetData.toString());
        }
        return 0;
    }

    /**
     * Collects addresses before storing them, so a failed enumeration stores null for both and
     * isIpv4 ends up true.
     */
    private void getLocalIps() {
        Enumeration en = null;
        String ipAddr = null;
        String ipAddrIpv6 = null;
        try {
            en = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            Log.e("Catch an exception:" + e.toString());
        }

        if (null != en) {
            // Only the first qualifying IPv6 address is kept, while ipAddr ends up as the last
            // qualifying IPv4 address across all interfaces.
            int getIpv6Num = 0;
            while (en.hasMoreElements()) {
                NetworkInterface networkInterface = (NetworkInterface) en.nextElement();

                Enumeration  enInterface = networkInterface.getInetAddresses();

                while (enInterface.hasMoreElements()) {
                    InetAddress address = (InetAddress) enInterface.nextElement();

                    if (address.isLoopbackAddress()) {
                        continue;
                    }

                    // Skips address texts that begin with "f" or ":".
                    String hostAddress = address.getHostAddress();
                    if (hostAddress.startsWith("f")
                            || hostAddress.startsWith(":")) {
                        continue;
                    }

                    // for getting IPv4 format
                    if (address instanceof Inet4Address) {
                        Log.e("ipv4 here!");
                        ipAddr = hostAddress;
                    } else if (address instanceof Inet6Address) {
                        // for getting IPv6 format
                        Log.e("ipv6 here!");
                        if (0 == getIpv6Num) {
                            ipAddrIpv6 = hostAddress;
                            getIpv6Num++;
                        }
                    }

                }

            }

        }

        // If deInit has already cleared mNetData, the method returns here and sends no change
        // notice.
        synchronized (mModelSelfLock) {
            if (null == mNetData) {
                return;
            }
            mNetData.ipAddr = ipAddr;
            mNetData.ipAddrIpv6 = ipAddrIpv6;
            // IPv4 mode is chosen unless only an IPv6 address was found; for example, ipAddr null
            // with ipAddrIpv6 "2001:db8::1" gives false. The choice is also saved under
            // "is_ipv4_address" in the "server_data" preferences.
            if (SystemTools.isEmpty(ipAddr)
                    && !SystemTools.isEmpty(ipAddrIpv6)) {
                SharedPreferencesTools.putBoolean(mApplicationContext, "server_data", "is_ipv4_address",
                        false);
                mNetData.isIpv4 = false;
            } else {
                SharedPreferencesTools.putBoolean(mApplicationContext, "server_data", "is_ipv4_address",
                        true);
                mNetData.isIpv4 = true;
            }
        }

        Log.e("##################net change");
        // The EventBus message and the live flag are sent after the lock is released, once the new
        // addresses are already stored.
        MessageEvent msg = new MessageEvent();
        msg.id = MessageDefined.MSG_MODEL_TO_SERVICE_NET_CONNECT_CHANGE;
        EventBus.getDefault().post(msg);
        mNetChangeFlag.postValue(true);
    }

    private String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "."
                + (i >> 24 & 0xFF);
    }
}
