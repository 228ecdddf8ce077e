/*
 * Keeps one process-wide list of device objects, guarded by reentrantLock, and builds each device
 * by reflection from a class name chosen by its connection type. Native event callbacks reach
 * MainNotifyFun and are routed to a device by its logon handle, or sent to every device. Once
 * startUp has run, a background loop checks threadLoopType every 100 ms: 3 logs everything off and
 * goes idle, 2 logs everything on and switches to 4, and 4 logs everything on again about every 10
 * s. About every 5 s the loop also trims the list when more than 20 devices are online. Every
 * creator puts the new device at the front, copies in the shared Context and notify flag, and most
 * of them set type 2 so the next tick logs it on.
 */
package com.mobile.basesdk.businness;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.callback.TDDeviceAbilityListener;
import com.mobile.basesdk.config.TDConstants;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Used through getInstance; the device list and the two tick counters are static, so all callers
 * share them.
 */
public class TDDeviceManage {
    private static final int CHECK_RARELY_USED_DEVICE_INTERVAL = 50;    // 50 * 100 = 5秒
    /**
     * Serves both as the online-count threshold that starts a trim and as the list index from
     * which a trim removes entries.
     */
    private static final int MAX_LOGIN_ONE_TIME = 20;                   // 最大登录个数
    private static final int THREAD_LOOP_CHECK_MAX_COUNT = 100;         // 100 * 100 = 10秒
    private static final int THREAD_LOOP_TIME = 100;                    // 线程间隔时间
    /**
     * Counts loop ticks between trim checks; only the background loop reads and resets it.
     */
    private static int checkCrudCount = 0;
    /**
     * Index 0 holds the newest or most recently promoted device, since creators insert at 0 and
     * updateDeviceInfoIndex moves entries to the front. Trimming removes from the tail. Every
     * shown write and most reads go through reentrantLock.
     */
    private static volatile List<TDDeviceBaseInfo> deviceInfoArr = new CopyOnWriteArrayList<TDDeviceBaseInfo>();
    /**
     * Created on the first call to getInstance and reused after that.
     */
    private static TDDeviceManage instance = null;
    /**
     * Counts ticks spent in loop type 4. It is reset only after a periodic re-logon, so ticks left
     * over from an earlier stay in type 4 carry forward.
     */
    private static int loopCount = 0;
    private TDDeviceAbilityListener abilityListener;
    /**
     * Copied into every device created after it becomes true. setNotifyEnable returns early once
     * it is true, so it never goes back to false.
     */
    private boolean blNotifyEnable;
    private Context context;
    /**
     * Single-thread pool, created on the first deferred DDNS logon, so deferred logons run one at
     * a time in queue order.
     */
    private ExecutorService executorService;        // 线程池
    private ReentrantLock reentrantLock = new ReentrantLock();
    public static TDDeviceManage getInstance() {

        if (instance == null) {
            instance = new TDDeviceManage();
        }
        return instance;
    }
    /**
     * Set by openThread and guards startUp against starting a second loop; nothing in this class
     * clears it, so the loop runs for the life of the process.
     */
    private boolean isOpenThread = false; // 线程循环处理开关
    /**
     * 线程处理类型
     * <p>
     * 标志位 : 0--空闲 2--所有设备执行登陆 3--所有设备下线 4--定时重新登录所有设备
     */
    private volatile int threadLoopType = 1;

