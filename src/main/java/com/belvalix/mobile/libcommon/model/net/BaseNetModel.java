/*
 * Declares the network queries a concrete network model must answer and supplies shared setup.
 * init fetches the ConnectivityManager from the given Context, deInit clears it, and lengthToMask
 * turns a prefix length into dotted IPv4 mask text.
 */
package com.belvalix.mobile.libcommon.model.net;

import android.content.Context;
import android.net.ConnectivityManager;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.bean.NetData;

public abstract class BaseNetModel extends BaseModel {
    /**
     * Null until init runs and again after deInit; subclasses read it only after init.
     */
    protected         ConnectivityManager mConManager = null;       // 网络连接管理

    abstract  public NetData getNetData();

    abstract public boolean isConnected();

    abstract public String getMac();

    abstract public String getIpAddr();

    abstract public int getIpType();

    abstract public Boolean getIsIpv4();

    abstract public String getIpAddrIpv6();

    abstract  public String getNetmask();

    abstract public String getNetmaskIpv6();

    abstract public String getGateway();

    abstract public String getGatewayIpv6();

    abstract public String getPriDns();

    abstract public String getPriDnsIpv6();

    abstract public String getBakDns();

    abstract public String getBakDnsIpv6();

    public BaseNetModel() {
    }

    /**
     * Calls super.init first, then obtains the connectivity service from the Context passed in.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        mConManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    protected int deInit() {
        mConManager = null;
        return super.deInit();
    }

    /**
     * Shifts an all-ones int left by 32 - maskLen and prints its four bytes from high to low; for
     * 24, 0xffffffff << 8 = 0xffffff00, giving 255.255.255.0. Java takes int shift counts mod 32,
     * so a length of 0 yields 255.255.255.255.
     */
    protected String lengthToMask(int maskLen) {
        int mask = 0xffffffff << (32 - maskLen);
        int partsNum = 4;
        int bitsOfPart = 8;
        int maskParts[] = new int[partsNum];
        int selector = 0x000000ff;

        for (int i = 0; i < maskParts.length; i++) {
            int pos = maskParts.length - 1 - i;
            // The & selector drops the sign bits that >> copies in, so the top byte of 0xffffff00
            // reads as 255, not -1.
            maskParts[pos] = (mask >> (i * bitsOfPart)) & selector;
        }

        String result = "" + maskParts[0];
        for (int i = 1; i < maskParts.length; i++) {
            result = result + "." + maskParts[i];
        }
        return result;
    }
}
