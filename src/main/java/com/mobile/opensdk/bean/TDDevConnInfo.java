/*
 * Collects the parameters for connecting to a device by one of several routes: P2P by server and
 * product id, DDNS by address and port, Ms by ids, address and port, and a route with no
 * parameters at all. Each static factory calls the matching constructor, and each constructor
 * fills only its own route's fields through the setters, leaving the rest null or 0. resType,
 * needTiming, module_s and iSubConnType start with defaults that only some routes overwrite.
 */
package com.mobile.opensdk.bean;

public class TDDevConnInfo {

    private int clientSupPort;          //mS端口
    private String clientSupIp;         //Ms的IP
    private String clientSupId;         //Ms的ID
    private String devSupId;            //Ms设备平台ID
    private String devId;               //设备ID

    private int ddnsPort;               //DDNS端口
    private String ddnsIP;              //DDNS的IP地址

    private String userName;            //IPC账号
    private String password;            //IPC密码

    /**
     * Among the constructors, only the four-string one sets the P2P ids.
     */
    private String p2pProductId;        //P2P 产品ID

    private String p2pServerId;         // P2P 服务器ID

    /**
     * No constructor sets the account fields; they stay null unless setAccountUserName and
     * setAccountPassword are called.
     */
    private String accountUserName;     //DDNS账户账号
    private String accountPassword;     //DDNS账户密码

    /**
     * 码流类型
     */
    private int resType = 1;
    /**
     * 是否需要更新时间
     */
    private boolean needTiming = true;
    /**
     * 模块类型
     */
    private int module_s = 1;
    /**
     * 子连接类型，与IP/DDNS接入有关
     */
    private int iSubConnType = 1;

    /**
     * Leaves every route field null or 0 and keeps the defaults resType 1, needTiming true,
     * module_s 1 and iSubConnType 1; getAliDeviceInfo returns exactly this.
     */
    public TDDevConnInfo() {

    }

    /**
     * Java picks this overload for four String arguments; it sets the P2P ids and credentials, and
     * the DDNS and Ms fields stay unset.
     */
    public TDDevConnInfo(String p2pServerId, String p2pProductId, String userName, String password) {
        this.setP2pServerId(p2pServerId);
        this.setP2pProductId(p2pProductId);
        this.setUserName(userName);
        this.setPassword(password);
    }

    /**
     * @param p2pServerId   P2P 服务器ID
     * @param p2pProductId  P2P 产品ID
     */
    public static TDDevConnInfo getP2PDeviceInfo(String p2pServerId, String p2pProductId, String userName, String password) {
        return new TDDevConnInfo(p2pServerId, p2pProductId, userName, password);
    }

    /**
     * @param iSubConnType 子连接类型
     */
    public static TDDevConnInfo getDDNSDeviceInfo(String ddnsIP, int ddnsPort, String userName, String password, int iSubConnType) {
        // Arguments pass straight to the only overload taking String, int, String, String, int, so
        // the given iSubConnType replaces the default 1.
        return new TDDevConnInfo(ddnsIP, ddnsPort, userName, password, iSubConnType);
    }

    public static TDDevConnInfo getAliDeviceInfo() {
        return new TDDevConnInfo();
    }

    /**
     * Argument order matches the six-argument constructor exactly; swapping devId and devSupId
     * would still compile, since both are Strings.
     */
    public static TDDevConnInfo getMSDeviceInfo(String devId, String devSupId, String clientSupId, String clientSupIp, int clientSupPort, int module_s) {
        return new TDDevConnInfo(devId, devSupId, clientSupId, clientSupIp, clientSupPort, module_s);
    }

    /**
     * devSupIdm is stored as devSupId; module_s from the caller replaces the default 1, while
     * iSubConnType keeps 1 and no credentials are set.
     */
    public TDDevConnInfo(String devId, String devSupIdm, String clientSupId, String clientSupIp, int clientSupPort, int module_s) {
        this.setDevId(devId);
        this.setDevSupId(devSupIdm);
        this.setClientSupId(clientSupId);
        this.setClientSupIp(clientSupIp);
        this.setClientSupPort(clientSupPort);
        this.setModule_s(module_s);
    }

    /**
     * Sets the DDNS address, port and IPC credentials; module_s keeps its default 1, and the Ms
     * and P2P fields stay null.
     */
    public TDDevConnInfo(String ddnsIP, int ddnsPort, String userName, String password, int iSubConnType) {
        this.setDdnsIP(ddnsIP);
        this.setDdnsPort(ddnsPort);
        this.setUserName(userName);
        this.setPassword(password);
        this.setiSubConnType(iSubConnType);
    }

    public String getAccountPassword() {
        return accountPassword;
    }

    public String getAccountUserName() {
        return accountUserName;
    }

    public String getClientSupId() {
        return clientSupId;
    }

    public String getClientSupIp() {
        return clientSupIp;
    }

    public int getClientSupPort() {
        return clientSupPort;
    }

    public String getDdnsIP() {
        return ddnsIP;
    }

    public int getDdnsPort() {
        return ddnsPort;
    }

    public String getDevId() {
        return devId;
    }

    public String getDevSupId() {
        return devSupId;
    }

    public int getModule_s() {
        return module_s;
    }

    public String getP2pProductId() {
        return p2pProductId;
    }

    public String getP2pServerId() {
        return p2pServerId;
    }

    public String getPassword() {
        return password;
    }

    public int getResType() {
        return resType;
    }

    public String getUserName() {
        return userName;
    }

    public int getiSubConnType() {
        return iSubConnType;
    }

    /**
     * Returns true unless setNeedTiming(false) was called, since no constructor changes it.
     */
    public boolean isNeedTiming() {
        return needTiming;
    }

    public void setAccountPassword(String accountPassword) {
        this.accountPassword = accountPassword;
    }

    public void setAccountUserName(String accountUserName) {
        this.accountUserName = accountUserName;
    }

    public void setClientSupId(String clientSupId) {
        this.clientSupId = clientSupId;
    }

    public void setClientSupIp(String clientSupIp) {
        this.clientSupIp = clientSupIp;
    }

    public void setClientSupPort(int clientSupPort) {
        this.clientSupPort = clientSupPort;
    }

    public void setDdnsIP(String ddnsIP) {
        this.ddnsIP = ddnsIP;
    }

    public void setDdnsPort(int ddnsPort) {
        this.ddnsPort = ddnsPort;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDevSupId(String devSupId) {
        this.devSupId = devSupId;
    }

    public void setModule_s(int module_s) {
        this.module_s = module_s;
    }

    public void setNeedTiming(boolean needTiming) {
        this.needTiming = needTiming;
    }

    public void setP2pProductId(String p2pProductId) {
        this.p2pProductId = p2pProductId;
    }

    public void setP2pServerId(String p2pServerId) {
        this.p2pServerId = p2pServerId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Every constructor leaves resType at 1; this setter is the only way to change it.
     */
    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setiSubConnType(int iSubConnType) {
        this.iSubConnType = iSubConnType;
    }
}
