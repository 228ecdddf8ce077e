/*
 * Singleton front end to the NetAdmin native library: it loads the libraries, runs device searches
 * at a fixed interval, sends device configuration requests and routes notices to listener
 * interfaces. startAutoSearch schedules a timer that, every 20 seconds, starts the library, sets
 * the default search mode, registers the shared instance for notices and sends a search. Found
 * hosts reach the delegates through FindServerNotifyFun. Configuration calls wrap their arguments
 * in a request object sent to NetAdmin_SetDevConfig with a type code, and outcomes come back
 * through MainNotifyCallback keyed by notice type. Activation has two phases:
 * batchActiveDeviceWithMac stores the reserve info, and the activation notice then sends it.
 */
package com.mobile.wiget.callback;

import android.text.TextUtils;

import com.mobile.jni.NetAdminJNIAPI;
import com.mobile.wiget.bean.NetAdminHost;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.Timer;
import java.util.TimerTask;

//
//  NetAdminController.java
//
//  网络管理器（包括搜索设备，一键/批量激活，单独IP、DHCP修改）
//
//
public class NetAdminController {
	// 3种通知类型
	public static final int IP_CHANGE_NOTIFY_TYPE = 0; // 修改IP状态通知类型
	/**
	 * The notice types (0, 6, 9) are matched against MainNotifyCallback's type argument, while the
	 * config types are passed to NetAdmin_SetDevConfig; the two sets are numbered separately.
	 */
	public static final int ACTIVE_NOTIFY_TYPE = 6; // 激活状态通知类型
	public static final int DHCP_NOTIFY_TYPE = 9; // dhcp设置状态通知类型

	// 设备配置类型
	public static final int CHANGE_IP_CONFIG_TYPE = 0x00; // 修改IP
	public static final int CHANGE_DHCP_CONFIG_TYPE = 0x01; // 设置DHCP
	public static final int RESERVE_CONFIG_TYPE = 0x0a; // 激活预留信息等设置
	public static final int ACTIVE_PWD_CONFIG_TYPE = 0x0b; // 一键/批量激活密码设置

	// 搜索设备类型
	public static final int SEARCH_MODE_DEFAULT = 0x00; // 搜索默认设备

	/**
	 * Created lazily by GetInstance. It is also the object passed to both native notify
	 * registrations, so GetInstance must have run before those calls.
	 */
	public static NetAdminController instance;
	public NetAdminControllerDelegate delegate; // 普通代理
	public NetAdminControllerDelegate secondaryDelegate; // 辅助代理
	public NetAdminControllerChangeIPDelegate changeIPDelegate; // 修改IP代理
	public NetAdminControllerChangeDHCPDelegate changeDHCPDelegate; // 设置DHCP代理

	public Timer autoFindTimer; // 搜索timer
	public boolean autoSearching; // 是否处于搜索中

	// 激活相关参数需要单独保存起来
	public ActiveModifyPwd activeResult = new ActiveModifyPwd();
	public String reserveInfo; // 激活预留信息
	public int reserveType; // 激活预留信息类型

	/**
	 * Returns null when loading fails. Because instance then stays null, the next call tries
	 * loading again.
	 */
	public static NetAdminController GetInstance() {
		// 加载SDK库失败，就不往下做了
		if (instance == null) {
			if (!loadLib()) {
				return null;
			}
			instance = new NetAdminController();
		}
		return instance;
	}