    /**
     * 打开线程
     */
    private void openThread() {
        // The flag is raised before the thread starts, so a second startUp call returns even if
        // the thread has not yet been scheduled.
        isOpenThread = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isOpenThread) {
                    // The order of these checks matters: type 2 becomes 4 within the same tick, so
                    // the type 4 block also runs on that tick and counts it. Type 3 becomes 0 and
                    // stays idle until a creator or setThreadLoopType changes it.
                    if (threadLoopType == 3) {
                        // 全部掉线
                        logoffAllDevice();
                        threadLoopType = 0;
                    }

                    if (threadLoopType == 2) {
                        // 登录所有设备
                        threadLoopType = 4;
                        logonAllDevice();
                    }

                    if (threadLoopType == 4) {
                        // 100 * 100 = 10秒--每十秒钟重新登录所有设备
                        if (loopCount++ >= THREAD_LOOP_CHECK_MAX_COUNT) {
                            logonAllDevice();
                            loopCount = 0;
                        }
                    }

                    // The same post-increment pattern: a trim check runs on every 51st tick,
                    // roughly 5 s apart.
                    if (checkCrudCount++ >= CHECK_RARELY_USED_DEVICE_INTERVAL) {
                        startCheckRarelyUsedDeviceThread();
                        checkCrudCount = 0;
                    }

                    // An interrupt is only printed; the loop keeps running as long as isOpenThread
                    // stays true.
                    try {
                        Thread.sleep(THREAD_LOOP_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * The Intent carries the device id and the event code and is limited to this app's own
     * package. Nothing is sent while context is null, so setContext must be called first.
     */
    private void sendBroadCast(int event, String serialNum) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", serialNum);
        intent.putExtra("event", event);
        intent.setAction("dranonix.intent.action.DEVICE_MESSAGE");
        if (context != null) {
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    /**
     * Runs only when more than 20 devices are online. It then removes every entry at index 20 or
     * above, whatever its online state, so the 20 front entries survive. Example: 25 entries, 22
     * online → indices 24 down to 20 are logged off, reported offline and removed. The online
     * count is taken before the lock.
     */
    private void startCheckRarelyUsedDeviceThread() {
        int count = getCurLogonDeviceCount();
        if (count <= MAX_LOGIN_ONE_TIME)
            return;

        reentrantLock.lock();
        try {
            // Walking backwards keeps the indices still to be visited valid as entries are
            // removed.
            for (int i = deviceInfoArr.size() - 1; i >= MAX_LOGIN_ONE_TIME; i --) {
                TDDeviceBaseInfo baseInfo = deviceInfoArr.get(i);
                baseInfo.logoffDevice();
                baseInfo.notifyDeviceLogonStatus(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
                deviceInfoArr.remove(baseInfo);
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Called with a native logon handle and event code. Each case group either forwards to the
     * device that owns fd or fans out to all devices; codes not listed are ignored.
     */
    public void MainNotifyFun(int fd, int eventType, String data, int len, Object userData) {
        TDDeviceBaseInfo tdDeviceBaseInfo = null;
        switch (eventType) {
            // 按登录句柄分发给对应设备
            case 3:
            case 4:
            case 5:
            case 47:
            case 79:
            case 80:
            case 84:
            {
                // An event whose handle belongs to no listed device is dropped without a log.
                tdDeviceBaseInfo = getDeviceInfoByFd(fd);
                if (tdDeviceBaseInfo == null) {
                    return;
                }

                tdDeviceBaseInfo.sendMainMessage(eventType, data, len);
                break;
            }

            case 28:
            case 48:
            case 98:
            case 99:
            {
                // Same routing as the first group, except that an unknown handle is logged before
                // the event is dropped.
                tdDeviceBaseInfo = getDeviceInfoByFd(fd);
                if (tdDeviceBaseInfo == null) {
                    BCLLog.e("tdDeviceBaseInfo == null");
                    return;
                }

                tdDeviceBaseInfo.sendMainMessage(eventType, data, len);
                break;
            }

            // 分发给所有设备
            case 49:
            case 50:
            case 69:
            case 70:
            case 71:
            case 72:
            {
                // The fan-out runs under the lock, so the list cannot change during delivery.
                // Delivery stops at the first null entry, and the finally block still releases the
                // lock on that return.
                reentrantLock.lock();
                try {
                    for (TDDeviceBaseInfo info : deviceInfoArr) {
                        if (info == null) {
                            return;
                        }
                        info.sendMainMessage(eventType, data, len);
                    }
                } finally {
                    reentrantLock.unlock();
                }
                break;
            }

            case 85:                                                                    // 穿透成功
            {
                tdDeviceBaseInfo = getDeviceInfoByFd(fd);
                if (tdDeviceBaseInfo == null) {
                    return;
                }
                // The stun flag is set before forwarding, so the device's handler already sees the
                // new state.
                tdDeviceBaseInfo.setStunSuccess(true);
                tdDeviceBaseInfo.sendMainMessage(eventType, data, len);
                break;
            }
            case 86:                                                                    // 穿透失败
            {
                tdDeviceBaseInfo = getDeviceInfoByFd(fd);
                if (tdDeviceBaseInfo == null) {
                    return;
                }
                tdDeviceBaseInfo.setStunSuccess(false);
                tdDeviceBaseInfo.sendMainMessage(eventType, data, len);
                break;
            }
            default:
            {
                break;
            }
        }
    }

    /**
     * Matches on device id under the lock and skips null entries. streamID must not be null,
     * because equals is called on it.
     */
    public boolean checkExistP2PDeviceInfo(String streamID) {
        reentrantLock.lock();
        try {
            for (TDDeviceBaseInfo info : deviceInfoArr) {
                if (info == null) {
                    continue;
                }

                if (streamID.equals(info.getDeviceId())) {
                    return true;
                }
            }
        } finally {
            reentrantLock.unlock();
        }

        return false;
    }

    /**
     * getDeviceInfo returns null for an unknown id and destroy is called on that result, so the id
     * must be registered. destroy runs before the entry is removed and outside the lock.
     */
    public void destroyDevice(String deviceID) {
        TDDeviceBaseInfo toBeDestroyInfo = getDeviceInfo(deviceID);
        toBeDestroyInfo.destroy();
        reentrantLock.lock();
        try {
            deviceInfoArr.remove(toBeDestroyInfo);
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Returns the first online device whose runtime class name contains "TDDDNSDeviceInfo" and
     * whose address and port both match; otherwise null.
     */
    public TDDeviceBaseInfo getAddressDevice(String domain, int port) {
        reentrantLock.lock();
        try {
            for (TDDeviceBaseInfo info : deviceInfoArr) {
                if (info.getClass().getName().contains("TDDDNSDeviceInfo")
                        && android.text.TextUtils.equals(info.getStrAddress(), domain)
                        && info.getPort() == port
                        && info.getIsOnline() == TDConstants.TDDeviceLogonStatus.TDDeviceLogonOnline.getValue()) {
                    return info;
                }
            }
        } finally {
            reentrantLock.unlock();
        }

        return null;
    }

    /**
     * Counts only devices whose getIsOnline() is exactly 1; the trim check compares this count
     * with the login limit.
     */
    public int getCurLogonDeviceCount() {
        if (deviceInfoArr == null) return 0;
        int count = 0;
        reentrantLock.lock();
        try {
            for (TDDeviceBaseInfo deviceBaseInfo : deviceInfoArr) {
                if (deviceBaseInfo.getIsOnline() == TDConstants.TDDeviceLogonStatus.TDDeviceLogonOnline.getValue())
                    ++count;
            }
        } finally {
            reentrantLock.unlock();
        }
        return count;
    }

    /**
     * Linear search by device id that stops at the first null entry. A null strDeviceId never
     * matches, so it yields null.
     */
    public TDDeviceBaseInfo getDeviceInfo(String strDeviceId) {
        reentrantLock.lock();
        try {
            for (TDDeviceBaseInfo info : deviceInfoArr) {
                if (info == null) {
                    break;
                }

                if (info.getDeviceId() != null && info.getDeviceId().equals(strDeviceId)) {
                    return info;
                }
            }
        } finally {
            reentrantLock.unlock();
        }

        return null;
    }

    /**
     * Same search as getDeviceInfo, but an empty or null id returns null at once without taking
     * the lock.
     */
    public TDDeviceBaseInfo getDeviceInfoByDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) return null;
        reentrantLock.lock();
        try {
            for (TDDeviceBaseInfo info : deviceInfoArr) {
                if (info == null) {
                    break;
                }

                if (info.getDeviceId() != null && info.getDeviceId().equals(deviceId)) {
                    return info;
                }
            }   
        } finally {
            reentrantLock.unlock();
        }

        return null;
    }

    /**
     * Uses tryLock so a callback thread never waits on the lock. If another thread holds it, the
     * list is scanned without it. A thread that already holds the reentrant lock gets it again
     * through tryLock. Returns the first device whose logon handle equals fd.
     */
    public TDDeviceBaseInfo getDeviceInfoByFd(int fd) {
        if (reentrantLock.tryLock()) {
            try {
                for (TDDeviceBaseInfo info : deviceInfoArr) {
                    if (info.getLogonFd() == fd) {
                        return info;
                    }
                }
            } finally {
                reentrantLock.unlock();
            }
        } else {
            for (TDDeviceBaseInfo info : deviceInfoArr) {
                if (info.getLogonFd() == fd) {
                    return info;
                }
            }
        }

        return null;
    }

    /**
     * Returns -1 when no ability listener has been set.
     */
    public int getLocalDevieAbility(String key, String strAbility) {
        return abilityListener != null ? abilityListener.getDeviceAbility(key, strAbility) : -1;
    }

    /**
     * Returns -1 for a null id, an empty list, or no match; otherwise the handle of the first
     * device with that id.
     */
    public int getLogonFdByDeviceId(String hostId) {
        if (hostId == null) {
            BCLLog.e("hostId == null");
            return -1;
        }

        if (deviceInfoArr == null || deviceInfoArr.size() == 0) {
            BCLLog.e("deviceInfoArr == null || deviceInfoArr.size() == 0");
            return -1;
        }

        reentrantLock.lock();
        try {
            for (TDDeviceBaseInfo info : deviceInfoArr) {
                if (info != null && info.getDeviceId().equals(hostId)) {
                    return info.getLogonFd();
                }
            }
        } finally {
            reentrantLock.unlock();
        }

        return -1;
    }

    /**
     * Logs on only the first device whose id matches, on the caller's thread while the lock is
     * held.
     */
    public void logOnDeviceById(String deviceId) {
        reentrantLock.lock();
        try {
            for (TDDeviceBaseInfo info : deviceInfoArr) {
                if (info.getDeviceId().equals(deviceId)) {
                    info.logonDevice();
                    break;
                }
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Logs off every device and broadcasts the offline status for each one. The background loop
     * calls this for type 3.
     */
    public void logoffAllDevice() {

        if (deviceInfoArr == null || deviceInfoArr.size() == 0) {
            BCLLog.e("deviceInfoArr == null || deviceInfoArr.size() == 0");
            return;
        }

        reentrantLock.lock();
        try {
            for (TDDeviceBaseInfo info : deviceInfoArr) {
                info.logoffDevice();
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue(), info.getDeviceId());
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Like logoffAllDevice, but devices whose add type equals the P2P value from
     * config.Enum.ConnType are skipped.
     */
    public void logoffAllDeviceNoP2P() {
        if (deviceInfoArr == null || deviceInfoArr.size() == 0) {
            BCLLog.e("deviceInfoArr == null || deviceInfoArr.size() == 0");
            return;
        }

        reentrantLock.lock();
        try {
            for (TDDeviceBaseInfo info : deviceInfoArr) {
                if (info.getiAddType() == com.mobile.basesdk.config.Enum.ConnType.P2P.getValue()) {
                    continue;
                }
                info.logoffDevice();
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue(), info.getDeviceId());
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Logs off only P2P-type devices and sends no broadcast; logoffAllP2PDeviceWithMsg does the
     * same but also broadcasts.
     */
    public void logoffAllP2PDevice() {
        if (deviceInfoArr == null || deviceInfoArr.size() == 0) {
            BCLLog.e("deviceInfoArr == null || deviceInfoArr.size() == 0");
            return;
        }

        reentrantLock.lock();
        try {
            for (TDDeviceBaseInfo info : deviceInfoArr) {
                if (info.getiAddType() == com.mobile.basesdk.config.Enum.ConnType.P2P.getValue()) {
                    info.logoffDevice();
                }
            }
        } finally {
            reentrantLock.unlock();
        }
    }
    public void logoffAllP2PDeviceWithMsg() {
        if (deviceInfoArr == null || deviceInfoArr.size() == 0) {
            BCLLog.e("deviceInfoArr == null || deviceInfoArr.size() == 0");
            return;
        }

        reentrantLock.lock();
        try {
            for (TDDeviceBaseInfo info : deviceInfoArr) {
                if (info.getiAddType() == com.mobile.basesdk.config.Enum.ConnType.P2P.getValue()) {
                    info.logoffDevice();
                    sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue(), info.getDeviceId());
                }
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    public void logoffDeviceById(String deviceId) {
        reentrantLock.lock();
        try {
            for (TDDeviceBaseInfo info : deviceInfoArr) {
                if (info.getDeviceId().equals(deviceId)) {
                    info.logoffDevice();
                    break;
                }
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * An empty or null serverID returns at once. Otherwise every P2P device is logged off, and
     * only those whose server id equals serverID also get it cleared to "". getServerId must be
     * non-null for P2P devices.
     */
    public void logoffDeviceByServerId(String serverID) {
        if (serverID == null || "".equals(serverID)) {
            BCLLog.e("serverId == null");
            return;
        }

        reentrantLock.lock();
        try {
            for (TDDeviceBaseInfo info : deviceInfoArr) {
                if (info.getiAddType() == com.mobile.basesdk.config.Enum.ConnType.P2P.getValue()) {
                    if (info.getServerId().equals(serverID)) {
                        info.setServerId("");
                    }
                    info.logoffDevice();
                }
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Same effect as logoffAllP2PDevice, without the empty-list check and log.
     */
    public void logoffP2PDevice() {
        reentrantLock.lock();
        try {
            for (TDDeviceBaseInfo info : deviceInfoArr) {
                if (info.getiAddType() != com.mobile.basesdk.config.Enum.ConnType.P2P.getValue()) {
                    continue;
                }

                info.logoffDevice();
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    public void logonAllDevice() {
        if (deviceInfoArr == null || deviceInfoArr.size() == 0) {
            BCLLog.e("deviceInfoArr == null || deviceInfoArr.size() == 0");
            return;
        }

        reentrantLock.lock();
        try {
            for (final TDDeviceBaseInfo info : deviceInfoArr) {
                if (info.getiAddType() != TDEnumeration.ConnType.DDNS.getValue() ||
                        !(info.getiSubConnType() == TDEnumeration.SubConnTypeEnum.MY_VIDEO.getValue()||
                                info.getiSubConnType() == TDEnumeration.SubConnTypeEnum.ACTIVE.getValue() ||
                                info.getiSubConnType() == TDEnumeration.SubConnTypeEnum.IP_DOMAIN.getValue() &&
                                        !RegexUtils.isIP(info.getStrAddress())
                        )) {
                    info.logonDevice();
                } else {
                    if (executorService == null) {
                        executorService = Executors.newFixedThreadPool(1);
                    }
                    executorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            // The queued task may run after the device was destroyed or trimmed,
                            // so it checks the list again first; this check runs without the lock.
                            if (!deviceInfoArr.contains(info)) {
                                return;
                            }

                            info.logonDevice();
                        }
                    });
                }
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * The same split as logonAllDevice, but P2P devices are skipped on the immediate path. The
     * queued path only ever holds DDNS devices.
     */
    public void logonAllDeviceNoP2P() {
        if (deviceInfoArr == null || deviceInfoArr.size() == 0) {
            BCLLog.e("deviceInfoArr == null || deviceInfoArr.size() == 0");
            return;
        }

        reentrantLock.lock();
        try {
            for (final TDDeviceBaseInfo info : deviceInfoArr) {
                if (info.getiAddType() != TDEnumeration.ConnType.DDNS.getValue() ||
                        !(info.getiSubConnType() == TDEnumeration.SubConnTypeEnum.MY_VIDEO.getValue()||
                                info.getiSubConnType() == TDEnumeration.SubConnTypeEnum.ACTIVE.getValue() ||
                                info.getiSubConnType() == TDEnumeration.SubConnTypeEnum.IP_DOMAIN.getValue() &&
                                        !RegexUtils.isIP(info.getStrAddress())
                        )) {
                    if (info.getiAddType() != TDEnumeration.ConnType.P2P.getValue()) {
                        info.logonDevice();
                    }
                } else {
                    if (executorService == null) {
                        executorService = Executors.newFixedThreadPool(1);
                    }
                    executorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (!deviceInfoArr.contains(info)) {
                                return;
                            }

                            info.logonDevice();
                        }
                    });
                }
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Logs on only P2P-type devices, in list order, while holding the lock.
     */
    public void logonAllP2PDeviceDevice() {
        if (deviceInfoArr == null || deviceInfoArr.size() == 0) {
            BCLLog.e("deviceInfoArr == null || deviceInfoArr.size() == 0");
            return;
        }

        reentrantLock.lock();
        try {
            for (TDDeviceBaseInfo info : deviceInfoArr) {
                if (info.getiAddType() != TDEnumeration.ConnType.P2P.getValue()) {
                    continue;
                }
                info.logonDevice();
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Forwarded to the ability listener; does nothing when none is set.
     */
    public void multiAddOrUpdateDeviceAbility(String type, String strAbility) {
        if (this.abilityListener != null) {
            this.abilityListener.multiAddOrUpdateDeviceAbility(type, strAbility);
        }
    }

    /**
     * Only P2PPRO and ALI devices are asked to refresh their logon status; all others are skipped.
     */
    public void refreshAllAliDeviceLogonStatus() {

        if (deviceInfoArr == null || deviceInfoArr.size() == 0) {
            BCLLog.e("deviceInfoArr == null || deviceInfoArr.size() == 0");
            return;
        }

        reentrantLock.lock();
        try {
            for (TDDeviceBaseInfo info : deviceInfoArr) {
                if (info.getiAddType() != TDEnumeration.ConnType.P2PPRO.getValue() && info.getiAddType() != TDEnumeration.ConnType.ALI.getValue()) {
                    continue;
                }

                info.refreshDeviceLogonStatus();
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Returns the existing device if the id is already listed. Otherwise the class is loaded by
     * name, and if it is absent the exception is printed and null is returned. The new device
     * starts with handle -1, goes to the front, and loop type 2 makes the next tick log it on.
     */
    public TDDeviceBaseInfo sdkCreateAliPDevice(String strDeviceId) {
        TDDeviceBaseInfo deviceBaseInfo = null;
        if (TextUtils.isEmpty(strDeviceId)) {
            BCLLog.e("tag", "strDeviceId == nil || [strDeviceId isEqualToString:@");
            return null;
        }

        deviceBaseInfo = getDeviceInfo(strDeviceId);
        if (deviceBaseInfo != null) {
            return  deviceBaseInfo;
        }

        try {
            Class<?> cls = Class.forName("com.mobile.tdalisdk.TDAliDeviceInfo");
            Constructor constructor = cls.getConstructor(new Class[]{String.class});
            deviceBaseInfo = (TDDeviceBaseInfo) constructor.newInstance(strDeviceId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (deviceBaseInfo == null) return deviceBaseInfo;

        deviceBaseInfo.setLogonFd(-1);
        deviceBaseInfo.setDeviceId(strDeviceId);
        deviceBaseInfo.setContext(context);
        deviceBaseInfo.setiAddType(TDEnumeration.ConnType.ALI.getValue());
        if (blNotifyEnable) {
            deviceBaseInfo.setBlNotifyEnable(true);
        }

        reentrantLock.lock();
        try {
            deviceInfoArr.add(0, deviceBaseInfo);
        } finally {
            reentrantLock.unlock();
        }

        setThreadLoopType(2);

        return deviceBaseInfo;
    }

    public TDDeviceBaseInfo sdkCreateDDNSDevice(String deviceId, String address, int port, String username, String password, int subType, String accountUsername, String accountPassword, boolean isNeedTiming) {
        if (address == null || "".equals(address)) {
            BCLLog.e("strAddress == null");
            return null;
        }

        if (username == null || "".equals(username)) {
            BCLLog.e("userName == null");
            return  null;
        }

        if (password == null || "".equals(password)) {
            BCLLog.e("password == null");
            return null;
        }

        if (deviceId == null || "".equals(deviceId)) {
            deviceId = address + ":" + port;
        }

        TDDeviceBaseInfo deviceBaseInfo = getDeviceInfo(deviceId);
        if (deviceBaseInfo != null) {
            return deviceBaseInfo;
        }

        try {
            Class<?> cls = Class.forName("com.mobile.tdddnssdk.TDDDNSDeviceInfo");
            Constructor constructor = cls.getConstructor(new Class[]{String.class, Integer.TYPE});
            deviceBaseInfo = (TDDeviceBaseInfo) constructor.newInstance(address, port);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (deviceBaseInfo == null) return deviceBaseInfo;

        deviceBaseInfo.setDeviceId(deviceId);
        deviceBaseInfo.setPort(port);
        deviceBaseInfo.setStrAddress(address);
        deviceBaseInfo.setPassword(password);
        deviceBaseInfo.setUsername(username);
        deviceBaseInfo.setiAddType(TDEnumeration.ConnType.DDNS.getValue());
        deviceBaseInfo.setiSubConnType(subType);
        // The second pair of credentials is stored only for the MY_VIDEO sub type, and only for
        // non-empty values.
        if (subType == TDEnumeration.SubConnTypeEnum.MY_VIDEO.getValue()) {
            if (accountUsername != null && accountUsername.length()>0) {
                deviceBaseInfo.setAccountUsername(accountUsername);
            }
            if (accountPassword != null && accountPassword.length()>0) {
                deviceBaseInfo.setAccountPassword(accountPassword);
            }
        }
        deviceBaseInfo.setContext(context);

        if (blNotifyEnable) {
            deviceBaseInfo.setBlNotifyEnable(true);
        }

        reentrantLock.lock();
        try {
            deviceInfoArr.add(0, deviceBaseInfo);
        } finally {
            reentrantLock.unlock();
        }

        setThreadLoopType(2);
        // Set after the device is already listed and loop type 2 is requested.
        deviceBaseInfo.setNeedTiming(isNeedTiming);

        return deviceBaseInfo;
    }

    /**
     * Creates a device with the IP_DOMAIN sub type and no account credentials.
     */
    public TDDeviceBaseInfo sdkCreateDDNSDevice(String deviceId, String address, int port, String username, String password, boolean isNeedTiming) {
        return sdkCreateDDNSDevice(deviceId, address, port, username, password,
                TDEnumeration.SubConnTypeEnum.IP_DOMAIN.getValue(), null,
                null, isNeedTiming);
    }



    /**
     * Deduplicates on serialNumber through checkExistP2PDeviceInfo. It does not set the loop type;
     * it logs on immediately on the caller's thread, after the device is listed.
     */
    public TDDeviceBaseInfo sdkCreateMSDevice(String serialNumber, String streamID, String host, String user, String password, int port, int handle, int mute) {
        TDDeviceBaseInfo deviceInfo = null;
        if (checkExistP2PDeviceInfo(serialNumber)) {
            return getDeviceInfo(serialNumber);
        }

        try {
            Class<?> cls = Class.forName("com.mobile.tdmssdk.TDMSDeviceInfo");
            Constructor constructor = cls.getConstructor(new Class[]{String.class, String.class, String.class, String.class, String.class, int.class, int.class, int.class});
            deviceInfo = (TDDeviceBaseInfo) constructor.newInstance(serialNumber, streamID, host, user, password, port, handle, mute);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (deviceInfo == null) return deviceInfo;

        deviceInfo.setiAddType(TDEnumeration.ConnType.MS.getValue());
        deviceInfo.setContext(context);

        if (blNotifyEnable) {
            deviceInfo.setBlNotifyEnable(true);
        }

        reentrantLock.lock();
        try {
            deviceInfoArr.add(0, deviceInfo);
        } finally {
            reentrantLock.unlock();
        }

        deviceInfo.logonDevice();

        return deviceInfo;
    }

    /**
     * Product id, username and password are required. A missing deviceId defaults to productId,
     * and serverId is stored unchecked. The class is built through its no-argument constructor; a
     * failure is printed and gives null.
     */
    public TDDeviceBaseInfo sdkCreateP2PDevice(String deviceId, String serverId, String productId, String username, String password) {
        if (productId == null || "".equals(productId)) {
            BCLLog.e("productId == null");
            return null;
        }

        if (username == null || "".equals(username)) {
            BCLLog.e("userName == null");
            return null;
        }

        if (password == null || "".equals(password)) {
            BCLLog.e("password == null");
            return null;
        }

        if (deviceId == null || "".equals(deviceId)) {
            deviceId = productId;
        }

        TDDeviceBaseInfo deviceInfo = getDeviceInfo(deviceId);
        if (deviceInfo != null) {
            return deviceInfo;
        }

        try {
            Class<?> cls = Class.forName("com.mobile.tdp2psdk.TDDeviceInfo");
            deviceInfo = (TDDeviceBaseInfo) cls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (deviceInfo == null) return deviceInfo;

        deviceInfo.setDeviceId(deviceId);
        deviceInfo.setProductId(productId);
        deviceInfo.setUsername(username);
        deviceInfo.setPassword(password);
        deviceInfo.setServerId(serverId);

        deviceInfo.setiAddType(TDEnumeration.ConnType.P2P.getValue());
        deviceInfo.setContext(context);

        if (blNotifyEnable) {
            deviceInfo.setBlNotifyEnable(true);
        }

        reentrantLock.lock();
        try {
            deviceInfoArr.add(0, deviceInfo);
        } finally {
            reentrantLock.unlock();
        }

        setThreadLoopType(2);

        return deviceInfo;
    }

    /**
     * Same flow as sdkCreateAliPDevice, but loads the pro class by name and marks the device with
     * the P2PPRO connection type.
     */
    public TDDeviceBaseInfo sdkCreateP2PProDevice(String strDeviceId) {
        TDDeviceBaseInfo deviceInfo = null;
        if (TextUtils.isEmpty(strDeviceId)) {
            BCLLog.e("tag", "strDeviceId == nil || [strDeviceId isEqualToString:@");
            return null;
        }

        deviceInfo = getDeviceInfo(strDeviceId);
        if (deviceInfo != null) {
            return  deviceInfo;
        }

        try {
            Class<?> cls = Class.forName("com.mobile.tdp2pprosdk.TDProDeviceInfo");
            Constructor constructor = cls.getConstructor(new Class[]{String.class});
            deviceInfo = (TDDeviceBaseInfo) constructor.newInstance(strDeviceId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (deviceInfo == null) return deviceInfo;

        deviceInfo.setLogonFd(-1);
        deviceInfo.setDeviceId(strDeviceId);
        deviceInfo.setContext(context);

        deviceInfo.setiAddType(TDEnumeration.ConnType.P2PPRO.getValue());

        if (blNotifyEnable) {
            deviceInfo.setBlNotifyEnable(true);
        }

        reentrantLock.lock();
        try {
            deviceInfoArr.add(0, deviceInfo);
        } finally {
            reentrantLock.unlock();
        }

        setThreadLoopType(2);

        return deviceInfo;
    }

    public void setAbilityListener(TDDeviceAbilityListener abilityListener) {
        this.abilityListener = abilityListener;
    }

    /**
     * Creators copy this Context into each device when it is built, and broadcasts need it, so set
     * it before creating devices.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Once notification is enabled, later calls are ignored. Until then, each call stores the
     * argument, switches every listed device's flag on, and has each device re-report its current
     * online status under the lock.
     */
    public void setNotifyEnable(boolean notifyEnable) {
        if (blNotifyEnable)  return;

        blNotifyEnable = notifyEnable;

        if (deviceInfoArr != null) {
            reentrantLock.lock();
            try {
                for (int i = 0; i < deviceInfoArr.size(); i++) {
                    TDDeviceBaseInfo info = deviceInfoArr.get(i);

                    info.setBlNotifyEnable(true);
                    info.notifyDeviceLogonStatus(info.getIsOnline());
                }
            } finally {
                reentrantLock.unlock();
            }
        } else {
            BCLLog.e("deviceInfoArr == null");
        }
    }

    /**
     * A plain field write that the loop thread reads on its next tick, up to 100 ms later.
     */
    public void setThreadLoopType(int loopType) {
        threadLoopType = loopType;
    }

    /**
     * Starts the background loop only once; repeated calls return without effect.
     */
    public void startUp() {
        if (isOpenThread)   return;
        openThread();
    }

    public void updateDeviceAbility(String streamID, String strAbility, int streamSize) {
        if (abilityListener != null) {
            abilityListener.saveDeviceAbility(streamID, strAbility, streamSize);
        }
    }

    /**
     * Moves the device whose id equals streamID to index 0, so a later trim keeps it. Example: [A,
     * B, C] with C's id → [C, A, B]. A device already at index 0 is left in place. Every listed
     * device id must be non-null.
     */
    public void updateDeviceInfoIndex(String streamID) {
        if (streamID == null || "".equals(streamID)) {
            BCLLog.e("deviceId == null");
            return;
        }

        reentrantLock.lock();
        try {
            for(int i = 0; i < deviceInfoArr.size(); i ++) {
                TDDeviceBaseInfo info = deviceInfoArr.get(i);
                if (info.getDeviceId().equals(streamID) && i != 0) {
                    deviceInfoArr.remove(info);
                    deviceInfoArr.add(0, info);
                    break;
                }
            }
        } finally {
            reentrantLock.unlock();
        }
    }
}