	// 动态库加载
	private static boolean loadLib() {
		// Loads NetAdmin before NetAdminJNIAPI. If the first load fails, the second is skipped and
		// false is returned.
		try {
			System.loadLibrary("NetAdmin");
			System.loadLibrary("NetAdminJNIAPI");
			return true;
		} catch (Exception | UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
		return false;
	}

	// 开始自动搜索（开启监听线程、设置搜索模式、设置监听、搜索设备）
	private void startAutoFindServer() {
		// 开始监听线程
		NetAdminStartup();
		// 设置搜索模式
		NetAdminStartupSetSearchMode(NetAdminController.SEARCH_MODE_DEFAULT);
		// 设置监听
		NetAdminSetNotify();
		// 开始搜索设备
		NetAdminSeekServers();
	}

	// 开启自动搜索计时器--20s
	private void startAutoFindTimer() {
		// A new Timer is made on each call; startAutoSearch calls this only while autoFindTimer is
		// null, so at most one timer runs.
		autoFindTimer = new Timer(); 
		TimerTask task = new TimerTask() { 
			public void run() { 
				// Runs on the Timer's own background thread, not on the caller's thread.
				startAutoFindServer();
			}  
		};  
		// A delay of 0 runs the first search at once, then again every 20000 ms.
		autoFindTimer.schedule(task, 0, 20 * 1000); 
	}

	// UDP搜索监听回调
	public void FindServerNotifyFun(NetAdminHost host) {
		// The main delegate is told first, then the secondary one; a null delegate is skipped.
		if (this.delegate != null) {
			delegate.FindServerNotifyFun(host);
		}

		if (this.secondaryDelegate != null) {
			secondaryDelegate.FindServerNotifyFun(host);
		}
	}

	/**
	 * Types other than 0, 6 and 9 match no case and are ignored.
	 */
	public void MainNotifyCallback(int type, int notifyID, Object result) {
		switch (type) {
			case ACTIVE_NOTIFY_TYPE: {
				// The payload is the activation result; any other payload is ignored. The local named
				// reserveInfo hides the field of the same name, so the stored text is read through
				// this.reserveInfo.
				if (!(result instanceof ActiveModifyPwd)) {
					break;
				}
				activeResult = (ActiveModifyPwd) result;
				if (activeResult.getResult() == 0) { // 激活成功，才进行激活预留信息设置
					SetReserveInfo reserveInfo = new SetReserveInfo();
					reserveInfo.setMac(activeResult.getMac());
					reserveInfo.setReserveInfo(this.reserveInfo);
					reserveInfo.setReserveType(this.reserveType);
					//设置预留信息
					NetAdminJNIAPI.GetInstance().NetAdmin_SetDevConfig(NetAdminController.RESERVE_CONFIG_TYPE, reserveInfo);
				}
				// The delegate hears both success and failure, after any reserve request has been
				// sent; the return code of that request is discarded.
				if (delegate != null) {
					delegate.activeDevice(activeResult.getMac(), activeResult.getResult());
				}
				break;
			}
			case IP_CHANGE_NOTIFY_TYPE: {
				// A payload of any other type, or null, is logged as an error and no delegate is
				// called.
				if (result instanceof ChangeIPResult) {
					ChangeIPResult ipresult = (ChangeIPResult) result;
					BCLLog.d("MainNotifyCallback MAIN_NETNOTIFY_IP_CHANGE, ChangeIPResult = " + ipresult);
					BCLLog.a("MainNotifyCallback MAIN_NETNOTIFY_IP_CHANGE, ChangeIPResult = " + ipresult);
					if (changeIPDelegate != null) {
						changeIPDelegate.changeIPResult(ipresult.getMac(), ipresult.getIp(), ipresult.getResult());
					}

				} else {
					BCLLog.e("MAIN_NETNOTIFY_IP_CHANGE...result is not instanceof ChangeIPResult");
				}
				break;
			}
			case DHCP_NOTIFY_TYPE: {
				// DHCP outcomes use the same ChangeIPResult payload, and its ip field is passed on
				// as the new address.
				if (result instanceof ChangeIPResult) {
					ChangeIPResult ipresult = (ChangeIPResult) result;
					BCLLog.d("MainNotifyCallback MAIN_NETNOTIFY_DHCP, result = " + ipresult);
					BCLLog.a("MainNotifyCallback MAIN_NETNOTIFY_DHCP, result = " + ipresult);
					if (changeDHCPDelegate != null) {
						changeDHCPDelegate.changeDHCPResult(ipresult.getMac(), ipresult.getIp(), ipresult.getResult());
					}
				} else {
					BCLLog.e("MAIN_NETNOTIFY_DHCP...result is not instanceof ChangeIPResult");
				}
				break;
			}

		}
	}


	/**
	 * Returns the code from NetAdmin_SetDevConfig as it is; the type argument is passed through
	 * without any check.
	 */
	public int NetAdminChangeDHCP(String userName, String passw, String mac, int type) {
		SetChangeDHCP changeDHCP = new SetChangeDHCP();
		changeDHCP.setUserName(userName);
		changeDHCP.setPassw(passw);
		changeDHCP.setMac(mac);
		changeDHCP.setType(type);
		return NetAdminJNIAPI.GetInstance().NetAdmin_SetDevConfig(CHANGE_DHCP_CONFIG_TYPE, changeDHCP);
	}

	/**
	 * This short form calls NetAdmin_ChangeIP directly, with no credentials and no request object.
	 */
	public int NetAdminChangeIp(String mac, String newIP, String mask, String gateway, String dns) {
		return NetAdminJNIAPI.GetInstance().NetAdmin_ChangeIP(mac, newIP, mask, gateway, dns);
	}

	/**
	 * This credentialed form wraps the same addressing plus usr and password in a SetChangeIP and
	 * sends it as CHANGE_IP_CONFIG_TYPE.
	 */
	public int  NetAdminChangeIp(String mac, String newIP, String mask, String gateway, String dns, String usr, String password) {
		SetChangeIP changeIP = new SetChangeIP();
		changeIP.setMac(mac);
		changeIP.setNewIP(newIP);
		changeIP.setMask(mask);
		changeIP.setGateway(gateway);
		changeIP.setDns(dns);
		changeIP.setUsr(usr);
		changeIP.setPassword(password);
		return NetAdminJNIAPI.GetInstance().NetAdmin_SetDevConfig(CHANGE_IP_CONFIG_TYPE, changeIP);
	}

	// 关闭网络管理库
	public int NetAdminCloseup() {
		return NetAdminJNIAPI.GetInstance().NetAdmin_Closeup();
	}

	// 开始搜索设备
	public int NetAdminSeekServers() {
		return NetAdminJNIAPI.GetInstance().NetAdmin_SeekServers();
	}

	public int NetAdminSetNotify() {
		// Passes the static instance, not this; the two match only when the object came from
		// GetInstance.
		return NetAdminJNIAPI.GetInstance().NetAdmin_SetNotify(instance);
	}

	public int NetAdminStartup() {
		return NetAdminJNIAPI.GetInstance().NetAdmin_Startup();
	}

	public int NetAdminStartupSetSearchMode(int mode) {
		return NetAdminJNIAPI.GetInstance().NetAdmin_Startup_Set_SearchMode(mode);
	}

	// 设置设备激活信息
	public int batchActiveDeviceWithMac(String mac, String usrName, int reserveType, String reserveInfo,
			String userPwd, String changePwd) {

		// A null or empty value in any of these five strings returns -1 before anything is stored
		// or sent; the int reserveType is not checked.
		if (TextUtils.isEmpty(mac) || TextUtils.isEmpty(usrName) ||
				TextUtils.isEmpty(reserveInfo) ||
				TextUtils.isEmpty(userPwd) ||
				TextUtils.isEmpty(changePwd)) {
			return -1;
		} else {
			// Stored before sending because MainNotifyCallback needs these values when the
			// activation notice arrives. A second call before that notice overwrites them, so only
			// the latest values are used.
			this.reserveInfo = reserveInfo;
			this.reserveType = reserveType;
			SetActivePwd info = new SetActivePwd();
			info.setMac(mac);
			info.setUserName(usrName);
			info.setOldPass(userPwd);
			info.setNewPass(changePwd);
			return NetAdminJNIAPI.GetInstance().NetAdmin_SetDevConfig(ACTIVE_PWD_CONFIG_TYPE, info);
		}
	}

	public int netAdminSetMainNotify() {
		// A separate registration entry from NetAdminSetNotify, which likewise passes the static
		// instance.
		return NetAdminJNIAPI.GetInstance().NetAdmin_SetNotifyFunction(instance);
	}

	public void setChangeDHCPDelegate(NetAdminControllerChangeDHCPDelegate changeDHCPDelegate) {
		this.changeDHCPDelegate = changeDHCPDelegate;
	}

	public void setChangeIPDelegate(NetAdminControllerChangeIPDelegate changeIPDelegate) {
		this.changeIPDelegate = changeIPDelegate;
	}

	public void setDelegate(NetAdminControllerDelegate delegate) {
		this.delegate = delegate;
	}

	public void startAutoSearch() {
		// This guard stops repeated starts from stacking timers.
		if (autoFindTimer == null) {
			startAutoFindTimer();
		}
		// Set even when a timer was already running, so that stopAutoSearch knows to close the
		// library.
		autoSearching = true;
	}

	public void stopAutoSearch() {
		// Cancelling stops future runs but does not interrupt a run already under way. Clearing
		// the field lets startAutoSearch build a fresh timer.
		if (autoFindTimer != null) {
			autoFindTimer.cancel();
			autoFindTimer = null;
		}
		// Closes the library only when a search was started, so stopping twice closes it once.
		if (autoSearching) {
			NetAdminCloseup();
		}
		autoSearching = false;
	}

	public interface NetAdminControllerChangeDHCPDelegate {
		void changeDHCPResult(String mac, String newIP, int result);
	}

	public interface NetAdminControllerChangeIPDelegate {
		void changeIPResult(String mac, String newIP, int result);
	}

	/**
	 * The main delegate receives both found hosts and activation outcomes, while secondaryDelegate
	 * receives only found hosts.
	 */
	public interface NetAdminControllerDelegate {
		void FindServerNotifyFun(NetAdminHost host);

		void activeDevice(String mac, int result);
	}

}
